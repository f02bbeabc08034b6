/*
 * Base fragment that adds or removes a favorite item through a presenter supplied by a subclass,
 * and keeps a locally stored list of favorite ids in step with the server's answers. Each request
 * remembers its item. If the presenter sends the user to log in with request code 122,
 * onActivityResult retries that same item, toggling it by whether its id is already stored.
 * Success handlers update the stored list and show a toast, and failure handlers clear the item
 * and show the error.
 */
package com.velleren.broker.ui.fragment.favorite;

import android.content.Intent;
import android.widget.Toast;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.fragment.base.BaseFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAddFavFragment extends BaseFragment {

    /**
     * Item of the request in flight, kept so the post-login retry knows what to toggle; every
     * success or failure handler clears it.
     */
    private Item item;

    private SharedPrefsHelper prefsHelper;

    protected abstract AddFavContract.AddFavPresenrer getPresenter();

    protected void addItemToFav(Item item) {

        this.item = item;

        getPresenter().addToFav(getPresenter().getClientId(), item.getMainData().getId());

    }

    protected void removeItemFromFav(Item item) {

        this.item = item;

        getPresenter().removeFromFav(getPresenter().getClientId(), item.getMainData().getId());

    }

    /**
     * This is protected and is not the AddFavView callback, so a subclass must forward its
     * onAddToFavSuccess here for the stored list to be updated.
     */
    protected void addFavSuccess(String itemId) {

        if (prefsHelper == null)
            getPrefsHelper();

        item = null;

        Toasty.success(getContext(), getString(R.string.added_fav_successfully), Toast.LENGTH_SHORT).show();

        ArrayList<String> favs = prefsHelper.getFavListString(getContext());

        if (favs == null)
            favs = new ArrayList<>();

        // Keeps ids unique: with [a, b] stored, adding b leaves [a, b], while adding c gives [a,
        // b, c].
        if (!favs.contains(itemId))
            favs.add(itemId);

        getPrefsHelper();
        prefsHelper.putFavListString(favs, getContext());

    }

    protected void addFavFailed(String errorMessage) {
        item = null;
        Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Public and named like the AddFavView callback, so a subclass implementing that view inherits
     * this and can extend it through super.
     */
    public void onRemoveFavSuccess(String itemId) {

        if (prefsHelper == null)
            getPrefsHelper();

        item = null;

        Toasty.success(getContext(), getString(R.string.remove_fav_successfully), Toast.LENGTH_SHORT).show();

        ArrayList<String> favs = prefsHelper.getFavListString(getContext());

        if (favs != null) {

            if (favs.contains(itemId))
                favs.remove(itemId);

        }

        getPrefsHelper();
        prefsHelper.putFavListString(favs, getContext());

    }

    public void onRemoveFavFailed(String errorMessage) {
        item = null;
        Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void getPrefsHelper() {

        if (prefsHelper == null)
            prefsHelper = SharedPrefsHelper.getInstance();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String clientId = getPresenter().getClientId();

        // 122 is the code the presenter uses when it starts login because no client id was stored.
        if (requestCode == 122) {

            // Retries only if an item was pending and login has now left a non-blank client id.
            if (item != null && clientId != null && !clientId.trim().isEmpty()) {

                List<String> favList = getFavIdList();

                if (favList != null) {

                    String itemID = item.getMainData().getId();

                    // A stored id is removed and any other id is added; with no stored list at
                    // all, the item is added.
                    if (favList.contains(itemID))
                        removeItemFromFav(item);
                    else
                        addItemToFav(item);

                } else
                    addItemToFav(item);

            }

        }

    }

    private List<String> getFavIdList() {

        return getPresenter().getFavorites(getContext());

    }

}
