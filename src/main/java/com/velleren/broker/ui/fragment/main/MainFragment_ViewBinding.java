/*
 * Wires a MainFragment to its inflated layout. The constructor looks up ten required views by id
 * and stores them in the fragment's fields, then attaches debounced click listeners to three
 * "more" views that forward to the fragment's handlers. The three clickable views are also kept in
 * this object's own fields so unbind can detach their listeners. unbind may run only once, and it
 * clears every field and listener the constructor set.
 */
package com.velleren.broker.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;
import com.smarteist.autoimageslider.SliderView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MainFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment holds no reference to this
   * view.
   */
  private View latestMoreView;

  private View mostSoldMoreView;

  private View latestOffersMoreView;

  /**
   * Each lookup throws an exception naming the field or method if source lacks the id or the view
   * has another type, so the layout must contain all thirteen ids.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.latestRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_latest, "field 'latestRecycler'", RecyclerView.class);
    target.mostSoldRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_most_sold, "field 'mostSoldRecycler'", RecyclerView.class);
    target.latestLayout = Utils.findRequiredViewAsType(source, R.id.layout_latest, "field 'latestLayout'", LinearLayout.class);
    target.mostSoldLayout = Utils.findRequiredViewAsType(source, R.id.layout_most_sold, "field 'mostSoldLayout'", LinearLayout.class);
    target.latestOffersRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_latest_offers, "field 'latestOffersRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.latestOffersLayout = Utils.findRequiredViewAsType(source, R.id.layout_latest_offers, "field 'latestOffersLayout'", LinearLayout.class);
    target.adsSlider1 = Utils.findRequiredViewAsType(source, R.id.ads_slider_1, "field 'adsSlider1'", SliderView.class);
    target.adsSlider2 = Utils.findRequiredViewAsType(source, R.id.ads_slider_2, "field 'adsSlider2'", SliderView.class);
    target.adsSlider3 = Utils.findRequiredViewAsType(source, R.id.ads_slider_3, "field 'adsSlider3'", SliderView.class);
    // One local is reused for the three clickable views, and each is copied into its field before
    // the variable is reassigned.
    View view = Utils.findRequiredView(source, R.id.txtview_more, "method 'onLatestMoreTxtViewClicked'");
    latestMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLatestMoreTxtViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtview_more_most_sold, "method 'onMostSoldClicked'");
    mostSoldMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMostSoldClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtview_latest_offers_more, "method 'onLatestOffersClicked'");
    latestOffersMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLatestOffersClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call finds target already null and throws here, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.latestRecycler = null;
    target.mostSoldRecycler = null;
    target.latestLayout = null;
    target.mostSoldLayout = null;
    target.latestOffersRecycler = null;
    target.swipeRefreshLayout = null;
    target.latestOffersLayout = null;
    target.adsSlider1 = null;
    target.adsSlider2 = null;
    target.adsSlider3 = null;

    // Listeners are removed because each anonymous listener captures the fragment, which would
    // otherwise stay reachable from these views.
    latestMoreView.setOnClickListener(null);
    latestMoreView = null;
    mostSoldMoreView.setOnClickListener(null);
    mostSoldMoreView = null;
    latestOffersMoreView.setOnClickListener(null);
    latestOffersMoreView = null;
  }
}
