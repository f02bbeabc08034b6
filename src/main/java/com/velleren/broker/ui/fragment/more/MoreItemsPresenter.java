/*
 * Presenter for the more screens that takes all favorite handling from BaseAddFavPresenter,
 * passing the view, context and fragment straight to it.
 */
package com.velleren.broker.ui.fragment.more;

import android.content.Context;

import com.velleren.broker.ui.fragment.favorite.AddFavContract;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavPresenter;

public class MoreItemsPresenter extends BaseAddFavPresenter implements MoreItemsContract.MoreItemsPresenter {


    public MoreItemsPresenter(AddFavContract.AddFavView view, Context context, BaseAddFavFragment frag) {
        super(view, context, frag);
    }
}
