/*
 * Reads the order passed in its arguments, shows its number and date, and colours three step icons
 * from the order's follow value.
 */
package com.velleren.broker.ui.fragment.follow_order;

import android.widget.ImageView;
import android.widget.TextView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.ItemOrder;
import com.velleren.broker.ui.fragment.base.BaseFragment;

/**
 * How far the order in "ITEM_ORDER" has come: its follow value is 1 while it is processed, 2 while
 * it is on its way and 3 once delivered; each step reached is marked green.
 */
public class FollowOrderFragment extends BaseFragment {

    public static FollowOrderFragment newInstance() {
        return new FollowOrderFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_follow_order;
    }

    @Override
    protected void initUI() {
        // The arguments must hold the order under this key; without arguments the lookup fails.
        ItemOrder order = getArguments().getParcelable("ITEM_ORDER");
        ((TextView) rootView.findViewById(R.id.txtview_order_num)).setText(order.getId());
        ((TextView) rootView.findViewById(R.id.txtview_date)).setText(order.getDateAdded());
        // The follow value is parsed as a whole number, so a non-numeric value throws. Icon i
        // turns green when i is below the value: for 2, processing and delivery are green and
        // delivered stays gray; 0 leaves all gray, and anything above 3 marks all green.
        int step = Integer.parseInt(order.getFollow());
        int[] steps = {R.id.imgview_processing, R.id.imgview_delivery_phase, R.id.imgview_delivered};
        for (int i = 0; i < steps.length; i++) {
            ((ImageView) rootView.findViewById(steps[i])).setImageResource(i < step ? R.drawable.follow_green : R.drawable.followgray);
        }
    }
}
