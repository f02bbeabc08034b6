/*
 * Hosts the side menu list and turns each tapped position into navigation. onResume reapplies the
 * stored language and layout direction, then builds a fresh NavigationAdapter from the stored
 * language and user id, with this fragment as its listener. onNaigationItemSelected reads the
 * position against whichever menu the adapter shows, using the same non-empty id check. It then
 * asks the hosting activity, through the listener captured in onAttach, to swap fragments, opens
 * another activity, switches the language or logs out. A tap does nothing when the host does not
 * implement that listener.
 */
package com.velleren.broker.ui.fragment.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.activity.about.AboutActivity;
import com.velleren.broker.ui.activity.complaint.ComplaintActivity;
import com.velleren.broker.ui.activity.contact_us.ContactUsActivity;
import com.velleren.broker.ui.activity.login.LoginActivity;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.velleren.broker.ui.activity.privacy_policy.PrivacyPolicyActivity;
import com.velleren.broker.ui.activity.signup.SignUpActivity;
import com.velleren.broker.ui.activity.terms.TermsActivity;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.cart.CartFragment;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.favorite.FavoriteFragment;
import com.velleren.broker.ui.fragment.my_requests.MyRequestsFragment;
import com.velleren.broker.ui.fragment.notification.NotificationFragment;

import es.dmoral.toasty.Toasty;

import java.util.Locale;

public class NavigationFragment extends BaseFragment implements NavigationAdapterListener {


    @BindView(R.id.recycler_sidemenu)
    RecyclerView sideMenuRecycler;
    private NavigationAdapter adapter;
    /**
     * Host activity cast in onAttach. It stays null when the host lacks the interface, which turns
     * every menu tap into a no-op.
     */
    private CategoriesFragment.MainActivityListener mListener;


