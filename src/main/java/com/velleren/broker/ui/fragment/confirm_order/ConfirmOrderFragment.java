/*
 * Shows an order's items, their total and a delivery address. The items come either straight from
 * the arguments as a list or, when only an order id is given, from ConfirmOrderPresenter, whose
 * answer arrives in onGetOrderSuccess or onGetOrderFailed while a progress dialog is shown. Each
 * item's total string is parsed and added into total, which is displayed. totalPayment adds the
 * fixed tips of 6 to it. A successful submission sends the user back to a new CategoriesFragment
 * through the activity listener.
 */
package com.velleren.broker.ui.fragment.confirm_order;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.ui.Util;
import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.network.models.ItemOrder;
import com.velleren.broker.network.models.OrderItemDetail;
import com.velleren.broker.ui.adapter.OrderItemAdapter;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderFragment extends BaseFragment implements ConfirmOrderContract.ConfirmOrderView {
    /**
     * Argument keys; this screen reads EXTRA_OREDER_LIST as a list of OrderItemDetail,
     * EXTRA_ORDER_ID as an order id string and EXTRA_LOC as a DeliveryAddress.
     */
    public static  final String EXTRA_CART_LIST = "EXTRA_CART_LIST";
    public static  final String EXTRA_OREDER_LIST = "EXTRA_ORDER_LIST";
    public static  final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    public static  final String PAYMENT_SELECTION = "PAYMENT_SELECTION";
    public static  final String EXTRA_LOC = "EXTRA_LOC";


    // adapter
    private OrderItemAdapter adapter;

    // list of items
    private List<OrderItemDetail> orderDetailsList;

    // interface  with activity
    private CategoriesFragment.MainActivityListener mListener;

    private ProgressDialog progressDialog;

    // presenter
    private ConfirmOrderContract.ConfirmOrderPresenter presenter;

    /**
     * Added to the item total to give totalPayment; for items totalling 14.5, totalPayment is
     * 20.5.
     */
    private float tips = 6;
    /**
     * Running sum of item totals starting at 0; both load paths add to this field rather than
     * resetting it.
     */
    private float total;
    private float totalPayment;

    @BindView(R.id.recycler_order_items)
    RecyclerView orderItemsRecycler;
    @BindView(R.id.txtview_total)
    TextView totalTxtView;
    @BindView(R.id.txtview_address)
    TextView addressTxtView;
    @BindView(R.id.txtview_region)
    TextView regionTxtView;
    @BindView(R.id.txtview_tot)
    TextView blockTxtView;
    @BindView(R.id.txtview_road)
    TextView buildingTxtView;
    @BindView(R.id.txtview_apartment)
    TextView flatTxtView;
    @BindView(R.id.txtview_notes)
    TextView notesTxtView;



    private DeliveryAddress deliveryAddress;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (CategoriesFragment.MainActivityListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public static  ConfirmOrderFragment newInstance() {
        return new ConfirmOrderFragment();
    }



    @Override
    protected int getResourceId() {
        return R.layout.fragment_confirm_order;
    }

    @Override
    protected void initUI() {
        presenter = new ConfirmOrderPresenter(getContext(),this);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));

        // initData must run first so that initRecycler hands the argument list, not an empty one,
        // to the adapter.
        initData();
        initRecycler();


    }

    // initialize data items and address
    private void initData() {
        if (getArguments() != null) {
            // A ready item list takes precedence; the order id is used only when no list is given.
            if (getArguments().containsKey(EXTRA_OREDER_LIST)) {
                orderDetailsList = getArguments().getParcelableArrayList(EXTRA_OREDER_LIST);

                for (OrderItemDetail item : orderDetailsList) {
                    // Null or blank totals are skipped, while a non-numeric one makes
                    // Float.parseFloat throw NumberFormatException, which nothing here catches;
                    // for totals "2.5", "" and "3", total becomes 5.5.
                    if (item.getTotal() != null && !item.getTotal().trim().isEmpty()){
                        float order = Float.parseFloat(item.getTotal());
                        total = total + order;
                    }

                }
                totalTxtView.setText(String.valueOf(total) + " " + getString(R.string.bhd));
                totalPayment = total + tips;

            } else if (getArguments().containsKey(EXTRA_ORDER_ID)) {

                progressDialog.show();

                String orderId = getArguments().getString(EXTRA_ORDER_ID);
                presenter.getOrderDetails(orderId);
            }


            // The address argument is checked separately from the item source, so it is applied on
            // either path.
            if (getArguments().containsKey(EXTRA_LOC)) {
                deliveryAddress = getArguments().getParcelable(EXTRA_LOC);
                loadAddress(deliveryAddress);
            }
        }
    }

    private void loadAddress(DeliveryAddress deliveryAddress) {
        addressTxtView.setText(deliveryAddress.getRoad());
        // The region's name, as the order screen shows it; getRegion() is its id.
        regionTxtView.setText(Util.getLocale(getContext()).equals("ar") ? deliveryAddress.getRegionName().getNameAr() : deliveryAddress.getRegionName().getNameEn());
        blockTxtView.setText(deliveryAddress.getCollection());
        buildingTxtView.setText(deliveryAddress.getBuilding());
        flatTxtView.setText(deliveryAddress.getApartment());
        notesTxtView.setText(deliveryAddress.getDeliveryGuide());
    }

    private void initRecycler() {
        // On the order-id path the list is still null here, so the recycler starts empty until
        // initOrderData supplies the fetched details.
        if (orderDetailsList == null) {
            orderDetailsList = new ArrayList<>();
        }

        adapter = new OrderItemAdapter(getContext(), orderDetailsList);
        orderItemsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        orderItemsRecycler.setAdapter(adapter);

    }



    @Override
    public void onSubmitOrderSuccess() {
        Toasty.success(getContext(),getString(R.string.order_completed_successfully),Toast.LENGTH_SHORT).show();

        if (mListener != null) {
            // Replaces this screen with a fresh categories screen titled with the main string.
            mListener.replaceFragment(new CategoriesFragment(), getString(R.string.main));
        }

    }

    @Override
    public void onSubmitOrderFailed(String message) {
    }

    @Override
    public void onGetOrderSuccess(ItemOrder response) {
        // Skipped once the activity is gone or finishing, so neither the dialog nor the views are
        // touched while the screen is going away.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
            initOrderData(response);
        }
    }

    private void initOrderData(ItemOrder order) {
        // The item list and the total are applied only when the order has at least one delivery
        // address; the first address is the one shown.
        if (order.getDeliveryAddress() != null && order.getDeliveryAddress().size() > 0) {
            loadAddress(order.getDeliveryAddress().get(0));

            orderDetailsList = order.getDetials().getDetails();

            for (OrderItemDetail item : orderDetailsList) {
                if (item.getTotal() != null && !item.getTotal().trim().isEmpty()){
                    float orderPrice = Float.parseFloat(item.getTotal());
                    total = total + orderPrice;
                }
            }

            // A new adapter is built because orderDetailsList now refers to the fetched list, not
            // the one given to the earlier adapter.
            initRecycler();

            totalTxtView.setText(String.valueOf(total) + " " + getString(R.string.bhd));
            totalPayment = total + tips;
        }
    }

    @Override
    public void onGetOrderFailed(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
            Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the activity to remove the toolbar elevation when this screen is destroyed.
        if (mListener != null)
            mListener.removeToolbarElevation();
    }


}
