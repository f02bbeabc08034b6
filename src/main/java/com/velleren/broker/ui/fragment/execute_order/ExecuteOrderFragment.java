/*
 * Shows an order summary built from the fragment arguments (cart items, item totals, delivery fees
 * and way, delivery address), lets the user pick a payment method, and submits the order. initUI
 * creates the presenter, fills the summary and asks the presenter for payment methods; when they
 * arrive the payment list is built, and its selection callback stores the chosen id. The execute
 * button opens a confirmation dialog, whose continue callback shows a progress dialog and passes
 * the stored total, address, items and selection to the presenter. The presenter's view callbacks
 * then dismiss the progress and either reset the cart and go to the main screen or show an error.
 */
package com.velleren.broker.ui.fragment.execute_order;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.models.CartItem;
import com.velleren.broker.network.models.PaymentMethod;
import com.velleren.broker.network.models.OrderItemDetail;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.ExecuteOrderItemAdapter;
import com.velleren.broker.ui.adapter.PaymentAdapter;
import com.velleren.broker.ui.adapter.listeners.PaymentAdapterListener;
import com.velleren.broker.ui.dialog.ExecuteOrderDialog;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.execute_order.listeners.ExecuteOrderDialogListener;
import com.velleren.broker.ui.fragment.main.MainFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ExecuteOrderFragment extends BaseFragment implements ExecuteOrderContract.ExecuteOrderView, ExecuteOrderDialogListener, PaymentAdapterListener {

    /**
     * Argument keys read by bindOrderData; each key is read only when present, so any of them may
     * be absent.
     */
    public static final String EXTRA_LOC = "EXTRA_LOC";
    public static final String EXTRA_CART_ITEM_LIST = "EXTRA_CART_ITEM_LIST";
    public static final String EXTRA_OREDER_LIST = "EXTRA_ORDER_LIST";
    public static final String EXTRA_DELIVERY_FEES = "EXTRA_DELIVERY_FEES";
    public static final String EXTRA_DELIVERY_WAY = "EXTRA_DELIVERY_WAY";
    public static final String EXTRA_DELIVERY_WAY_ID= "EXTRA_DELIVERY_WAY_ID";
    public static final String EXTRA_PROMOCODE= "EXTRA_PROMOCODE";
    public static final String EXTRA_PROPS= "EXTRA_PROPS";

    @BindView(R.id.recycler_cart_items)
    RecyclerView itemsRecyclerView;
    @BindView(R.id.txtview_total_payment)
    TextView totalPaymentTxtView;
    @BindView(R.id.txtview_cost)
    TextView costTxtView;
    @BindView(R.id.txtview_region)
    TextView regionTxtView;
    @BindView(R.id.txtview_block)
    TextView blockTxtView;
    @BindView(R.id.txtview_road)
    TextView roadTxtView;
    @BindView(R.id.txtview_building)
    TextView buildingTxtView;
    @BindView(R.id.txtview_apartment)
    TextView apartmentTxtView;
    @BindView(R.id.txtview_phone)
    TextView phoneTxtView;
    @BindView(R.id.txtview_fees_val)
    TextView feesTxtView;
    @BindView(R.id.txtview_delivery_way_val)
    TextView deliveryWayValTxtView;
    @BindView(R.id.recycler_payment)
    RecyclerView paymentRecycler;

    /**
     * cartItemList only feeds the item list on screen, while orderDetailsList drives the cost
     * shown and is what gets sent with the order.
     */
    private ArrayList<CartItem> cartItemList;
    private ArrayList<OrderItemDetail> orderDetailsList;
    private double deliveryFees;
    private String deliveryWayStr;
    private String deliveryWayId;
    private String props;
    private String selectedDeliveryWay;
    /**
     * Stays null when the host activity doesn't implement the listener, because onAttach only logs
     * the cast failure; onSubmitOrderSuccess then skips the cart reset and navigation.
     */
    private CategoriesFragment.MainActivityListener mListener;
    private ExecuteOrderContract.ExecuteOrderPresenter presenter;
    private DeliveryAddress deliveryAddress;
    /**
     * Id of the chosen payment method; onExecuteOrderClicked won't open the confirmation while
     * this is null or blank.
     */
    private String paymentSelection;
    private PaymentAdapter paymentAdapter;
    /**
     * Sum of the item totals plus delivery fees, set in bindOrderData; it stays 0 when no order
     * list argument is given.
     */
    private double totalAfterAdded;
    /**
     * Created only in onContinueOrderClicked and dismissed by the presenter's view callbacks.
     */
    private ProgressDialog progressDialog;

    public static ExecuteOrderFragment newInstance() {
        return new ExecuteOrderFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_excute_order;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (CategoriesFragment.MainActivityListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initUI() {
        // The presenter has to exist before the steps below, because initPaymentRecycler calls it.
        presenter = new ExecuteOrderPresenter(getContext(), this);
        bindOrderData();
        initPaymentRecycler();
        // paymentAdapter is set only in onGetPaymentMethodsSuccess, which is delivered on the main
        // thread after initUI returns, so on first setup this leaves paymentSelection unset and
        // onPaymentMethodSelected fills it later.
        bindRadioGroupListener();
        // Relies on cartItemList, which bindOrderData has just read from the arguments.
        initRecyclerView();
    }

    private void initPaymentRecycler() {
        // The answer comes back later through onGetPaymentMethodsSuccess or
        // onGetPaymentMethodsFailed.
        presenter.getPaymentMethods(Util.getLocale(getContext()));
    }

    private void initRecyclerView() {
        ExecuteOrderItemAdapter adapter = new ExecuteOrderItemAdapter(getContext(), cartItemList);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemsRecyclerView.setAdapter(adapter);

    }

    private void bindRadioGroupListener() {
        if (paymentAdapter != null)
            paymentSelection = paymentAdapter.getSelectedPaymentMethod().getId();
    }

    /**
     * Copies each present argument into a field and fills the summary views; a missing key leaves
     * its field at the default (null or 0) and its views untouched.
     */
    private void bindOrderData() {
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_CART_ITEM_LIST)) {
                cartItemList = getArguments().getParcelableArrayList(EXTRA_CART_ITEM_LIST);
            }
            if(getArguments().containsKey(EXTRA_DELIVERY_FEES)) {
                deliveryFees = getArguments().getDouble(EXTRA_DELIVERY_FEES);
            }
            if(getArguments().containsKey(EXTRA_DELIVERY_WAY)) {
                deliveryWayStr= getArguments().getString(EXTRA_DELIVERY_WAY);
            }
            if(getArguments().containsKey(EXTRA_DELIVERY_WAY_ID)) {
                deliveryWayId= getArguments().getString(EXTRA_DELIVERY_WAY_ID);
            }
            if(getArguments().containsKey(EXTRA_PROPS)) {
                props= getArguments().getString(EXTRA_PROPS);
            }

            // Item totals are strings: null or blank ones are skipped and the rest are parsed and
            // summed, so a non-numeric total throws NumberFormatException. Example: totals "2.5"
            // and "1" with fees 0.5 give cost 3.5 for the cost view and 4.0 for totalAfterAdded.
            if (getArguments().containsKey(EXTRA_OREDER_LIST)) {
                double cost = 0.0f;
                orderDetailsList = getArguments().getParcelableArrayList(EXTRA_OREDER_LIST);
                for (OrderItemDetail orderDetails : orderDetailsList) {
                    if (orderDetails.getTotal() != null && !orderDetails.getTotal().trim().isEmpty()) {
                        cost += Double.parseDouble(orderDetails.getTotal());
                    }
                }
                costTxtView.setText(Util.removeTrailingZeros(cost) + " " + getString(R.string.bhd));
                // The fee and delivery-way views are filled only inside this branch, so they stay
                // empty when no order list is passed.
                feesTxtView.setText(Util.removeTrailingZeros(deliveryFees) + " " + getString(R.string.bhd));
                deliveryWayValTxtView.setText(deliveryWayStr);
                // Fees are added only after the cost view is set, so costTxtView shows items alone
                // while totalPaymentTxtView and totalAfterAdded include the fees.
                cost=cost+deliveryFees;
                totalAfterAdded=cost;
                String totalText= Util.removeTrailingZeros(cost);
                Log.d("subm",totalText+"   ");
                totalPaymentTxtView.setText(totalText + " " + getString(R.string.bhd));
            }
            if (getArguments().containsKey(EXTRA_LOC)) {
                deliveryAddress = getArguments().getParcelable(EXTRA_LOC);
                // The Arabic locale picks the Arabic region name; any other locale gets the
                // English one.
                String regionName = Util.getLocale(getContext()).equals("ar") ? deliveryAddress.getRegionName().getNameAr() : deliveryAddress.getRegionName().getNameEn();
                regionTxtView.setText(regionName);
                blockTxtView.setText(deliveryAddress.getCollection());
                roadTxtView.setText(deliveryAddress.getRoad());
                buildingTxtView.setText(deliveryAddress.getBuilding());
                apartmentTxtView.setText(deliveryAddress.getApartment());
                phoneTxtView.setText(deliveryAddress.getPhoneNum());
            }

        }
    }

    /**
     * This fragment is passed as the dialog's listener, so confirming in the dialog comes back as
     * onContinueOrderClicked; the total is handed over as the text of the double.
     */
    @OnClick(R.id.btn_execute_order)
    public void onExecuteOrderClicked(View view) {
        if (paymentSelection != null && !paymentSelection.trim().isEmpty()) {
            ExecuteOrderDialog executeOrderDialog = new ExecuteOrderDialog(getContext(), String.valueOf(totalAfterAdded),this);
            // A transparent window background leaves only the dialog's own layout visible.
            executeOrderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            executeOrderDialog.show();
        } else {
            Toasty.error(getContext(), getString(R.string.order_payment_empty), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onContinueOrderClicked() {
        progressDialog= new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        Log.d("orderdetailssss",orderDetailsList.toString()+"   ");
        // promocode and serviceTax go out empty, the address details are sent as the notes, and
        // fees are sent as the string form of the double, e.g. 0.5 becomes "0.5".
        presenter.onSubmitOrderClicked(presenter.getClientId(), deliveryAddress.getId(), paymentSelection, "", "", totalAfterAdded, deliveryAddress.getAddressDetails(),
                orderDetailsList, String.valueOf(deliveryFees), deliveryWayId,props);
      }

    @Override
    public void onSubmitOrderSuccess() {
        // Each view callback first checks that the activity is still present and not finishing
        // before touching the UI.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.success(getContext(), getString(R.string.order_completed_successfully), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            if (mListener != null) {
                // Clears both the cart badge and the stored cart count, then replaces this screen
                // with the main fragment.
                mListener.setCartCount("");
                SharedPrefsHelper.getInstance().setCartCount(getContext(),"");
                mListener.replaceFragment(new MainFragment(), getString(R.string.main));
            }
        }
    }

    @Override
    public void onClientDoesntExist() {
        // The presenter handles the rest of this case by clearing the stored user id and opening
        // the login screen, so here only the progress is closed.
        if (getActivity() != null && !getActivity().isFinishing()) {
             progressDialog.dismiss();
        }
    }

    @Override
    public void onSubmitOrderFailed(String msg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
            Toasty.error(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPaymentMethodsSuccess(List<PaymentMethod> paymentMethodList) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            Log.d("paymentmethodddd",paymentMethodList.size()+"  ");
            paymentAdapter= new PaymentAdapter(getContext(), paymentMethodList, this);
            paymentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            paymentRecycler.setAdapter(paymentAdapter);
        }
    }

    @Override
    public void onGetPaymentMethodsFailed(String error) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Invoked by the payment adapter when the user picks a method; this is how paymentSelection
     * normally gets set.
     */
    @Override
    public void onPaymentMethodSelected(PaymentMethod paymentMethod) {
        this.paymentSelection= paymentMethod.getId();
    }
}
