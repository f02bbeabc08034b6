/*
 * Lets the user edit their profile. Setup builds the presenter and fills the form and avatar from
 * its stored values. Tapping the avatar asks for storage permission when needed, then opens a
 * single-image picker; its result sets filePath and a scaled preview. Save shows a blocking
 * progress dialog and passes the form to the presenter, adding the image path only when one was
 * picked. The presenter answers through displayError or onUpdateSucces, and both close that
 * dialog.
 */
package com.velleren.broker.ui.fragment.update_account;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class UpdateProfileFragment extends BaseFragment implements UpdateProfileContract.UpdateProfileView {

    @BindView(R.id.edittext_name)
    EditText nameEditText;
    @BindView(R.id.edittext_password)
    EditText passwordEditText;
    @BindView(R.id.edittext_confirm_password)
    EditText confirmPasswordEditText;
    @BindView(R.id.edittext_update_mail)
    EditText updateMailEditText;
    @BindView(R.id.edittext_update_phone)
    EditText updatePhoneEditText;
    @BindView(R.id.imgview_profile)
    ImageView profileImgView;

    private UpdateProfileContract.UpdateProfilePresenter presenter;
    ArrayList<Image> selectedImages = new ArrayList<>();
    private ArrayList<String> docPaths;
    /**
     * Path of the last picked image. It stays null until a pick succeeds, and while it is null or
     * blank, save sends the update without an image.
     */
    private String filePath;

    /**
     * Created in initData, so initUI must run before save or any presenter callback uses it.
     */
    private ProgressDialog mDialog;
    @Override
    protected int getResourceId() {
        return R.layout.fragment_update_profile;
    }

    @Override
    protected void initUI() {
        // The presenter must exist before initData runs, because initData reads every prefilled
        // value from it.
        presenter = new UpdateProfilePresenter(this, getContext());
        initData();
    }

    private void initData() {
        updateMailEditText.setText(presenter.getEmail());
        updatePhoneEditText.setText(presenter.getPhone());
        nameEditText.setText(presenter.getName());
        // Both password fields get the stored password, so an untouched form passes the
        // confirmation check.
        passwordEditText.setText(presenter.getPassword());
        confirmPasswordEditText.setText(presenter.getPassword());
        String userImg = presenter.getUserImg();
        // A blank stored image URL falls through to the bundled placeholder instead of a network
        // load.
        if (userImg != null && !userImg.trim().isEmpty()) {
            // Both memory and disk caching are skipped, so each visit fetches the avatar again
            // instead of reusing a copy cached under the same URL.
            Picasso.get().load(userImg).placeholder(getContext().getResources().getDrawable(R.drawable.icons8user96))
                    .error(getContext().getResources().getDrawable(R.drawable.icons8user96))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE).into(profileImgView);
        } else {
            Picasso.get().load(R.drawable.icons8user96).into(profileImgView);
        }

        mDialog = new ProgressDialog(getContext());
    }

    @OnClick(R.id.imgview_profile)
    public void onProfileClicked(View view) {

        // Runtime permission checks apply from API 23 (Android 6.0) onward. On older versions
        // storage access is granted at install, so the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(getContext(), READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // Reading comes first: its answer is the one that opens the picker.
                requestPermissions(new String[]{READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE,}, 2909);
            }else{
                uploadImage();
            }
        }else{
            uploadImage();
        }

    }

    private void uploadImage() {
        // Set up for one gallery image: no camera, single mode, max size 1. Request code 100 is
        // the one onActivityResult matches on.
        ImagePicker.with(UpdateProfileFragment.this)
                .setToolbarColor("#212121")
                .setStatusBarColor("#000000")
                .setToolbarTextColor("#FFFFFF")
                .setToolbarIconColor("#FFFFFF")
                .setProgressBarColor("#4CAF50")
                .setBackgroundColor("#212121")
                .setCameraOnly(false)
                .setMultipleMode(false)
                .setFolderMode(true)
                .setShowCamera(false)
                .setFolderTitle("Albums")
                .setImageTitle("Galleries")
                .setDoneTitle("Done")
                .setLimitMessage("You have reached selection limit")
                .setMaxSize(1)
                .setSavePath("ImagePicker")
                .setSelectedImages(selectedImages)
                .setAlwaysShowDoneButton(false)
                .setRequestCode(100)
                .setKeepScreenOn(true)
                .start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 2909:
                // An empty result, or a denial, does nothing; the user has to tap the avatar again
                // to retry.
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    uploadImage();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picker result that carries data is handled. A cancelled pick leaves
        // filePath and the preview unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The picker runs in single mode, so this loop normally runs once. If more images
            // arrive, filePath ends on the last one.
            for (Image i : data.<Image>getParcelableArrayListExtra("ImagePickerImages")) {
                filePath = i.getPath();
                Bitmap image = new BitmapDrawable(getResources(), filePath).getBitmap();
                // A file that cannot be read as an image shows no preview.
                if (image == null)
                    continue;
                // Scales to 512 pixels wide and keeps the aspect ratio: a 1024x768 photo gives nh
                // = 768 * 0.5 = 384. Only the preview is scaled; the upload uses the file at
                // filePath.
                int nh = (int) (image.getHeight() * (512.0 / image.getWidth()));
                Bitmap scaled = Bitmap.createScaledBitmap(image, 512, nh, true);
                profileImgView.setImageBitmap(scaled);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_save)
    public void onSaveClicked(View view) {
        // The dialog is shown before validation. If the presenter rejects the input, its
        // displayError call dismisses the dialog again.
        mDialog.setMessage(getString(R.string.please_wait));
        mDialog.setCancelable(false);
        mDialog.show();
        // A blank path counts as no image, so the six-argument overload is used.
        if (filePath != null && !filePath.trim().isEmpty()) {
            presenter.onUpdateClicked(updateMailEditText.getText().toString(), passwordEditText.getText().toString(),
                    confirmPasswordEditText.getText().toString(), nameEditText.getText().toString(), updatePhoneEditText.getText().toString(), presenter.getClientId(), filePath);
        } else {
            presenter.onUpdateClicked(updateMailEditText.getText().toString(), passwordEditText.getText().toString(),
                    confirmPasswordEditText.getText().toString(), nameEditText.getText().toString(), updatePhoneEditText.getText().toString(), presenter.getClientId());
        }
    }

    @Override
    public void displayError(String err) {
        // Both the toast and the dismissal are skipped when the activity is missing or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), err, Toast.LENGTH_SHORT).show();
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void onUpdateSucces() {
        Toasty.success(getContext(), getString(R.string.update_success), Toast.LENGTH_SHORT).show();
        if (mDialog != null) {
            mDialog.dismiss();
            if (getActivity() != null && !getActivity().isFinishing()) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // The x < 1 test lets only the first pass pop. So at most one back-stack entry is
                // removed, and none when the stack is empty.
                for (int x = 0; x < fm.getBackStackEntryCount(); x++) {
                    if (x < 1) {
                        fm.popBackStack();
                    }
                }
            }
        }
    }
}
