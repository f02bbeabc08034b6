/*
 * Binds ViewAccountFragment's three view fields and its edit-card click handler to an inflated
 * layout, and undoes that binding on unbind. The constructor must run before the fragment touches
 * those fields, and unbind may run only once.
 */
package com.velleren.broker.ui.fragment.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class ViewAccountFragment_ViewBinding implements Unbinder {

    private ViewAccountFragment target;
    private View editDataView;

    public ViewAccountFragment_ViewBinding(final ViewAccountFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.usernameTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_user_name, "field 'usernameTxtView'", TextView.class);
        target.emailTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_email, "field 'emailTxtView'", TextView.class);
        target.profileImgView = Utils.findRequiredViewAsType(source, R.id.imgview_profile, "field 'profileImgView'", ImageView.class);
        View view;

        view = Utils.findRequiredView(source, R.id.cardview_editdata, "method 'onEditDataClicked'");
        editDataView = view;
        // The debouncing listener ignores repeat clicks while one is being handled, so a rapid
        // double tap reaches onEditDataClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditDataClicked(view);
            }
        });
    }

    @Override
    public void unbind() {

        ViewAccountFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameTxtView = null;
        target.emailTxtView = null;
        target.profileImgView = null;
        // Removing the listener drops the anonymous class's hold on the fragment.
        editDataView.setOnClickListener(null);
        editDataView = null;
    }
}
