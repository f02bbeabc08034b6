/*
 * Connects MainTravelFragment to its inflated layout. The constructor looks up three required
 * views into the fragment's fields and attaches click listeners that call onPlanTripClicked and
 * onSelectCountryClicked. unbind undoes all of this. If a view id is missing from the layout, the
 * findRequired helpers fail and name the field or method in the given description.
 */
package com.velleren.broker.ui.fragment.travel.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class MainTravelFragment_ViewBinding implements Unbinder {
  private MainTravelFragment target;

  private View view7f0a0067;

  private View view7f0a0177;

  public MainTravelFragment_ViewBinding(final MainTravelFragment target, View source) {
    this.target = target;

    View view;
    target.tripsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_trips, "field 'tripsRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.selectCountryTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_select_country, "field 'selectCountryTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardview_plan_trip, "method 'onPlanTripClicked'");
    view7f0a0067 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call, so one fast
    // double tap cannot replace the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlanTripClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_country, "method 'onSelectCountryClicked'");
    view7f0a0177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCountryClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainTravelFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its views after they are destroyed.
    target.tripsRecycler = null;
    target.swipeRefreshLayout = null;
    target.selectCountryTxtView = null;

    // Removing the listeners drops the views' references to the fragment, and the saved view
    // fields are then cleared too.
    view7f0a0067.setOnClickListener(null);
    view7f0a0067 = null;
    view7f0a0177.setOnClickListener(null);
    view7f0a0177 = null;
  }
}
