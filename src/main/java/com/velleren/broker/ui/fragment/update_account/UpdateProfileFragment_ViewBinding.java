/*
 * Connects UpdateProfileFragment to its inflated layout. The constructor finds each view by id,
 * stores it in the fragment's fields, and attaches click listeners that forward to
 * onProfileClicked and onSaveClicked. unbind later clears all of these. The views that hold
 * listeners are kept here so unbind can detach them.
 */
package com.velleren.broker.ui.fragment.update_account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class UpdateProfileFragment_ViewBinding implements Unbinder {
    private UpdateProfileFragment target;

    private View viewProfileImg;
    private View viewBtnSave;

    @UiThread
    public UpdateProfileFragment_ViewBinding(final UpdateProfileFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type. A layout
        // mismatch therefore fails here instead of leaving a null field.
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'nameEditText'", EditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'passwordEditText'", EditText.class);
        target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edittext_confirm_password, "field 'confirmPasswordEditText'", EditText.class);
        target.updateMailEditText = Utils.findRequiredViewAsType(source, R.id.edittext_update_mail, "field 'updateMailEditText'", EditText.class);
        target.updatePhoneEditText = Utils.findRequiredViewAsType(source, R.id.edittext_update_phone, "field 'updatePhoneEditText'", EditText.class);
        View view;
        // The avatar is both a bound field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.imgview_profile, "field 'profileImgView' and method 'onProfileClicked'");
        target.profileImgView = Utils.castView(view, R.id.imgview_profile, "field 'profileImgView'", ImageView.class);
        viewProfileImg = view;
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // so a double tap neither opens the picker twice nor saves twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClicked'");
        viewBtnSave = view;
        viewBtnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateProfileFragment target = this.target;
        // Unbinding twice is an error. Because target is set to null first, any later call hits
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEditText = null;
        target.passwordEditText = null;
        target.confirmPasswordEditText = null;
        target.updateMailEditText = null;
        target.updatePhoneEditText = null;
        target.profileImgView = null;

        // Listeners are detached as well as fields cleared, so these views no longer reference the
        // fragment.
        viewProfileImg.setOnClickListener(null);
        viewProfileImg = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