    @Override
    protected void initUI() {


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failed cast is only logged, so the fragment still attaches to a host without these
        // callbacks.
        try {
            mListener = (CategoriesFragment.MainActivityListener) context;

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on every resume, so the list reflects the current login state and language, and the
     * highlight returns to the first row.
     */
    private void initRecyclerView(){
        adapter = new NavigationAdapter(getContext(),SharedPrefsHelper.getInstance().getLanguage(getContext()),getClientId(),this);
        sideMenuRecycler.setAdapter(adapter);
        sideMenuRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * The same index maps to different actions depending on sign-in state, decided by the
     * adapter's non-empty id check. Example: position 3 opens the requests list when signed in,
     * but the about screen for a guest.
     */
    @Override
    public void onNaigationItemSelected(int position) {
        String clientId = getClientId();

        if (mListener != null){

            // Home is index 0 in both menus. It returns early, so this method does not close the
            // side menu for it.
            if (position == 0){
                navHome();
                return;
            }else if (clientId != null && !clientId.isEmpty()){
                if (position == 1){
                    if (clientId != null && !clientId.isEmpty() ) {
                        // Account entries swap the main content through the host, then call
                        // setUIMoreSelected on it.
                        mListener.replaceFragment(new FavoriteFragment(), getString(R.string.favorite));
                        if (mListener != null)
                            mListener.setUIMoreSelected();
                    }
                    else {
                        ((MainActivity)getActivity()).login(88);
                    }
                }else if (position == 2){
                    if (clientId != null && !clientId.isEmpty() ){
                        mListener.replaceFragment(new CartFragment(), getString(R.string.cart));
                        if (mListener != null)
                            mListener.setUIMoreSelected();
                    }
                    else {
                        ((MainActivity)getActivity()).login(77);

                    }
                }else if (position == 3){
                    if (clientId != null && !clientId.isEmpty() ){
                        mListener.replaceFragment(new MyRequestsFragment(), getString(R.string.my_requests));
                        if (mListener != null)
                            mListener.setUIMoreSelected();
                    }
                    else {
                        ((MainActivity)getActivity()).login(99);

                    }
                }
                else if (position == 4){
                    if (clientId != null && !clientId.isEmpty() ){
                        mListener.replaceFragment(NotificationFragment.newInstance(),getString(R.string.notifications));
                        if (mListener != null)
                            mListener.setUIMoreSelected();
                    }
                    else {
                        ((MainActivity)getActivity()).login(99);

                    }
                }else if (position == 8){
                    // Informational entries open standalone activities instead of replacing the
                    // content.
                    startActivity(new Intent(getContext(), TermsActivity.class));
                }else if (position == 7){
                    startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
                }else if (position == 6){
                    startActivity(new Intent(getContext(), ContactUsActivity.class));
                }else if (position == 5){
                    startActivity(new Intent(getContext(), AboutActivity.class));
                }else if (position == 9){
                    startActivity(new Intent(getContext(), ComplaintActivity.class));
                }else if (position == 10){
                    changeLang();
                }else if (position == 11){
                    // Logout is delegated to the host; the menu is still closed afterwards.
                    mListener.userLogout();
                }
            }else {

                    // Guest indexes differ from signed-in ones: for example, 6 is terms here but
                    // contact in the signed-in menu.
                    if (position == 1)
                        startActivity(new Intent(getContext(), SignUpActivity.class));
                    else if (position == 2)
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    else if (position == 6)
                        startActivity(new Intent(getContext(), TermsActivity.class));
                    else if (position == 4)
                        startActivity(new Intent(getContext(), ContactUsActivity.class));
                    else if (position == 5)
                        startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
                    else if (position == 3)
                        startActivity(new Intent(getContext(), AboutActivity.class));
                    else if (position == 7)
                        changeLang();
                }

                // Runs after every position except home, including positions that matched no
                // branch.
                mListener.closeSideMenu();


        }
    }

    /**
     * Toggles the language: a stored "en" becomes "ar", and any other stored value becomes "en".
     * The locale is set and the adapter's label refreshed before the code is saved. The hosting
     * activity then finishes and restarts from its own intent so every screen reloads its strings.
     */
    private void changeLang(){
        String lang = SharedPrefsHelper.getInstance().getLanguage(getContext());
        String desLang = "en";
        if (lang.equals("en")) {
            desLang = "ar";
        }


        Util.setLocale(getContext(), desLang);

        adapter.setSelectedLanguage(desLang);
        SharedPrefsHelper.getInstance().putLanguage(getContext(), desLang);
        Toasty.success(getContext(), getString(R.string.lang_changed_successfully), Toast.LENGTH_SHORT).show();
        Intent intent = getActivity().getIntent();
        getActivity().finish();
        startActivity(intent);
    }

    /**
     * Home is reached by selecting the main tab in the host rather than by replacing a fragment.
     */
    private void navHome(){
        mListener.onTabSelected(R.id.navigation_main);
    }

    /**
     * Read from preferences on each call rather than cached, so a login or logout is picked up on
     * the next tap or resume.
     */
    private String getClientId() {
        return SharedPrefsHelper.getInstance().getLoginUserId(getContext());
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_navigation_drawer;
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored language is applied before the adapter is built so the labels it reads come
        // from that locale. Arabic is given an explicit Egypt region before it is passed to
        // fixupLocale.
        Util.setLocale(getContext(), SharedPrefsHelper.getInstance().getLanguage(getContext()));
        String languageToLoad = SharedPrefsHelper.getInstance().getLanguage(getContext());
        Locale locale = languageToLoad.equals("ar") ? new Locale("ar", "EG") : new Locale(languageToLoad);
        this.fixupLocale(getContext(), locale);
        // On API 26 and up, the inherited root view's direction is set from whether the current
        // locale is right-to-left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int orientation = Util.isRTL(getContext())?View.LAYOUT_DIRECTION_RTL:View.LAYOUT_DIRECTION_LTR;
            rootView.setLayoutDirection(orientation);
        }
        initRecyclerView();
        initUI();
        getClientId();
    }
}
