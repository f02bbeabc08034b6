/*
 * Shows a bottom sheet that totals an order, applies an optional promo code, adds a fixed service
 * amount and forwards everything to the confirm-order screen. onAttach takes the host as the
 * listener used for navigation. onCreateView binds the views and then calls bindOrderData, which
 * reads the argument Bundle, so the TextViews exist before totals are written. The pay button
 * builds a new Bundle from the stored values and asks the listener to show ConfirmOrderFragment,
 * while the cancel button pops the back stack.
 */
package com.velleren.broker.ui.fragment.card_details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.network.models.CartItem;
import com.velleren.broker.network.models.Promocode;
import com.velleren.broker.network.models.OrderItemDetail;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.confirm_order.ConfirmOrderFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class CardDetailsFragment extends BottomSheetDialogFragment {

    @BindView(R.id.txtview_total_val)
    TextView totalValTxtView;
    @BindView(R.id.txtview_service_payment)
    TextView tipsTxtView;
    @BindView(R.id.txtview_total_payment)
    TextView totalPaymentTxtView;

    private CategoriesFragment.MainActivityListener mListener;
    /**
     * Fixed service amount, shown as the tip and added to every payment total.
     */
    private float tips = 6.0f;
    /**
     * total holds the summed order lines after any discount; totalPayment is total plus tips.
     */
    private float total, totalPayment;
    private ArrayList<OrderItemDetail> orderDetailsList;
    private DeliveryAddress deliveryAddress;
    private Promocode promocode;
    private ArrayList<CartItem> cartItemList;
    private String paymentSelection;

    /**
     * Argument keys shared with the Bundle given to ConfirmOrderFragment; the payment choice uses
     * the literal key "PAYMENT_SELECTION" instead of a constant.
     */
    public static final String EXTRA_LOC = "EXTRA_LOC";
    public static final String EXTRA_OREDER_LIST = "EXTRA_ORDER_LIST";
    public static final String EXTRA_CART_ITEM_LIST = "EXTRA_CART_ITEM_LIST";

    public static final String EXTRA_PROMOCODE = "EXTRA_PROMOCODE";

    public CardDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement MainActivityListener the cast fails, the error is
            // only printed and mListener stays null.
            mListener = (CategoriesFragment.MainActivityListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_details, container, false);
        // Views must be bound before bindOrderData runs, because it writes into the three
        // TextViews.
        ButterKnife.bind(this, view);
        bindOrderData();
        return view;
    }

    private void bindOrderData() {
        if (getArguments() != null) {
            // The promo code is read before the order list because the discount is applied while
            // the totals are computed.
            if (getArguments().containsKey(EXTRA_PROMOCODE)) {
                promocode = getArguments().getParcelable(EXTRA_PROMOCODE);
            }
            if (getArguments().containsKey(EXTRA_CART_ITEM_LIST)) {
                cartItemList = getArguments().getParcelableArrayList(EXTRA_CART_ITEM_LIST);

            }
            if (getArguments().containsKey("PAYMENT_SELECTION")) {
                paymentSelection = getArguments().getString("PAYMENT_SELECTION");
            }
            if (getArguments().containsKey(EXTRA_OREDER_LIST)) {
                orderDetailsList = getArguments()
                        .getParcelableArrayList(EXTRA_OREDER_LIST);
                // Null or blank line totals are skipped and the rest are parsed and added, so
                // "4.5" and "10" give a total of 14.5.
                for (OrderItemDetail order : orderDetailsList) {
                    if (order.getTotal() != null && !order.getTotal().trim().isEmpty()) {
                        float tot = Float.parseFloat(order.getTotal());
                        total += tot;
                    }
                }
                if (promocode != null) {
                    String type = promocode.getType();
                    if (type != null) {
                        // "1": percentage discount, "2": flat discount
                        if (type.equals("1")) {
                            if (promocode.getValue() != null && !promocode.getValue().trim().isEmpty()) {
                                if (total > 0) {
                                    // The success toast appears only for percentage codes that
                                    // have a value and are applied to a positive total.
                                    Toasty.success(getContext(), getString(R.string.promocode_activated), Toast.LENGTH_SHORT).show();
                                    double promocodeVal = Double.parseDouble(promocode.getValue());
                                    // The value is a percentage: with total 20.0 and "10" it
                                    // becomes 0.10, so 2.0 is taken off and the total becomes
                                    // 18.0.
                                    promocodeVal = promocodeVal / 100;
                                    total -= (promocodeVal * total);
                                }
                            }
                        } else if (type.equals("2")) {
                            // Example: total 20.0 with value "5" becomes 15.0; a larger value
                            // brings it to 0.
                            if (total > 0) {
                                double promocodeVal = Double.parseDouble(promocode.getValue());
                                total = (float) Math.max(0, total - promocodeVal);
                            }
                        }

                    }
                }
                // Labels show the plain float text plus the currency suffix, e.g. "18.0 BHD", and
                // with the 6.0 tip totalPayment becomes 24.0.
                totalValTxtView.setText(String.valueOf(total) + " " + "BHD");
                tipsTxtView.setText(String.valueOf(tips));
                totalPayment = total + tips;
                totalPaymentTxtView.setText(totalPayment + " " + "BHD");
            }
            // The delivery address is only stored here and passed on when paying.
            if (getArguments().containsKey(EXTRA_LOC)) {
                deliveryAddress = getArguments().getParcelable(EXTRA_LOC);
            }
        }
    }

    @OnClick(R.id.btn_pay)
    public void onPayBtnClicked(View view) {
        // The next screen's arguments are built from the fields set in bindOrderData, and any
        // field whose key was absent is passed on as null.
        ConfirmOrderFragment frag = new ConfirmOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_LOC, deliveryAddress);
        bundle.putParcelableArrayList(EXTRA_OREDER_LIST, orderDetailsList);
        // The cart list goes out under the literal key "EXTRA_CART_LIST", not
        // EXTRA_CART_ITEM_LIST.
        bundle.putParcelableArrayList("EXTRA_CART_LIST", cartItemList);
        bundle.putString("PAYMENT_SELECTION", paymentSelection);
        bundle.putParcelable(EXTRA_PROMOCODE, promocode);
        frag.setArguments(bundle);
        mListener.replaceFragment(frag, getString(R.string.confirm_order));
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelBtnClicked(View view) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Only the first loop pass calls popBackStack, so each click pops one entry, and nothing
        // happens when the back stack is empty.
        if (fm.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                if (i < 1) {
                    fm.popBackStack();
                }
            }
        }

    }



}
