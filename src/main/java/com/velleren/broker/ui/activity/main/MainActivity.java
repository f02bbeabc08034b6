/*
 * Runs the app's main screen, where one container, frame_container, holds the screen picked by the
 * bottom navigation, the side menu, the cart icon or the search view. Every swap goes through
 * show. show sets the toolbar title and pushes a back stack entry named with that same title, so
 * the back stack listener can bring the title back when entries pop. Fragments call back through
 * the MainActivityListener methods. MainPresenter supplies the client id, the locale, logout and
 * the splash ad. The cart badge is fed from stored prefs and from CartNumEvent on the EventBus.
 */
package com.velleren.broker.ui.activity.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velleren.broker.BuildConfig;
import com.velleren.broker.R;
import com.velleren.broker.eventbus.CartNumEvent;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.models.SplashResponse;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.activity.MainSplashActivity;
import com.velleren.broker.ui.activity.base.BaseActivity;
import com.velleren.broker.ui.activity.login.LoginActivity;
import com.velleren.broker.ui.fragment.account.ViewAccountFragment;
import com.velleren.broker.ui.fragment.address.AddressFragment;
import com.velleren.broker.ui.fragment.address.MapFragment;
import com.velleren.broker.ui.fragment.address.address_details.AddressDetailsFragment;
import com.velleren.broker.ui.fragment.cart.CartFragment;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.favorite.FavoriteFragment;
import com.velleren.broker.ui.fragment.main.MainFragment;
import com.velleren.broker.ui.fragment.my_requests.MyRequestsFragment;
import com.velleren.broker.ui.fragment.navigation.NavigationFragment;
import com.velleren.broker.ui.fragment.search.SearchFragment;
import com.velleren.broker.ui.fragment.shops.ShopsFragment;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a toolbar with the cart badge and search, the screens of the bottom navigation
 * in frame_container, and the side menu (NavigationFragment) in the drawer.
 */
