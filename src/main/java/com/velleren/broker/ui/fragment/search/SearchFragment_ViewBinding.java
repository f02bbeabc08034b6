/*
 * Binds the search fragment's views for ButterKnife. The constructor looks up each view by id in
 * the inflated layout and assigns it straight to the fragment's package-private fields. It also
 * routes clicks on the sort and price-limit cards to the fragment's handlers through
 * DebouncingOnClickListener. Required lookups throw if an id is missing from the layout. unbind
 * reverses all of this and may run only once per binding.
 */
package com.velleren.broker.ui.fragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * The two card views are kept so unbind can detach their click listeners.
   */
  private View cardSortOptionView;

  private View cardPriceLimitView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.emptySearchView = Utils.findRequiredViewAsType(source, R.id.imgview_empty_search, "field 'emptySearchView'", ImageView.class);
    target.itemsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_items, "field 'itemsRecycler'", RecyclerView.class);
    target.recyclerCardView = Utils.findRequiredViewAsType(source, R.id.recycler_cardview, "field 'recyclerCardView'", CardView.class);
    target.listImgView = Utils.findRequiredViewAsType(source, R.id.imgview_list, "field 'listImgView'", ImageView.class);
    target.gridImgView = Utils.findRequiredViewAsType(source, R.id.imgview_grid, "field 'gridImgView'", ImageView.class);
    target.noResultsTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_no_results, "field 'noResultsTxtView'", TextView.class);
    target.sortOptionTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_sort_option, "field 'sortOptionTxtView'", TextView.class);
    target.priceLimitTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_price_limit, "field 'priceLimitTxtView'", TextView.class);
    target.displayView = Utils.findRequiredView(source, R.id.layout_display, "field 'displayView'");
    target.priceLimitView = Utils.findRequiredView(source, R.id.layout_price_limit, "field 'priceLimitView'");
    view = Utils.findRequiredView(source, R.id.cardview_sort_option, "method 'onSortOptionClicked'");
    cardSortOptionView = view;
    // DebouncingOnClickListener drops a repeat click that arrives right after the previous one, so
    // a double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_pricelimit, "method 'onPriceLimitClicked'");
    cardPriceLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceLimitClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Target is nulled first so that a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptySearchView = null;
    target.itemsRecycler = null;
    target.recyclerCardView = null;
    target.listImgView = null;
    target.gridImgView = null;
    target.noResultsTxtView = null;
    target.sortOptionTxtView = null;
    target.priceLimitTxtView = null;
    target.displayView = null;
    target.priceLimitView = null;

    // Removing the listeners stops the cards from holding the fragment through the anonymous click
    // handlers.
    cardSortOptionView.setOnClickListener(null);
    cardSortOptionView = null;
    cardPriceLimitView.setOnClickListener(null);
    cardPriceLimitView = null;
  }
}
