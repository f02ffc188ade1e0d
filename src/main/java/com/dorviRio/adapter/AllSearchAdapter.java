/*
 * Binds a list of Search entries to rows showing each entry's name, and forwards row taps to a
 * listener supplied by the owner.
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
import com.dorviRio.model.search.Search;

import java.util.List;

/**
 * Shows the feature menu's names; a tap hands the entry to OnItemlistener.
 */
public class AllSearchAdapter extends RecyclerView.Adapter<AllSearchAdapter.MyViewHolder> {
    /**
     * Kept by reference, so the owner must call a notify method after changing it.
     */
    private List<Search> list;
    private Context context;
    private OnItemlistener onItemlistener;

    public interface OnItemlistener {
        void onItemClick(Search search);
    }

    public AllSearchAdapter(List<Search> list, Context context, OnItemlistener onItemlistener) {
        this.list = list;
        this.context = context;
        this.onItemlistener = onItemlistener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The entry is captured per bind, and the click listener is reset each time because
        // holders are recycled for other positions.
        final Search search = list.get(position);
        holder.txtSearchName.setText(search.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the Search object itself rather than its position, so the owner acts
                // on the data bound to the row.
                onItemlistener.onItemClick(search);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSearchName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding avoids repeated findViewById calls.
            txtSearchName = itemView.findViewById(R.id.txtSearchName);
        }
    }
}
