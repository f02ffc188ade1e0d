/*
 * RecyclerView adapter with display-only rows: each numerology_list_item row shows a
 * NumerologyModel's number, title and value strings. There is no click handling; rows are created
 * in onCreateViewHolder and refilled in onBindViewHolder as they scroll into view.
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
import com.dorviRio.model.NumerologyModel;

import java.util.List;

/**
 * Shows each row as its number, title and value. The list is held by reference, so the caller
 * notifies the adapter after changing it.
 */
public class NumeroglyAdapter extends RecyclerView.Adapter<NumeroglyAdapter.MyViewHolder> {
    List<NumerologyModel> numerologyList;
    Context context;

    public NumeroglyAdapter(List<NumerologyModel> numerologyList, Context context) {
        this.numerologyList = numerologyList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.numerology_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NumerologyModel model = numerologyList.get(position);
        // getNumber returns a String, so setText shows it as text; an int passed here would be
        // taken as a string resource id instead.
        holder.txtNumber.setText(model.getNumber());
        holder.txtTitle.setText(model.getTitle());
        holder.txtValue.setText(model.getValue());
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return numerologyList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtNumber, txtTitle, txtValue;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The three views are found once per holder and reused by every later bind of that
            // recycled row.
            txtNumber = itemView.findViewById(R.id.txtNumber);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtValue = itemView.findViewById(R.id.txtValue);
        }
    }
}
