/*
 * Shows an item's ratings as a percentage score, a star bar and five bars giving each star level's
 * share, along with a list of comments that can be deleted or edited. The item comes in as a
 * parcelable argument and can later be replaced by a RateEvent from the EventBus. That rebuilds or
 * refreshes the list and recomputes the figures through initRate. Delete and edit actions from the
 * adapter go to the presenter, and its callbacks update the adapter and the item's own rate list
 * before recomputing. Registration with the EventBus happens in initUI and is undone in onDestroy.
 */
package com.velleren.broker.ui.fragment.product_details.tabs.rate;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.eventbus.RateEvent;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.Rate;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.CommentAdapter;
import com.velleren.broker.ui.adapter.listeners.CommentListener;
import com.velleren.broker.ui.dialog.RateCommentDialog;
import com.velleren.broker.ui.dialog.listeners.RateDialogListener;
import com.velleren.broker.ui.fragment.base.BaseFragment;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RateFragment extends BaseFragment implements CommentListener, RateContract.RateView, RateDialogListener {

    @BindView(R.id.layout_ratings)
    LinearLayout ratingsLayout;
    @BindView(R.id.recycler_comments)
    RecyclerView commentsRecycler;
    @BindView(R.id.txtview_empty_comments)
    TextView emptyCommentsTxtView;
    /**
     * These are looked up in initRate rather than bound by ButterKnife, so they are null until
     * initRate first runs.
     */
    private ProgressBar fiveProgressBar, fourProgressBar, threeProgressBar, twoProgressBar, oneProgressBar;
    private TextView totalRatingTxtView;
    private RatingBar ratingBar;
    private Item item;
    private CommentAdapter commentAdapter;
    /**
     * Argument key under which the Item parcelable is expected.
     */
    public static final String EXTRA_ITEM = "EXTRA_ITEM";

    private RateContract.RatePresenter presenter;

    @Override
    protected void initUI() {
        presenter = new RatePresenter(getContext(), this);
        initialiseUI(rootView);

        // greenrobot EventBus throws if the same subscriber registers twice, so this check lets
        // initUI run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Without arguments, nothing is set up: item and commentAdapter stay null until onItemReloaded
     * supplies an item.
     */
    private void initialiseUI(View rootView) {
        if (getArguments() != null) {
            item = getArguments().getParcelable(EXTRA_ITEM);

            initCommentsRecycler();
            initRate();
        }
    }

    /**
     * Builds the adapter if none exists yet, or else hands it the new list. Unlike
     * initCommentsRecycler, it also hides the empty-comments text when rates are present.
     */
    public void onItemReloaded(Item item){
        this.item = item;
        if(commentAdapter == null){
            initCommentsRecycler();
        }
        else{
            commentAdapter.setRateList(item.getRates());
        }

        if (item.getRates() == null || item.getRates().size() <= 0) {
            emptyCommentsTxtView.setVisibility(View.VISIBLE);
        } else {
            emptyCommentsTxtView.setVisibility(View.GONE);
        }
        initRate();
    }

    /**
     * Views are looked up again on every call, so this can be rerun after each change to item's
     * rates. Each non-blank rate string is parsed and rounded up, so "3.2" counts as a 4. A value
     * that rounds outside 1 to 5 still counts in totalRates but in no bucket. A non-numeric string
     * makes parseDouble throw NumberFormatException.
     */
    private void initRate() {
        ratingBar = rootView.findViewById(R.id.ratingbar);
        fiveProgressBar = rootView.findViewById(R.id.progressbar_five);
        fourProgressBar = rootView.findViewById(R.id.progressbar_four);
        threeProgressBar = rootView.findViewById(R.id.progressbar_three);
        twoProgressBar = rootView.findViewById(R.id.progressbar_two);
        oneProgressBar = rootView.findViewById(R.id.progressbar_one);
        ratingsLayout = rootView.findViewById(R.id.layout_ratings);

        totalRatingTxtView = rootView.findViewById(R.id.txtview_total_rating);

        if (item != null && item.getRates() != null) {

            double totalOneRate = 0, totalTwoRate = 0, totalThreeRate = 0, totalFourRate = 0, totalFiveRate = 0, totalRates = 0;
            for (Rate rate : item.getRates()) {
                if (rate.getRate() == null || rate.getRate().trim().isEmpty()) {
                    continue;
                }
                int sum = (int) Math.ceil(Double.parseDouble(rate.getRate()));
                totalRates++;
                if (sum == 1) {
                    totalOneRate++;
                } else if (sum == 2) {
                    totalTwoRate++;
                } else if (sum == 3) {
                    totalThreeRate++;
                } else if (sum == 4) {
                    totalFourRate++;
                } else if (sum == 5) {
                    totalFiveRate++;
                }
            }

            // Shares are truncated by the int cast, so with 1 five-star rating out of 3 the bar
            // shows 33, not 33.33.
            if (totalRates > 0) {
                fiveProgressBar.setProgress((int) ((totalFiveRate / totalRates) * 100));
                fourProgressBar.setProgress((int) ((totalFourRate / totalRates) * 100));
                threeProgressBar.setProgress((int) ((totalThreeRate / totalRates) * 100));
                twoProgressBar.setProgress((int) ((totalTwoRate / totalRates) * 100));
                oneProgressBar.setProgress((int) ((totalOneRate / totalRates) * 100));
            } else {
                fiveProgressBar.setProgress(0);
                fourProgressBar.setProgress(0);
                threeProgressBar.setProgress(0);
                twoProgressBar.setProgress(0);
                oneProgressBar.setProgress(0);
            }

            float totalRate = 0;
            if (totalRates > 0) {
                // This is the sum of the star values over the maximum possible sum. For rates 5, 4
                // and 3 it gives 12 / 15 = 0.8, which becomes 80 below.
                totalRate = (float) (((totalFiveRate * 5) + (totalFourRate * 4) + (totalThreeRate * 3) + (totalTwoRate * 2)
                        + (totalOneRate * 1)) / (float) (totalRates * 5));
            }

            // With no rates this shows "0 % " and zero stars.
            totalRate = totalRate * 100;
            totalRatingTxtView.setText(Util.removeTrailingZeros(totalRate) + " % ");
            // Maps the 0 to 100 percentage back onto five stars, so 80 gives 4.0.
            float ratingValue = (5 * totalRate / 100);
            ratingBar.setRating(ratingValue);
        }
    }

    /**
     * Requires item to be non-null. This only ever shows the empty text and never hides it;
     * onItemReloaded and the delete callback handle hiding it.
     */
    private void initCommentsRecycler() {
        commentAdapter = new CommentAdapter(getContext(), item.getRates(), SharedPrefsHelper.getInstance().getLoginUserId(getContext()), this);
        commentsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        commentsRecycler.setAdapter(commentAdapter);
        if (item.getRates() == null || item.getRates().size() == 0) {
            emptyCommentsTxtView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getResourceId() {
        return R.layout.fragment_rate;
    }


    /**
     * Rating submissions from the dialog are ignored here. Edits arrive through onUpdateRate
     * instead.
     */
    @Override
    public void onSendRating(String name, float rate) {

    }

    /**
     * Asks for confirmation first. Only the positive button sends the delete request, and the
     * negative button just dismisses the dialog.
     */
    @Override
    public void onDeleteComment(Rate deleteComment) {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.want_delete_comment))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> presenter.deleteComment(deleteComment))
                .setNegativeButton(getString(R.string.no), (dialog, which) -> {

                })
                .show();
    }

    @Override
    public void onUpdateComment(Rate rate) {
        // The dialog gets this fragment as its RateDialogListener, so a confirmed edit comes back
        // through onUpdateRate.
        new RateCommentDialog(getContext(), rate, this).show();
    }

    /**
     * Callbacks are skipped once the activity is gone or finishing. Nothing changes either if the
     * adapter was never built.
     */
    @Override
    public void onCommentDeletedSuccessfully(Rate deleteComment) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (commentAdapter != null) {
                commentAdapter.deleteRate(deleteComment);

                // The entry is found through Rate equality. Removing it from item's list as well
                // as from the adapter keeps initRate's figures consistent with what is shown.
                if (item.getRates() != null && item.getRates().contains(deleteComment)) {
                    int index = item.getRates().indexOf(deleteComment);
                    item.getRates().remove(index);
                }
                initRate();
                Toasty.success(getContext(), getString(R.string.comment_deleted_successfully), Toast.LENGTH_SHORT).show();
                if (item.getRates() == null || item.getRates().size() <= 0) {
                    emptyCommentsTxtView.setVisibility(View.VISIBLE);
                } else {
                    emptyCommentsTxtView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDeleteCommentFailed(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUpdateRateSuccess(Rate rate) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (commentAdapter != null) {
                commentAdapter.updateRate(rate);

                // The figures are recomputed only when an equal rate is found and replaced in
                // item's list. Otherwise only the adapter changes.
                if (item.getRates() != null && item.getRates().contains(rate)) {
                    int index = item.getRates().indexOf(rate);
                    item.getRates().set(index, rate);
                    initRate();
                }
                Toasty.success(getContext(), getString(R.string.rate_updated_successfully), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onUpdateRateFailed(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUpdateRate(Rate rate) {
        // The update is sent only when the item's main data has a non-blank id. Otherwise the edit
        // is dropped without any message.
        if (item != null && item.getMainData() != null && item.getMainData().getId() != null && !item.getMainData().getId().trim().isEmpty()) {
            presenter.updateRate(rate, item.getMainData().getId());
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initUI, so no events reach the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so onItemReloaded can touch views. Any
     * exception thrown while reloading, such as a parse failure in initRate, is swallowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRateEvent(RateEvent event) {
        try {
            if (event != null && event.item != null) {
                onItemReloaded(event.item);
            }
        }
        catch (Exception e){

        }
    }
}
