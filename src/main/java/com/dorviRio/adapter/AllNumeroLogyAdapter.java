/*
 * Fills RecyclerView rows from a list of numerology DataList items. Each row inflates
 * all_numerology_list and shows the item's title and description.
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
import com.dorviRio.model.numerology.DataList;

import java.util.List;

public class AllNumeroLogyAdapter extends RecyclerView.Adapter<AllNumeroLogyAdapter.MyViewHolder> {
    /**
     * The list is held by reference, so the caller's later edits show up only after the adapter is
     * notified.
     */
    List<DataList> numerologyList;
    Context context;

    public AllNumeroLogyAdapter(List<DataList> numerologyList, Context context) {
        this.numerologyList = numerologyList;
        this.context = context;
    }



    @NonNull
    @Override
    public AllNumeroLogyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_numerology_list, parent, false);

        return new AllNumeroLogyAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllNumeroLogyAdapter.MyViewHolder holder, int position) {
        DataList data = numerologyList.get(position);
        holder.tvTitle.setText(data.getTitle());
        holder.tvDesciption.setText(data.getDescription());
    }


    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list shows no rows.
        return numerologyList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDesciption;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The description is written into the view with id tvText, and the title into tvTitle.
            tvDesciption = itemView.findViewById(R.id.tvText);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
