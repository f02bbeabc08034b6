/*
 * Binds ProductDetailsFragment's views with ButterKnife: the constructor finds each view in the
 * inflated layout, stores it in the fragment's fields, and attaches debounced click listeners that
 * call the fragment's four click handlers. The clickable views are also kept in this class's own
 * fields so that unbind can detach their listeners, null the fragment's fields and drop the
 * reference to the fragment.
 */
package com.velleren.broker.ui.fragment.product_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;
import com.google.android.material.tabs.TabLayout;
import com.travijuu.numberpicker.library.NumberPicker;

public class ProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; a second unbind call throws.
   */
  private ProductDetailsFragment target;

  private View view7f0a0125;

  private View view7f0a0119;

  private View view7f0a0255;

  private View view7f0a0137;

  public ProductDetailsFragment_ViewBinding(final ProductDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.priceTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_price, "field 'priceTxtView'", TextView.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'titleTxtView'", TextView.class);
    target.productImgView = Utils.findRequiredViewAsType(source, R.id.imgview_product, "field 'productImgView'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // One lookup serves both the favourite icon field and its click handler.
    view = Utils.findRequiredView(source, R.id.imgview_fav, "field 'favImgView' and method 'onFavClicked'");
    target.favImgView = Utils.castView(view, R.id.imgview_fav, "field 'favImgView'", ImageView.class);
    view7f0a0125 = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's debounce has
    // reset, so a double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavClicked(p0);
      }
    });
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'numberPicker'", NumberPicker.class);
    target.noImgTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_no_image, "field 'noImgTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgview_comment, "field 'commentImgView' and method 'onCommentClicked'");
    target.commentImgView = Utils.castView(view, R.id.imgview_comment, "field 'commentImgView'", ImageView.class);
    view7f0a0119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClicked(p0);
      }
    });
    target.noOfferTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_no_offer_price, "field 'noOfferTxtView'", TextView.class);
    // The add-to-cart and share views only get click handlers; the fragment has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.txtview_add_to_cart, "method 'onAddToCartClicked'");
    view7f0a0255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgview_share, "method 'onShareClicled'");
    view7f0a0137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicled(p0);
      }
    });
  }

  /**
   * Unbind clears the fragment's view fields first, then detaches each stored click listener and
   * drops the view references.
   */
  @Override
  public void unbind() {
    ProductDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTxtView = null;
    target.titleTxtView = null;
    target.productImgView = null;
    target.tabLayout = null;
    target.pager = null;
    target.favImgView = null;
    target.numberPicker = null;
    target.noImgTxtView = null;
    target.commentImgView = null;
    target.noOfferTxtView = null;

    view7f0a0125.setOnClickListener(null);
    view7f0a0125 = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
    view7f0a0255.setOnClickListener(null);
    view7f0a0255 = null;
    view7f0a0137.setOnClickListener(null);
    view7f0a0137 = null;
  }
}
