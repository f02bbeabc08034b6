/*
 * Fills RateFragment's three ButterKnife-bound view fields from the inflated layout and clears
 * them again later. The constructor looks each view up by id and casts it to the field's type,
 * failing if the view is missing. unbind nulls those fields and the stored target.
 */
package com.velleren.broker.ui.fragment.product_details.tabs.rate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class RateFragment_ViewBinding implements Unbinder {
  private RateFragment target;

  public RateFragment_ViewBinding(RateFragment target, View source) {
    this.target = target;

    target.ratingsLayout = Utils.findRequiredViewAsType(source, R.id.layout_ratings, "field 'ratingsLayout'", LinearLayout.class);
    target.commentsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_comments, "field 'commentsRecycler'", RecyclerView.class);
    target.emptyCommentsTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_empty_comments, "field 'emptyCommentsTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    RateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails the check above instead of
    // running again.
    this.target = null;

    target.ratingsLayout = null;
    target.commentsRecycler = null;
    target.emptyCommentsTxtView = null;
  }
}
