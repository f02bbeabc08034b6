/*
 * Shows ratings and comments as cell_comment rows with the author name, comment text, an optional
 * score and a formatted date. Edit and delete controls appear only on rows written by the
 * logged-in user, and taps on them go to a CommentListener. The host can then call deleteRate,
 * updateRate or setRateList to change what is shown.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Rate;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.listeners.CommentListener;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentsViewHolder> {

    private List<Rate> rateList;
    private Context context;
    /**
     * Id of the signed-in user; when it is null or blank, no row shows the edit and delete
     * controls.
     */
    private String loginUserId;
    private CommentListener listener;


    public CommentAdapter(Context context, List<Rate> rateList, String loginUserId, CommentListener listener) {
        this.rateList = rateList;
        this.context = context;
        this.loginUserId = loginUserId;
        this.listener = listener;
    }

    public void setRateList(List<Rate> rateList) {
        this.rateList = rateList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_comment, parent, false);
        return new CommentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentsViewHolder holder, int position) {
        Rate rate = rateList.get(position);

        // Every text field is set or cleared on each bind, because a recycled row would otherwise
        // keep another comment's values.
        if (rate.getClientData() != null && rate.getClientData().getName() != null) {
            holder.usernameTxtView.setText(rate.getClientData().getName());
        } else {
            holder.usernameTxtView.setText("");
        }

        // The controls appear only when both ids are non-blank and equal: "12" against "12" shows
        // them, while "12" against "7" or against a blank client id hides them.
        if (loginUserId != null && !loginUserId.trim().isEmpty()
                && rate.getClientId() != null && !rate.getClientId().trim().isEmpty()
                && this.loginUserId.equals(rate.getClientId())) {
            holder.updateDeleteView.setVisibility(View.VISIBLE);
        } else {
            holder.updateDeleteView.setVisibility(View.GONE);
        }

        holder.commentTxtView.setText(rate.getComment());

        // The score block is hidden for a null or blank rate string rather than shown empty.
        if (rate.getRate() != null && !rate.getRate().trim().isEmpty()) {
            holder.rateValTxtView.setText(rate.getRate());
            holder.rateView.setVisibility(View.VISIBLE);
        } else {
            holder.rateView.setVisibility(View.GONE);
        }

        if (rate.getDate() != null && !rate.getDate().trim().isEmpty()) {

            try {
                // Util.getTimeZoneDate turns the raw date string into display text; any exception
                // leaves the date empty instead of failing the bind.
                String date = Util.getTimeZoneDate(rate.getDate());
                holder.dateTxtView.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
                holder.dateTxtView.setText("");
            }

        } else {
            holder.dateTxtView.setText("");
        }

        holder.deleteImgView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteComment(rate);
            }
        });

        holder.updateImgView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUpdateComment(rate);
            }
        });
    }

    /**
     * Finds the entry through equals, removes the first match and redraws all rows; a rate not in
     * the list, or a null list, changes nothing.
     */
    public void deleteRate(Rate rate) {
        if (rateList != null && rateList.contains(rate)) {
            int rateIndex = rateList.indexOf(rate);
            rateList.remove(rateIndex);
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the argument in place of the first element equal to it, so an edited copy replaces the
     * old entry when Rate equality matches them; unmatched rates are ignored.
     */
    public void updateRate(Rate rate) {
        if (rateList != null && rateList.contains(rate)) {
            int rateIndex = rateList.indexOf(rate);
            rateList.set(rateIndex, rate);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return rateList != null ? rateList.size() : 0;
    }

    public static class CommentsViewHolder extends RecyclerView.ViewHolder {

        TextView commentTxtView;
        TextView usernameTxtView;
        TextView dateTxtView;
        TextView rateValTxtView;
        View updateDeleteView;
        View rateView;
        ImageView updateImgView;
        ImageView deleteImgView;

        public CommentsViewHolder(@NonNull View itemView) {
            super(itemView);
            commentTxtView = itemView.findViewById(R.id.txtview_comment);
            usernameTxtView = itemView.findViewById(R.id.txtview_user_name);
            dateTxtView = itemView.findViewById(R.id.txtview_date);
            rateValTxtView = itemView.findViewById(R.id.txtview_rate_val);
            rateView = itemView.findViewById(R.id.layout_rate);
            updateDeleteView = itemView.findViewById(R.id.layout_update_delete);
            deleteImgView = itemView.findViewById(R.id.imgview_delete);
            updateImgView = itemView.findViewById(R.id.imgview_update);
        }
    }

}
