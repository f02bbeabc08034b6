/*
 * Connects BrandItemFragment's annotated fields and click handlers to the inflated layout, and
 * later undoes that connection. The constructor looks up each view by id under the source view and
 * stores it on the fragment. For the price card, the grid icon, the list icon and the sort card it
 * also keeps the view and installs a debounced listener that calls the matching fragment method.
 * unbind clears every field and listener, and it may run only once.
 */
package com.velleren.broker.ui.fragment.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class BrandItemFragment_ViewBinding implements Unbinder {
	private BrandItemFragment target;

	public BrandItemFragment_ViewBinding(final BrandItemFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws an IllegalStateException naming the field when the id is
		// missing or the view has another type, so the layout must keep all of these ids.
		target.brandsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_brands, "field 'brandsRecyclerView'", RecyclerView.class);
		target.itemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_items, "field 'itemsRecyclerView'", RecyclerView.class);
		target.emptyItemsTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_empty_items, "field 'emptyItemsTxtView'", TextView.class);
		target.mostPopularSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_most_popular, "field 'mostPopularSpinner'", Spinner.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.cardview_pricelimit, "field 'priceLimitCardView' and method 'onPriceLimitClicked'");
		target.priceLimitCardView = Utils.castView(view, R.id.cardview_pricelimit, "field 'priceLimitCardView'", CardView.class);
		// Kept so that unbind can remove the listener later.
		priceLimitClickTarget = view;
		// The debouncing listener drops clicks that arrive before the main thread runs its queued
		// reset, so a quick double tap calls onPriceLimitClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPriceLimitClicked(p0);
			}
		});
		target.priceLimitTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_price_limit, "field 'priceLimitTxtView'", TextView.class);
		target.sortOptionTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_sort_option, "field 'sortOptionTxtView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.imgview_grid, "field 'gridImgView' and method 'onGridImgClicked'");
		target.gridImgView = Utils.castView(view, R.id.imgview_grid, "field 'gridImgView'", ImageView.class);
		gridClickTarget = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGridImgClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.imgview_list, "field 'listImgView' and method 'onLIstImgClicked'");
		target.listImgView = Utils.castView(view, R.id.imgview_list, "field 'listImgView'", ImageView.class);
		listClickTarget = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLIstImgClicked(p0);
			}
		});
		// The sort card is bound only for its click; the fragment has no field for it.
		view = Utils.findRequiredView(source, R.id.cardview_sort_option, "method 'onSortOptionClicked'");
		sortOptionClickTarget = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSortOptionClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		BrandItemFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared right after the null check, so a second unbind throws at that check.
		this.target = null;

		target.brandsRecyclerView = null;
		target.itemsRecyclerView = null;
		target.emptyItemsTxtView = null;
		target.mostPopularSpinner = null;
		target.swipeRefreshLayout = null;
		target.priceLimitCardView = null;
		target.priceLimitTxtView = null;
		target.sortOptionTxtView = null;
		target.gridImgView = null;
		target.listImgView = null;

		// Removing the listeners releases the anonymous listeners' hold on the fragment, which
		// each of them captured as target.
		priceLimitClickTarget.setOnClickListener(null);
		priceLimitClickTarget = null;
		gridClickTarget.setOnClickListener(null);
		gridClickTarget = null;
		listClickTarget.setOnClickListener(null);
		listClickTarget = null;
		sortOptionClickTarget.setOnClickListener(null);
		sortOptionClickTarget = null;
	}

	private View priceLimitClickTarget;
	private View gridClickTarget;
	private View listClickTarget;
	private View sortOptionClickTarget;
}
