/*
 * Connects TravelFormFragment's annotated fields and click handlers to the views of its inflated
 * layout, and undoes that on unbind. The constructor fills each field with a required view of the
 * expected type. It also wires five clickable views to the fragment's handlers and keeps a
 * reference to each, so unbind can later remove its listener. unbind may run only once after
 * construction; it clears the fragment's fields and the listeners.
 */
package com.velleren.broker.ui.fragment.travel.form;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class TravelFormFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks the binding as already cleared.
   */
  private TravelFormFragment target;

  /**
   * Holds the departure-location view so unbind can detach its click listener; the four fields
   * below do the same for the arrival, date and send views.
   */
  private View view7f0a0161;

  private View view7f0a0064;

  private View view7f0a0276;

  private View view7f0a02b6;

  private View view7f0a005e;

  public TravelFormFragment_ViewBinding(final TravelFormFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type. A layout change therefore shows up at bind time rather than as a
    // later null.
    target.adultOverTwelbeEditTxt = Utils.findRequiredViewAsType(source, R.id.edittxt_adults_twelve_num, "field 'adultOverTwelbeEditTxt'", EditText.class);
    target.childEditTxt = Utils.findRequiredViewAsType(source, R.id.edittxt_achildren_num, "field 'childEditTxt'", EditText.class);
    target.daysBetweenTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_days_between, "field 'daysBetweenTxtView'", TextView.class);
    // The baby count field is looked up under a txtview id but cast to EditText, so the cast
    // succeeds only if the layout declares an EditText there.
    target.babyNumEditTxt = Utils.findRequiredViewAsType(source, R.id.txtview_baby_num, "field 'babyNumEditTxt'", EditText.class);
    target.infoRequestsEditTxt = Utils.findRequiredViewAsType(source, R.id.edittext_info_requests, "field 'infoRequestsEditTxt'", EditText.class);
    target.regionEditText = Utils.findRequiredViewAsType(source, R.id.edittext_region, "field 'regionEditText'", EditText.class);
    target.emailEditTxt = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'emailEditTxt'", EditText.class);
    target.phoneNumEditText = Utils.findRequiredViewAsType(source, R.id.edittext_phone, "field 'phoneNumEditText'", EditText.class);
    target.selectedDepartureDateTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_selected_departure_date, "field 'selectedDepartureDateTxtView'", TextView.class);
    target.selectedArrivalDateTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_selected_arrival_date, "field 'selectedArrivalDateTxtView'", TextView.class);
    target.departureCountryTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_departure_country, "field 'departureCountryTxtView'", TextView.class);
    target.arrivalCountryTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_arrival_country, "field 'arrivalCountryTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_departue_country, "method 'onDepartureClicked'");
    view7f0a0161 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDepartureClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_arrival_city, "method 'onArrivalClicked'");
    view7f0a0064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrivalClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtview_departure_date, "method 'onDepartureDateTxtViewClicked'");
    view7f0a0276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDepartureDateTxtViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtview_return_date, "method 'onReturnDateTxtViewClicked'");
    view7f0a02b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnDateTxtViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSendClicked'");
    view7f0a005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TravelFormFragment target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that reads these fields gets null.
    target.adultOverTwelbeEditTxt = null;
    target.childEditTxt = null;
    target.daysBetweenTxtView = null;
    target.babyNumEditTxt = null;
    target.infoRequestsEditTxt = null;
    target.regionEditText = null;
    target.emailEditTxt = null;
    target.phoneNumEditText = null;
    target.selectedDepartureDateTxtView = null;
    target.selectedArrivalDateTxtView = null;
    target.departureCountryTxtView = null;
    target.arrivalCountryTxtView = null;

    // Removing each click listener stops the views from calling back into the fragment.
    view7f0a0161.setOnClickListener(null);
    view7f0a0161 = null;
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
    view7f0a0276.setOnClickListener(null);
    view7f0a0276 = null;
    view7f0a02b6.setOnClickListener(null);
    view7f0a02b6 = null;
    view7f0a005e.setOnClickListener(null);
    view7f0a005e = null;
  }
}
