/*
 * Binds the reservation layout's views to ReservationFragment's fields and routes the request
 * button's clicks to onRequestClicked. The constructor resolves every view from the given root by
 * its id. unbind then releases those references, so it must come after the constructor and may run
 * only once.
 */
package com.velleren.broker.ui.fragment.travel.reservation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class ReservationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this is what lets a second unbind call be detected.
   */
  private ReservationFragment target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View view7f0a005c;

  public ReservationFragment_ViewBinding(final ReservationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if an id is missing from the layout or has the wrong view type, the
    // lookup throws, naming the field in the message.
    target.photosLayout = Utils.findRequiredViewAsType(source, R.id.layout_photos, "field 'photosLayout'", LinearLayout.class);
    target.tripPhotosRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_trip_photos, "field 'tripPhotosRecycler'", RecyclerView.class);
    target.durationTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_travel_duration, "field 'durationTxtView'", TextView.class);
    target.transporterTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_transporter, "field 'transporterTxtView'", TextView.class);
    target.hotelClassTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_hotel, "field 'hotelClassTxtView'", TextView.class);
    target.priceTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_price, "field 'priceTxtView'", TextView.class);
    target.countryImgView = Utils.findRequiredViewAsType(source, R.id.imgview_country, "field 'countryImgView'", ImageView.class);
    target.termsConditionsTxtView = Utils.findRequiredViewAsType(source, R.id.textview_terms_conditions, "field 'termsConditionsTxtView'", TextView.class);
    target.transporationLevelTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_transportation_level, "field 'transporationLevelTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_request, "method 'onRequestClicked'");
    view7f0a005c = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap opens
    // only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReservationFragment target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views from the old layout.
    target.photosLayout = null;
    target.tripPhotosRecycler = null;
    target.durationTxtView = null;
    target.transporterTxtView = null;
    target.hotelClassTxtView = null;
    target.priceTxtView = null;
    target.countryImgView = null;
    target.termsConditionsTxtView = null;
    target.transporationLevelTxtView = null;

    view7f0a005c.setOnClickListener(null);
    view7f0a005c = null;
  }
}
