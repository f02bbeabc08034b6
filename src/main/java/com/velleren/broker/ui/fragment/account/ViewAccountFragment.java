/*
 * Shows the logged-in user's name, email and profile picture, read through ViewAccountPresenter
 * from shared preferences, and opens UpdateProfileFragment when the edit card is tapped. On attach
 * the host context is cast to CategoriesFragment.MainActivityListener; if that cast fails the
 * listener stays null, and tab highlighting and navigation are skipped. Data is loaded in initUI
 * and reloaded on every onResume, so profile edits appear when the user returns to this screen.
 */
package com.velleren.broker.ui.fragment.account;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.update_account.UpdateProfileFragment;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ViewAccountFragment extends BaseFragment implements ViewAccountContract.ViewAccountView {

    @BindView(R.id.txtview_user_name)
    TextView usernameTxtView;
    @BindView(R.id.txtview_email)
    TextView emailTxtView;
    @BindView(R.id.imgview_profile)
    ImageView profileImgView;


    private ViewAccountPresenter presenter;
    private CategoriesFragment.MainActivityListener mListener;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_account;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (CategoriesFragment.MainActivityListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initUI() {
        presenter = new ViewAccountPresenter(this, getContext());
        initData();
    }

    private void initData() {
        usernameTxtView.setText(presenter.getUsername());
        emailTxtView.setText(presenter.getUserEmail());
        String image = presenter.getUserImage();
        // A null or blank stored URL loads the bundled default icon. Otherwise the remote image is
        // fetched with memory and disk caches bypassed, so a changed picture at the same URL is
        // not served stale, and the default icon stands in while it loads or on error.
        if (image == null || image.trim().isEmpty())
            Picasso.get().load(R.drawable.icons8user96).into(profileImgView);
        else
            Picasso.get().load(image)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                    .placeholder(getContext().getResources().getDrawable(R.drawable.icons8user96))
                    .placeholder(getContext().getResources().getDrawable(R.drawable.icons8user96))
                    .error(getContext().getResources().getDrawable(R.drawable.icons8user96))
                    .into(profileImgView);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        // Marks the account entry as selected in the host each time this screen becomes visible
        // again.
        if (mListener != null)
            mListener.setMyAccountSelected();
    }

    @OnClick(R.id.cardview_editdata)
    public void onEditDataClicked(View view) {
        if (mListener != null)
            mListener.replaceFragment(new UpdateProfileFragment(), getString(R.string.bottom_profile));
    }

}
