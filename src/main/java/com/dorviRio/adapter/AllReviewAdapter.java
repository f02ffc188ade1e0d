/*
 * Shows a list of ReviewModel items as RecyclerView rows built from review_item_list. Each row
 * displays the reviewer's name, rating, comment and review date as text.
 */
package com.dorviRio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviRio.R;
import com.dorviRio.model.ReviewModel;

import java.util.List;

public class AllReviewAdapter extends RecyclerView.Adapter<AllReviewAdapter.MyViewHolder> {
    /**
     * The list is kept by reference, and its size is the row count, so changes appear only after
     * the adapter is notified.
     */
    List<ReviewModel> reviewList;
    Context context;

    public AllReviewAdapter(List<ReviewModel> reviewList, Context context) {
        this.reviewList = reviewList;
        this.context = context;
    }


    @NonNull
    @Override
    public AllReviewAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_item_list, parent, false);

        return new AllReviewAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllReviewAdapter.MyViewHolder holder, int position) {
        ReviewModel reviewItem = reviewList.get(position);
        // Each bind sets all four fields, so a recycled row never keeps text from an earlier
        // review.
        holder.txtUserName.setText(reviewItem.getUserName());
        holder.txtUserRating.setText(reviewItem.getRating());
        holder.txtUserComment.setText(reviewItem.getComment());
        // The review date is shown exactly as the model returns it, with no formatting here.
        holder.txtReviewTime.setText(reviewItem.getReviewDate());

    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The four TextViews are found once, when the holder is created, and reused on every bind.
         */
        TextView txtUserName, txtReviewTime, txtUserRating, txtUserComment;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtReviewTime = itemView.findViewById(R.id.txtReviewTime);
            txtUserRating = itemView.findViewById(R.id.txtUserRating);
            txtUserComment = itemView.findViewById(R.id.txtUserComment);
        }
    }
}
