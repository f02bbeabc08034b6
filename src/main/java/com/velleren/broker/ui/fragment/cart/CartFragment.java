/*
 * Shows the shopping cart, totals its cost with a delivery fee, and hands the order to the address
 * step. During setup the fragment asks its CartPresenter for delivery ways and cart items, and the
 * answers come back through the CartView callbacks. Those callbacks fill the list, preselect the
 * first delivery way, request its fee and redraw the totals in three text views. The fields sum
 * and deliveryFees are shared by the cart and fee callbacks, so whichever answer arrives last
 * redraws the full total. Pressing confirm turns each cart item into an OrderItemDetail and opens
 * AddressFragment with the order, delivery way and fee as arguments.
 */
package com.velleren.broker.ui.fragment.cart;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.network.models.CartItem;
import com.velleren.broker.network.models.DeliveryFeesResponse;
import com.velleren.broker.network.models.DeliveryWay;
import com.velleren.broker.network.models.ItemObj;
import com.velleren.broker.network.models.Promocode;
import com.velleren.broker.network.models.OrderItemDetail;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.CartItemAdapter;
import com.velleren.broker.ui.fragment.address.address_details.RegionsAdapter;
import com.velleren.broker.ui.dialog.DeliverWayDialog;
import com.velleren.broker.ui.fragment.address.AddressFragment;
import com.velleren.broker.ui.fragment.cart.listeners.CartItemListener;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseAddFavFragment implements CartContract.CartView, SwipeRefreshLayout.OnRefreshListener, CartItemListener {

    @BindView(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @BindView(R.id.recycler_cart_items)
    RecyclerView cartItemsRecycler;
    @BindView(R.id.layout_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_items)
    RelativeLayout itemsLayout;
    @BindView(R.id.layout_confirm)
    LinearLayout confirmLayout;
    @BindView(R.id.txtview_cost)
    TextView sumTxtView;
    @BindView(R.id.txtview_delivery_fees)
    TextView deliveryFeesTxtView;
    @BindView(R.id.txtview_total)
    TextView totalWithAddedValTxtView;
    @BindView(R.id.spinner_lookup)
    TextView lookupSpinner;
    private DeliverWayDialog deliverWayDialog;
    @BindView(R.id.layout_spinner)
    View spinnerView;
    /**
     * Created in initUI and also returned by getPresenter, so the base class's favorite calls go
     * through this same object; it is null before initUI runs.
     */
    private CartPresenter presenter;
    private CartItemAdapter adapter;
    /**
     * Host activity, cast in onAttach; it stays null if the host is not a MainActivityListener,
     * and then cart count updates and the confirm navigation are skipped.
     */
    private CategoriesFragment.MainActivityListener mListener;
    private RegionsAdapter locationSpinnerAdapter;
    /**
     * The list given to CartItemAdapter at creation, and the list the confirm handler turns into
     * order lines.
     */
    private ArrayList<CartItem> cartItemList;
    /**
     * Cart cost from presenter.getSum for the latest non-empty cart; it is 0 until items arrive.
     */
    private double sum;
    private List<String> favIdList;
    private List<DeliveryWay> deliveryWayList;
    /**
     * Null until a way is picked in the dialog or the first returned way is preselected; confirm
     * refuses to continue while it is null.
     */
    private DeliveryWay selectedDeliveryWay;
    double promocodeVal = 0;
    private Promocode promocode;
    private DeliveryAddress selectedDeliveryAddress;
    /**
     * deliveryFees keeps the last parsed fee and is 0 until one arrives; totalAfterAddedValue is
     * sum plus deliveryFees, recomputed in setTotalVal.
     */
    private double totalAfterAddedValue, deliveryFees;

    private ItemObj itemObj;
    /**
     * Soft input mode of the host window before this fragment changed it; onDestroy restores it.
     */
    private int originalMode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a MainActivityListener only prints the cast failure and leaves
        // mListener null.
        try {
            mListener = (CategoriesFragment.MainActivityListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initUI() {
        // The presenter must exist before initRecyclerView, which reads favorites from it and
        // starts the first cart load.
        presenter = new CartPresenter(this, getContext(), this, Util.getLocale(getContext()));

        cartItemList = new ArrayList<>();
        initRecyclerView();

        // Delivery ways are requested before the dialog is built, so the dialog starts with
        // whatever deliveryWayList holds now; onDeliveryWaysReturnedSuccessfully later pushes the
        // fetched list into it.
        presenter.getDeliveryWays();
        // Picking a way requests its fee, records the way for the confirm step and shows its name
        // in the spinner text.
        deliverWayDialog = new DeliverWayDialog(getContext(), deliveryWayList, selectedDeliveryWay -> {
            presenter.getDeliveryFees(selectedDeliveryWay.getId());
            this.selectedDeliveryWay = selectedDeliveryWay;
            lookupSpinner.setText(selectedDeliveryWay.getName());
            deliverWayDialog.dismiss();
        });

        spinnerView.setOnClickListener(view -> {
            deliverWayDialog.show();

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current mode is read before it is overwritten; otherwise onDestroy would restore
        // ADJUST_RESIZE instead of the host's own setting.
        originalMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getWindow().setSoftInputMode(originalMode);

    }
    private void initRecyclerView() {
        adapter = new CartItemAdapter(getContext(), cartItemList , presenter.getFavorites(getContext()), this);
        cartItemsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        cartItemsRecycler.setAdapter(adapter);
        // The refresh indicator stays on until onCartItemsReturned or onGetCartsFailed turns it
        // off.
        swipeRefreshLayout.setRefreshing(true);
        reload();
    }

    private void initLookupSpinner(List<DeliveryWay> deliveryWayList) {
    }

    private void reload() {
        presenter.fetchCartItems();
        // The listener is set again on every reload and replaces the previous one, so pull to
        // refresh stays wired to onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onCartItemsReturned(List<CartItem> cartItems, String cartSize) {
        // UI updates are skipped if the activity is gone, but the refresh indicator is still
        // stopped after this block.
        if (getActivity() != null && !getActivity().isFinishing()) {

            // cartSize goes to the host even when the item list is empty.
            if (cartSize != null && mListener != null)
                mListener.setCartCount(cartSize);
            // A null or empty list shows the empty layout and hides the list, the confirm bar and
            // the refresh layout; sum then keeps its previous value.
            if (cartItems != null && cartItems.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                itemsLayout.setVisibility(View.VISIBLE);
                // The adapter's own list is cleared and refilled in place, and
                // notifyDataSetChanged then redraws every row.
                adapter.getCartItemList().clear();
                adapter.getCartItemList().addAll(cartItems);
                adapter.notifyDataSetChanged();
                sum = presenter.getSum(cartItems);
                Log.d("subm" ,sum +"   ");
                confirmLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                setTotalVal();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                itemsLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Example: a sum of 12.5 and deliveryFees of 1.5 give a totalAfterAddedValue of 14; each
     * amount goes through Util.removeTrailingZeros and gets the bhd string appended.
     */
    private void setTotalVal() {
        sumTxtView.setText(Util.removeTrailingZeros(sum) + " " + getString(R.string.bhd));
        totalAfterAddedValue = sum + deliveryFees;
        deliveryFeesTxtView.setText(Util.removeTrailingZeros(deliveryFees) + " " + getString(R.string.bhd));
        totalWithAddedValTxtView.setText(Util.removeTrailingZeros(totalAfterAddedValue) + " " + getString(R.string.bhd));
    }

    @Override
    public void onGetCartsFailed(String errorMsg) {
        Toasty.error(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDeletedFromCartSuccess(String successMessage) {
        Toast.makeText(getContext(), successMessage, Toast.LENGTH_SHORT).show();
        // Reloading fetches the cart again, and the refresh indicator set in onDeleteItem is
        // cleared when the new items arrive.
        reload();
    }

    @Override
    public void onDeleteFromCartFailed(String errorMessage) {
        swipeRefreshLayout.setRefreshing(false);
        Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onGetPromocodeSuccess(Promocode promocode) {
    }

    @Override
    public void onGetPromocodeFailed(String errorMessage) {
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeliveryWaysReturnedSuccessfully(List<DeliveryWay> deliveryWays) {
        // Saved first so that the dialog gets the same list that later selections come from.
        this.deliveryWayList = deliveryWays;
        initLookupSpinner(deliveryWays);
        deliverWayDialog.setDeliveryWayList(deliveryWayList);
        // The first way is preselected and its fee requested, so a cart can be confirmed without
        // opening the dialog; a null or empty list leaves the selection null.
        if (deliveryWayList != null && deliveryWayList.size() > 0) {
            selectedDeliveryWay = deliveryWays.get(0);
            presenter.getDeliveryFees(deliveryWays.get(0).getId());
            lookupSpinner.setText(selectedDeliveryWay.getName());
        }
    }

    @Override
    public void onDeliveryWaysFailed(String errorMessage) {

    }

    @Override
    public void onDeliveryFeesReturnedSuccessfully(DeliveryFeesResponse deliveryFeesResponse) {
        // A null or blank fee keeps the previous deliveryFees; a non-numeric value makes
        // Double.parseDouble throw NumberFormatException.
        if (deliveryFeesResponse.getFees() != null && !deliveryFeesResponse.getFees().trim().isEmpty()) {
            deliveryFees = Double.parseDouble(deliveryFeesResponse.getFees());
            // Totals may be drawn before the cart arrives: with a fee of "2" and sum still 0 the
            // total shows 2, and onCartItemsReturned later redraws it with the real sum.
            if (getActivity() != null && !getActivity().isFinishing())
                setTotalVal();
        }
    }

    @Override
    public void onDeliveryFeesFailed(String errorMessage) {
        Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        presenter.fetchCartItems();
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClicked(View view) {

        // Without a delivery way no order is built; the user is told to pick one and nothing else
        // happens.
        if (selectedDeliveryWay == null) {
            Toasty.error(getContext(), getString(R.string.select_delivery_way), Toast.LENGTH_SHORT).show();
            return;
        }

        if (mListener != null) {


            ArrayList<OrderItemDetail> orderList = new ArrayList<>();

            if (cartItemList != null && cartItemList.size() > 0) {
                for (CartItem cartItem : cartItemList) {

                    // Prices arrive as strings; a null or non-numeric price makes parseDouble
                    // throw and ends the handler.
                    double price = Double.parseDouble(cartItem.getItem().getMainData().getPrice());

                    // A non-blank hasOffer value replaces the regular price as the unit price.
                    if (cartItem.getItem().getMainData().getHasOffer() != null && !cartItem.getItem().getMainData().getHasOffer().trim().isEmpty())
                        price = Double.parseDouble(cartItem.getItem().getMainData().getHasOffer());


                    // Example: 3 items at an offer price of 2.5 give a subtotal of 7.5; the
                    // product is narrowed to float before it is turned into text.
                    float subtotal = (float) (cartItem.getNumber() * price);
                    orderList.add(new OrderItemDetail(cartItem.getCartId(), cartItem.getItem().getMainData().getId(), String.valueOf(price), cartItem.getColorId(), String.valueOf(cartItem.getNumber()), String.valueOf(subtotal), cartItem.getProperties()));
                }
            }

            // The arguments are passed under fixed key strings, so the fragment that reads them
            // must use the same names; the fee is the last value received and may still be 0.
            AddressFragment addressFragment = new AddressFragment();
            Bundle bundle = new Bundle();

            bundle.putParcelableArrayList("EXTRA_ORDER_LIST", orderList);
            if (selectedDeliveryWay != null){
                bundle.putString("EXTRA_DELIVERY_WAY", selectedDeliveryWay.getName());
                bundle.putString("EXTRA_DELIVERY_WAY_ID", selectedDeliveryWay.getId());
            }
            bundle.putDouble("EXTRA_DELIVERY_FEES", deliveryFees);
            bundle.putParcelableArrayList("EXTRA_CART_ITEM_LIST", cartItemList);
            bundle.putParcelable("EXTRA_PROMOCODE", promocode);
            addressFragment.setArguments(bundle);
            mListener.replaceFragment(addressFragment, getString(R.string.select_delivery_address));
        }

    }

    @Override
    public void onDeleteItem(CartItem cartItem) {
        // The indicator shows until the delete answer arrives: a failure clears it directly, and a
        // success clears it through the reload that follows.
        swipeRefreshLayout.setRefreshing(true);
        presenter.deleteItem(cartItem);
    }

    @Override
    public void onAddFav(ItemObj item) {

        // Reload the cached favorites before deciding whether to add or remove
        favIdList = presenter.getFavorites(getContext());
        if (favIdList == null || (item.getMainData() != null && !favIdList.contains(item.getMainData().getId()))) {
            favIdList = presenter.getFavorites(getContext());
        }
        // When the list exists, an item whose id is in it, or that has no main data, is removed;
        // otherwise the item is added.
        if (favIdList != null && (item.getMainData() == null || favIdList.contains(item.getMainData().getId())))
            removeItemFromFav(item);
        else
            addItemToFav(item);
    }

    protected void addItemToFav(ItemObj item) {

        // The item is kept in itemObj while the presenter request runs.
        itemObj = item;

        // The client id comes from getPresenter(), which returns this same presenter.
        presenter.addToFav(getPresenter().getClientId(), itemObj.getMainData().getId());
    }

    protected void removeItemFromFav(ItemObj item) {
        itemObj = item;
        presenter.removeFromFav(getPresenter().getClientId(), item.getMainData().getId());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAddToFavSuccess(String successMessage) {
        super.addFavSuccess(successMessage);
        // Favorites are read again after the change so that the adapter's rows match the stored
        // ids.
        adapter.setFavIdList(presenter.getFavorites(getContext()));
    }

    @Override
    public void onRemoveFavSuccess(String successMessage) {
        super.onRemoveFavSuccess(successMessage);
        adapter.setFavIdList(presenter.getFavorites(getContext()));
    }

    @Override
    public void onAddToFavFailed(String errorMessage) {
        Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected AddFavContract.AddFavPresenrer getPresenter() {
        // Returning the cart presenter makes BaseAddFavFragment send its favorite requests through
        // it.
        return presenter;
    }


    @Override
    protected int getResourceId() {
        return R.layout.fragment_cart;
    }
}
