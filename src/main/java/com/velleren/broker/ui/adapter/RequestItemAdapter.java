/*
 * Shows a list of orders as one flat RecyclerView in which each order is a header row followed by
 * one row per detail item, and tapping a header opens or closes its detail rows. initLists maps
 * every adapter position to either an order or a detail in shared hash maps. getItemViewType,
 * getItemCount and onBindViewHolder all read from those maps, so the maps must be rebuilt whenever
 * the orders change, as setItems does. Expansion state lives in two lists, one of visible details
 * and one of open header positions, and each toggle redraws the whole list. Taps on a header's
 * follow view or on a detail row go to a RequestSelectedListener.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.ItemOrder;
import com.velleren.broker.network.models.OrderItemDetail;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.listeners.RequestSelectedListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ItemOrder> orders;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Adapter position of each detail row to its detail; together with headerPositionList its keys
     * cover 0 to getItemCount() - 1 with no gaps and no overlap.
     */
    private HashMap<Integer, OrderItemDetail> subItemsHash = new HashMap<>();
    /**
     * Adapter position of each order header row to its order.
     */
    private HashMap<Integer, ItemOrder> headerPositionList = new HashMap<>();
    /**
     * Header position to that order's detail list, which may be null or empty; a header tap uses
     * it to find the details to toggle.
     */
    private HashMap<Integer, List<OrderItemDetail>> headerItems = new HashMap<>();
    /**
     * Details currently shown; a detail row not in this list is bound with zero size. Membership
     * is tested with the details' equals.
     */
    private List<OrderItemDetail> expandedPosList = new ArrayList<>();
    /**
     * Header positions whose card is drawn open, with the top-only background.
     */
    private List<Integer> expandedHeaderList = new ArrayList<>();
    /**
     * Position of the most recently bound header row.
     */
    int lastHeaderPos = -1;
    /**
     * Only distinctness matters: onCreateViewHolder checks viewType against the header value and
     * treats anything else as a detail row.
     */
    private static final int VIEW_TYPE_ITEM = 234;
    private static final int VIEW_TYPE_HEADER = 123;
    private RequestSelectedListener listener;
    private String lang;

    public RequestItemAdapter(Context context, List<ItemOrder> orders, RequestSelectedListener listener) {
        this.context = context;
        this.orders = orders;
        layoutInflater = LayoutInflater.from(context);
        // Read once here and used for detail names; header rows read the locale again on each
        // bind.
        lang = Util.getLocale(context);
        this.listener = listener;
        // Positions must be mapped before RecyclerView first asks for getItemCount.
        initLists();
    }


    // Flattens orders into adapter positions: each order header is followed by its detail rows.
    private void initLists() {
        // Example with two orders holding 2 and 0 details: order A at 0, its details at 1 and 2,
        // order B at 3, so getItemCount returns 4.
        if (orders != null && orders.size() > 0) {
            int headerPos = 0;
            for (ItemOrder order : orders) {
                headerPositionList.put(headerPos, order);
                int itemNextPos = headerPos + 1;
                // getDetials() must be non-null for each order or this throws; a null or empty
                // detail list just leaves the header with no rows after it.
                List<OrderItemDetail> details = order.getDetials().getDetails();
                headerItems.put(headerPos, details);
                if (details != null && details.size() > 0) {
                    for (OrderItemDetail detail : details) {
                        subItemsHash.put(itemNextPos, detail);
                        itemNextPos = itemNextPos + 1;
                    }
                }
                // The next header goes right after the last detail, which keeps positions
                // contiguous.
                headerPos = itemNextPos;
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.cell_request_item, parent, false);
            return new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_request_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddViewHolder) {
            // position is a header key here because getItemViewType picked the header type from
            // this same map.
            ItemOrder order = headerPositionList.get(position);
            lastHeaderPos = position;
            AddViewHolder addHolder = (AddViewHolder) holder;
            addHolder.totalPaymentTxtView.setText(order.getTotal() + " " + context.getString(R.string.bhd));
            addHolder.orderNumTxtView.setText(order.getId());

            if (position == 0) {
                addHolder.bottomSeparatorView.setVisibility(View.GONE);
                addHolder.topSeparatorView.setVisibility(View.GONE);
            } else {
                addHolder.topSeparatorView.setVisibility(View.GONE);
                addHolder.bottomSeparatorView.setVisibility(View.GONE);
            }

            // An open header gets a background with only the top rounded, so it joins visually
            // with the detail rows below it.
            if(expandedHeaderList != null && expandedHeaderList.contains(position)){
                addHolder.parentView.setBackground(context.getResources().getDrawable(R.drawable.layout_card_bg_top));
            }else{
                addHolder.parentView.setBackground(context.getResources().getDrawable(R.drawable.layout_complete_border));
            }

            String locale = Util.getLocale(context);
            if (locale != null && !locale.trim().isEmpty()) {
                // Mirrors the car icon for Arabic layouts.
                if (locale.equals("ar")) {
                    addHolder.carImgView.setRotationY(180);
                }
            }

            addHolder.followOrderView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onFollowOrderSelected(order);
                }
            });


            // Flips each of the header's details on its own: a shown detail is hidden and a hidden
            // one shown. The header is removed from the open list when any detail is removed and
            // added when any is added. For example, with both details hidden, one tap shows both
            // and marks the header open; a second tap hides both and clears it.
            addHolder.rootView.setOnClickListener(view -> {
                if (expandedPosList != null && headerItems.containsKey(position)) {
                    List<OrderItemDetail> list = headerItems.get(position);
                    if (list != null && list.size() > 0) {
                        for (OrderItemDetail detail : list) {
                            if (expandedPosList.contains(detail)) {
                                expandedPosList.remove(detail);
                                if(expandedHeaderList.contains(position)){
                                    expandedHeaderList.remove(expandedHeaderList.indexOf(position));
                                }
                            } else {
                                expandedPosList.add(detail);
                                if(!expandedHeaderList.contains(position)){
                                    expandedHeaderList.add(position);
                                }
                            }
                        }
                        // Redraws every row, because a toggle changes several detail rows' sizes
                        // and the header's background.
                        notifyDataSetChanged();
                    }
                }
            });


        } else if (holder instanceof ItemViewHolder) {
            // position is a detail key here, because every non-header position in the maps is one.
            OrderItemDetail detail = subItemsHash.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // A detail followed by another detail gets side lines. The last detail of an order,
            // whose next position is a header or past the end, gets the rounded bottom.
            if(subItemsHash.containsKey(position+1)){
                itemHolder.rootView.setBackground(context.getResources().getDrawable(R.drawable.layout_side_lines));
            }else{
                itemHolder.rootView.setBackground(context.getResources().getDrawable(R.drawable.layout_card_bg_bottom));
            }


            // Finds the full order through a stub ItemOrder that carries only the detail's master
            // id. The lookup succeeds only if ItemOrder's equals treats that stub as equal to the
            // stored order; if nothing matches, the tap does nothing.
            itemHolder.rootView.setOnClickListener(view->{
                ItemOrder newOrder = new ItemOrder();
                if(detail != null){
                    newOrder.setId(detail.getOrderMasterId());
                }


                if(orders.contains(newOrder)){
                    ItemOrder order = orders.get(orders.indexOf(newOrder));
                    if(listener != null){
                        listener.onOrderSelected(order);
                    }
                }
            });

            // Hidden details stay in the adapter with zero-size layout params, so collapsing needs
            // no position changes. Both branches set the params on every bind because holders are
            // recycled between shown and hidden rows.
            if (expandedPosList.contains(detail)) {
                itemHolder.rootView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                itemHolder.rootView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }

            if (detail != null) {
                itemHolder.unitTxtView.setText(detail.getPrice() + " " + context.getString(R.string.bhd));
                itemHolder.quantityTxtView.setText(detail.getQuantity());
                itemHolder.priceTxtView.setText(detail.getTotal() + " " + context.getString(R.string.bhd));
            }

            if (detail != null && detail.getItemData() != null && detail.getItemData().getMainData() != null) {
                // lang must be non-null here, since equals is called on it directly.
                if (lang.equals("ar")) {
                    itemHolder.itemNameTxtView.setText(detail.getItemData().getMainData().getNameAr());
                } else {
                    itemHolder.itemNameTxtView.setText(detail.getItemData().getMainData().getNameEn());
                }


                // Uses the first image's name as the URL, with the logo while loading and on
                // error; items without images show the logo.
                if (detail != null && detail.getItemData() != null && detail.getItemData().getImages() != null && detail.getItemData().getImages().size() > 0) {
                    Picasso.get().load(detail.getItemData().getImages().get(0).getName())
                            .placeholder(context.getResources().getDrawable(R.drawable.splash_logo)).error(context.getResources().getDrawable(R.drawable.splash_logo)).into(itemHolder.itemImgView);
                } else {
                    Picasso.get().load(R.drawable.splash_logo).into(itemHolder.itemImgView);
                }
            } else {
                Picasso.get().load(R.drawable.splash_logo).into(itemHolder.itemImgView);
            }
        }
    }


    /**
     * Copies into the existing orders list, so the list given to the constructor is changed in
     * place. All three position maps are then rebuilt before the redraw. The expansion lists are
     * not cleared.
     */
    public void setItems(List<ItemOrder> loginOrderList) {
        orders.clear();
        orders.addAll(loginOrderList);
        headerPositionList.clear();
        subItemsHash.clear();
        headerItems.clear();
        initLists();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Headers plus details, including hidden details that are laid out at zero size.
        return headerPositionList.size() + subItemsHash.size();
    }


    /**
     * Views of one detail row; rootView is the part whose visibility and background change with
     * expansion.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView itemNameTxtView, unitTxtView, quantityTxtView, priceTxtView;
        ImageView itemImgView;
        View rootView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            unitTxtView = itemView.findViewById(R.id.txtview_unit);
            quantityTxtView = itemView.findViewById(R.id.txtview_quantity);
            priceTxtView = itemView.findViewById(R.id.txtview_price);
            itemNameTxtView = itemView.findViewById(R.id.txtview_item_name);
            itemImgView = itemView.findViewById(R.id.imgview_item);
            rootView = itemView.findViewById(R.id.root_view);


        }
    }

    /**
     * Views of an order header row.
     */
    public static class AddViewHolder extends RecyclerView.ViewHolder {

        RecyclerView itemsRecycler;
        TextView totalPaymentTxtView, orderNumTxtView;
        View topSeparatorView, bottomSeparatorView, rootView, followOrderView;
        ImageView carImgView;
        View parentView;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);

            totalPaymentTxtView = itemView.findViewById(R.id.txtview_total);
            itemsRecycler = itemView.findViewById(R.id.recycler_items);
            topSeparatorView = itemView.findViewById(R.id.separator_top);
            bottomSeparatorView = itemView.findViewById(R.id.separator_bottom);
            rootView = itemView.findViewById(R.id.layout_root);
            followOrderView = itemView.findViewById(R.id.layout_follow_order);
            carImgView = itemView.findViewById(R.id.imgview_car);
            parentView = itemView.findViewById(R.id.layout_bg);
            orderNumTxtView = itemView.findViewById(R.id.txtview_order_num);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position not mapped to an order is a detail row.
        if (headerPositionList.containsKey(position))
            return VIEW_TYPE_HEADER;
        else
            return VIEW_TYPE_ITEM;
    }
}