public class MainActivity extends BaseActivity implements CategoriesFragment.MainActivityListener, MainContract.MainView {
    /**
     * Marks a start from the splash screen; only then is the splash ad requested.
     */
    public static final String EXTRA_FROM_SPLASH = "EXTRA_FROM_SPLASH";
    private MainPresenter presenter;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private TextView titleTxtView;
    private TextView cartBadgeTxtView;
    private BottomNavigationView bottomNavigation;
    /**
     * The home fragment added on first launch, or found again by tag after a restore; openSearch
     * reads its data when the current screen has none of its own.
     */
    private MainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is made and the locale applied before super.onCreate, so whatever the base
        // class sets up already runs in the chosen language.
        presenter = new MainPresenter(this, this);
        presenter.setLocale(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // On a restore the fragment manager brings the fragments back itself, so they are added
        // only on a fresh start. These first replacements go on no back stack, which keeps the
        // entry count at 0 for the home screen.
        if (savedInstanceState == null) {
            mainFragment = MainFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, mainFragment, getString(R.string.main))
                    .replace(R.id.nav_view, new NavigationFragment())
                    .commit();
        } else {
            // The field is looked up by the tag it was added under, since a restored activity
            // starts with it null.
            mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.main));
        }
        // Taken out once used, so a restart with this intent (language change) does not show the ad again.
        if (getIntent().getBooleanExtra(EXTRA_FROM_SPLASH, false)) {
            getIntent().removeExtra(EXTRA_FROM_SPLASH);
            presenter.getSplash();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initUI() {
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.layout_toolbar);
        titleTxtView = findViewById(R.id.txtview_title_toolbar_title);
        cartBadgeTxtView = findViewById(R.id.num);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        setToolbarTitle(getString(R.string.main), toolbar);
        SharedPrefsHelper.getInstance().setMobileVersion(BuildConfig.VERSION_NAME, this);
        // The badge starts from the count stored in prefs; later changes come through setCartCount
        // and CartNumEvent.
        setCartCount(SharedPrefsHelper.getInstance().getCartCount(this));
        findViewById(R.id.imgview_menu).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        findViewById(R.id.imgview_cart).setOnClickListener(v -> {
            // Without a stored client id the cart waits for a login, and request code 77 makes
            // onActivityResult open it once the login returns RESULT_OK.
            if (TextUtils.isEmpty(presenter.getClientId())) {
                login(77);
            } else {
                replaceFragment(new CartFragment(), getString(R.string.cart));
            }
        });
        bottomNavigation.setOnNavigationItemSelectedListener(item -> navigate(item.getItemId()));
        FragmentManager fm = getSupportFragmentManager();
        // Going back shows the title the screen was opened with.
        fm.addOnBackStackChangedListener(() -> {
            int count = fm.getBackStackEntryCount();
            // Each entry's name is the tag that show passed to addToBackStack, which is also the
            // title it set. With two entries the top one's name is shown; with none, the home
            // title is shown.
            setTitle(count == 0 ? getString(R.string.main) : fm.getBackStackEntryAt(count - 1).getName());
        });
    }

    /**
     * Returning true lets the bottom navigation check the item. False keeps the old item checked,
     * as for a profile tap without a login or for the More item.
     */
    private boolean navigate(int itemId) {
        if (itemId == R.id.navigation_main) {
            replaceFragment(MainFragment.newInstance(), getString(R.string.main));
        } else if (itemId == R.id.navigation_categories) {
            replaceFragment(new CategoriesFragment(), getString(R.string.tab_categories));
        } else if (itemId == R.id.navigation_shops) {
            replaceFragment(ShopsFragment.newInstance(), getString(R.string.shops));
        } else if (itemId == R.id.navigation_profile) {
            if (TextUtils.isEmpty(presenter.getClientId())) {
                Toasty.warning(this, getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                // This login is not started for a result, so after it the profile does not open by
                // itself; the user taps the tab again.
                startActivity(new Intent(this, LoginActivity.class).putExtra(LoginActivity.JUST_FINISH, true));
                return false;
            }
            replaceFragment(new ViewAccountFragment(), getString(R.string.tab_my_account));
        } else if (itemId == R.id.navigation_more) {
            // The side menu's rows check "More" themselves (setUIMoreSelected).
            drawerLayout.openDrawer(GravityCompat.START);
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getString(R.string.search_for));
        // Both opening the search view and submitting a query go through openSearch, which reuses
        // a search screen already shown instead of stacking another one.
        searchView.setOnSearchClickListener(v -> openSearch());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                openSearch().searchProduct(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves typing to the SearchView's default handling; only a submit
                // searches.
                return false;
            }
        });
        return true;
    }

    /**
     * Shows the search screen, over the home data; from the shops tab it searches shops.
     */
    private SearchFragment openSearch() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (current instanceof SearchFragment) {
            return (SearchFragment) current;
        }
        // The categories screen passes its own data; every other screen, shops included, passes
        // the home fragment's data.
        MainResponse mainResponse = current instanceof CategoriesFragment
                ? ((CategoriesFragment) current).getMainResponse() : mainFragment.getMainResponse();
        Bundle args = new Bundle();
        args.putParcelable("DATA_OBJECT", mainResponse);
        if (current instanceof ShopsFragment) {
            args.putBoolean(SearchFragment.EXTRA_SEARCH_COMPANY, true);
        }
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(args);
        replaceFragment(searchFragment, getString(R.string.toolbar_search));
        // The transaction runs at once so the returned fragment is attached before a caller such
        // as onQueryTextSubmit calls searchProduct on it.
        getSupportFragmentManager().executePendingTransactions();
        return searchFragment;
    }

    @Override
    public void addFragment(Fragment fragment, String tag) {
        // Adding keeps the current screen under the new one, while replaceFragment removes it;
        // both go on the back stack through show.
        show(getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment, tag), tag);
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag, boolean animation) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animation) {
            transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        }
        show(transaction.replace(R.id.frame_container, fragment, tag), tag);
    }

    private void show(FragmentTransaction transaction, String tag) {
        // Each screen opens with the toolbar's elevation; the travel and order details screens take it away.
        addToolbarElevation();
        // The title is set from the tag, and the same tag names the back stack entry, which the
        // back stack listener reads when the stack is popped back to it.
        setTitle(tag);
        transaction.addToBackStack(tag).commit();
    }

    @Override
    public void userLogout() {
        // After the presenter clears the login, detaching and attaching the side menu fragment
        // rebuilds its view so it shows the logged-out menu. onTabSelected then sends the user to
        // the home tab.
        presenter.logoutUser();
        Fragment navigation = getSupportFragmentManager().findFragmentById(R.id.nav_view);
        getSupportFragmentManager().beginTransaction().detach(navigation).attach(navigation).commit();
        Toasty.success(this, getString(R.string.logout_completed), Toast.LENGTH_SHORT).show();
        onTabSelected(R.id.navigation_main);
    }

    @Override
    public void closeSideMenu() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void setMainSelected() {
        check(R.id.navigation_main);
    }

    @Override
    public void setTitle(String tag) {
        titleTxtView.setText(tag);
    }

    @Override
    public void addToolbarElevation() {
        toolbar.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
    }

    @Override
    public void removeToolbarElevation() {
        toolbar.setElevation(0);
    }

    @Override
    public void setCartCount(String count) {
        cartBadgeTxtView.setText(count);
        // The badge hides for a null or empty count and for "0"; a count of "3" shows it.
        cartBadgeTxtView.setVisibility(TextUtils.isEmpty(count) || count.equals("0") ? View.GONE : View.VISIBLE);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whoever posts it, since the handler
     * touches a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartNumEvent(CartNumEvent event) {
        setCartCount(event.cartNum);
    }

    @Override
    public void setUIMoreSelected() {
        check(R.id.navigation_more);
    }

    /**
     * Takes a bottom navigation item id and opens its screen.
     */
    @Override
    public void onTabSelected(int position) {
        closeSideMenu();
        // Setting the selected id runs the navigation listener as a tap would, so the screen is
        // swapped through navigate; check, below, only marks the item.
        bottomNavigation.setSelectedItemId(position);
    }

    @Override
    public void setMyAccountSelected() {
        check(R.id.navigation_profile);
    }

    @Override
    public void setShopsSelected() {
        check(R.id.navigation_shops);
    }

    @Override
    public void setCategoriesSelected() {
        check(R.id.navigation_categories);
    }

    /**
     * Marks an item checked without running the navigation listener, for screens opened from
     * elsewhere that should light up their tab.
     */
    private void check(int itemId) {
        bottomNavigation.getMenu().findItem(itemId).setChecked(true);
    }

    /**
     * Asks for a login, then opens the screen the request code names: 77 the cart, 88 the
     * favourites, 99 my requests.
     */
    public void login(int requestCode) {
        startActivityForResult(new Intent(this, LoginActivity.class).putExtra(LoginActivity.JUST_FINISH, true), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login opens nothing, and unknown request codes are ignored too.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 77) {
            replaceFragment(new CartFragment(), getString(R.string.cart));
        } else if (requestCode == 88) {
            replaceFragment(new FavoriteFragment(), getString(R.string.favorite));
        } else if (requestCode == 99) {
            replaceFragment(new MyRequestsFragment(), getString(R.string.my_requests));
        }
    }

    @Override
    public void onGetSplashSuccess(SplashResponse splashResponse) {
        // The ad screen opens only when the reply carries a splash; with none, or on failure, the
        // main screen simply stays.
        if (splashResponse.getSplash() != null) {
            startActivity(new Intent(this, MainSplashActivity.class)
                    .putExtra(MainSplashActivity.EXTRA_SPLASH_RESPONSE, splashResponse.getSplash()));
        }
    }

    @Override
    public void onGetSplashFailed(String error) {
    }

    @Override
    public void onBackPressed() {
        // The order matters. An open drawer closes first. The address, map and address details
        // screens handle back themselves, with no pop here. Otherwise the back stack pops, and
        // only with an empty stack does the exit dialog appear.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeSideMenu();
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment current = fm.findFragmentById(R.id.frame_container);
        if (current instanceof AddressFragment) {
            ((AddressFragment) current).onBackPressed();
        } else if (current instanceof MapFragment) {
            ((MapFragment) current).onBackPressed();
        } else if (current instanceof AddressDetailsFragment) {
            ((AddressDetailsFragment) current).onBackPressed();
        } else if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.want_close_app)
                    .setPositiveButton(R.string.yes, (dialog, which) -> finish())
                    .setNegativeButton(R.string.no, null)
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in onCreate, so a destroyed activity gets no more
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
