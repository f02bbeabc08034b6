/*
 * Connects ShopItemsFragment's fields to views found under the given root and routes four view
 * clicks to its handler methods; unbind undoes all of it, and only once. The root must already
 * contain every listed id, since each lookup is required.
 */
package com.velleren.broker.ui.fragment.shop_items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class ShopItemsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ShopItemsFragment target;

  /**
   * The four click-source views are kept here so unbind can detach their listeners; the two card
   * views have no field on the fragment at all.
   */
  private View view7f0a0126;

  private View view7f0a012a;

  private View view7f0a0069;

  private View view7f0a0068;

  public ShopItemsFragment_ViewBinding(final ShopItemsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the root or the
    // view has another type.
    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_items, "field 'itemRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.productImgView = Utils.findRequiredViewAsType(source, R.id.imgview_product, "field 'productImgView'", ImageView.class);
    target.productPlaceholderImgView = Utils.findRequiredViewAsType(source, R.id.imgview_product_placeholder, "field 'productPlaceholderImgView'", ImageView.class);
    target.productNameTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_product_name, "field 'productNameTxtView'", TextView.class);
    target.sortOptionTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_sort_option, "field 'sortOptionTxtView'", TextView.class);
    target.priceLimitTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_price_limit, "field 'priceLimitTxtView'", TextView.class);
    // For a view that is both a field and a click source, the view is found once, cast into the
    // field and then given its listener.
    view = Utils.findRequiredView(source, R.id.imgview_grid, "field 'gridImgView' and method 'onGridImgClicked'");
    target.gridImgView = Utils.castView(view, R.id.imgview_grid, "field 'gridImgView'", ImageView.class);
    view7f0a0126 = view;
    // The debouncing listener filters out rapid repeated clicks before it calls the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGridImgClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgview_list, "field 'listImgView' and method 'onListImgClicked'");
    target.listImgView = Utils.castView(view, R.id.imgview_list, "field 'listImgView'", ImageView.class);
    view7f0a012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListImgClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_sort_option, "method 'onSortOptionClicked'");
    view7f0a0069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_pricelimit, "method 'onPriceLimitClicked'");
    view7f0a0068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceLimitClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopItemsFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds references to these views.
    target.itemRecycler = null;
    target.swipeRefreshLayout = null;
    target.productImgView = null;
    target.productPlaceholderImgView = null;
    target.productNameTxtView = null;
    target.sortOptionTxtView = null;
    target.priceLimitTxtView = null;
    target.gridImgView = null;
    target.listImgView = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold.
    view7f0a0126.setOnClickListener(null);
    view7f0a0126 = null;
    view7f0a012a.setOnClickListener(null);
    view7f0a012a = null;
    view7f0a0069.setOnClickListener(null);
    view7f0a0069 = null;
    view7f0a0068.setOnClickListener(null);
    view7f0a0068 = null;
  }
}
