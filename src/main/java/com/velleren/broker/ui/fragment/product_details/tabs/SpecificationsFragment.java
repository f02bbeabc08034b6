/*
 * Tab fragment that lists the product's properties in a vertical RecyclerView and keeps the latest
 * selection map reported back by its adapter. Colors and properties arrive as parcelable lists in
 * the arguments; a host reads the user's choices through getSelectionHash.
 */
package com.velleren.broker.ui.fragment.product_details.tabs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.ColorItem;
import com.velleren.broker.network.models.Property;
import com.velleren.broker.ui.adapter.SepcificationsAdapter;
import com.velleren.broker.ui.adapter.listeners.SpecificationsListener;
import com.velleren.broker.ui.fragment.base.BaseFragment;

import java.util.HashMap;
import java.util.List;

public class SpecificationsFragment extends BaseFragment implements SpecificationsListener {

    public static final String EXTRA_COLORS = "EXTRA_COLORS";
    public static final String EXTRA_PROPERTIES = "EXTRA_PROPERTIES";

    @BindView(R.id.recycler_specifications)
    RecyclerView specificationsRecycler;

    private List<ColorItem> colorItems;
    private List<Property> propertyList;
    private SepcificationsAdapter specificationsAdapter;
    /**
     * Starts empty, so getSelectionHash returns an empty map until the adapter reports its first
     * selection.
     */
    private HashMap<String, String> selectionHash = new HashMap<>();

    @Override
    protected int getResourceId() {
        return R.layout.fragment_specifications;
    }

    @Override
    protected void initUI() {

        if (getArguments() != null && getArguments().containsKey(EXTRA_COLORS)) {
            colorItems = getArguments().getParcelableArrayList(EXTRA_COLORS);
        }

        initRecyclerView();

        // Properties must be read before the adapter is built below, because the adapter receives
        // the list at construction; without this key it receives null.
        if (getArguments() != null && getArguments().containsKey(EXTRA_PROPERTIES)) {
            propertyList = getArguments().getParcelableArrayList(EXTRA_PROPERTIES);
        }


        initSpecificationsRecyclerView();
    }

    private void initRecyclerView() {

    }

    private void initSpecificationsRecyclerView() {
        // A plain LinearLayoutManager gives a single vertical list of property rows.
        specificationsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        specificationsAdapter = new SepcificationsAdapter(getContext(), propertyList, this);

        specificationsRecycler.setAdapter(specificationsAdapter);
    }

    public HashMap<String, String> getSelectionHash() {
        return selectionHash;
    }

    @Override
    public void onSpecSelected(HashMap<String, String> selectionHash) {
        // A report is kept only while the host activity exists and is not finishing; the reported
        // map replaces the previous one by reference instead of being merged into it.
        if (getActivity() != null && !getActivity().isFinishing())
          this.selectionHash = selectionHash;
    }


}
