/*
 * Tab fragment that shows the product's description, in Arabic or English according to the current
 * locale, taken from an Item passed in its arguments. When the arguments, the item or its main
 * data is missing, the text view is left as the layout defines it.
 */
package com.velleren.broker.ui.fragment.product_details.tabs;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.base.BaseFragment;

public class OffersFragment extends BaseFragment {

    public static final String EXTRA_ITEM = "EXTRA_ITEM";

    @BindView(R.id.txtview_offer_text)
    TextView offerTxtView;

    private Item item;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_offers;
    }

    @Override
    protected void initUI() {
        initialiseUI(rootView);
    }

    private void initialiseUI(View rootView) {

        offerTxtView = rootView.findViewById(R.id.txtview_offer_text);

        // TabsAdapter supplies the item under this key when it builds the first tab.
        if (getArguments() != null && getArguments().containsKey(EXTRA_ITEM)) {
            item = getArguments().getParcelable(EXTRA_ITEM);
            // Only the exact code "ar" picks Arabic.
            if (item != null&&item.getMainData()!=null){

                String language = Util.getLocale(getContext());

                Log.d("descccccc", item.getMainData().getDescAr() + "");

                // Any locale value other than this one shows the English description.
                if (language.equals("ar"))
                    offerTxtView.setText(item.getMainData().getDescAr());
                else
                    offerTxtView.setText(item.getMainData().getDescEn());

            }
        }

    }
}
