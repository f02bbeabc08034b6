/*
 * Binds MapFragment's confirm button to its onConfirmAddressClicked handler and removes that
 * binding again on unbind.
 */
package com.velleren.broker.ui.fragment.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class MapFragment_ViewBinding implements Unbinder {
    private MapFragment target;

    /**
     * The confirm button, kept so unbind can detach its listener.
     */
    private View view7f0a0057;

    @UiThread
    public MapFragment_ViewBinding(final MapFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no btn_confirm_address, so a missing button
        // fails when binding rather than later.
        view = Utils.findRequiredView(source, R.id.btn_confirm_address, "method 'onConfirmAddressClicked'");
        view7f0a0057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmAddressClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because clearing target here marks the binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0057.setOnClickListener(null);
        view7f0a0057 = null;
    }
}
