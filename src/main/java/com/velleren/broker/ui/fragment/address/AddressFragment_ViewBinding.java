/*
 * Wires AddressFragment's four view fields and three button handlers to an inflated layout, and
 * reverses that in unbind. Every lookup is required, so a layout missing any of these ids fails as
 * soon as binding starts. unbind clears the fields and listeners and may run only once.
 */
package com.velleren.broker.ui.fragment.address;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class AddressFragment_ViewBinding implements Unbinder {

    private AddressFragment target;
    private View addAddressView;
    private View confirmAddressView;
    private View addNewAddressView;

    public AddressFragment_ViewBinding(final AddressFragment target, View source) {
        this.target = target;

        target.addressRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_items, "field 'addressRecycler'", RecyclerView.class);
        // emptyAddressView is declared as a plain View, so unlike the other three fields no type
        // is checked on lookup.
        target.emptyAddressView = Utils.findRequiredView(source, R.id.layout_empty_address, "field 'emptyAddressView'");
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'addressLayout'", RelativeLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'onAddBtnClicked'");
        addAddressView = view;
        // Each button gets a debouncing listener that forwards to the matching fragment method;
        // repeat taps during handling are ignored, so one tap cannot push the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddBtnClicked(view);
            }
        });

        // This second add button has its own handler, but it opens the same details screen as the
        // first.
        view = Utils.findRequiredView(source, R.id.btn_add_new_addrss, "method 'onAddNewAddressClicked'");
        addNewAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddNewAddressClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_confirm_address, "method 'onContinueClicked'");
        confirmAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContinueClicked(view);
            }
        });

    }

    @Override
    public void unbind() {
        AddressFragment target = this.target;
        // Nulling target before clearing makes a second call fail fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressRecycler = null;
        target.emptyAddressView = null;
        target.addressLayout = null;
        target.swipeRefreshLayout = null;

        // Listeners are removed so the buttons no longer reach the fragment through the anonymous
        // classes.
        addAddressView.setOnClickListener(null);
        addAddressView = null;
        addNewAddressView.setOnClickListener(null);
        addNewAddressView = null;
        confirmAddressView.setOnClickListener(null);
        confirmAddressView = null;
    }
}
