/*
 * Names the presenter and view roles of the more screens; both only inherit the add-to-favorites
 * contract.
 */
package com.velleren.broker.ui.fragment.more;

import com.velleren.broker.ui.fragment.favorite.AddFavContract;

public interface MoreItemsContract {

    interface MoreItemsPresenter extends AddFavContract.AddFavPresenrer{

    }

    interface MoreItemsView extends AddFavContract.AddFavView{

    }
}
