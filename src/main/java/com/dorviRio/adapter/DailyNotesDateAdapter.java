/*
 * Shows daily-note rows in a RecyclerView, one per DailyNotesModel, with the notification text and
 * its time. A tap on a row reports the row's index to the ItemClicked callback given at
 * construction.
 */
package com.dorviRio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviRio.Interface.ItemClicked;
import com.dorviRio.R;
import com.dorviRio.model.DailyNotesModel;

import java.util.List;

public class DailyNotesDateAdapter extends RecyclerView.Adapter<DailyNotesDateAdapter.ViewHolder> {

    private List<DailyNotesModel> dateList;
    private Context context;
    private ItemClicked itemClicked;

    public DailyNotesDateAdapter(List<DailyNotesModel> dateList, Context context, ItemClicked itemClicked) {
        this.dateList = dateList;
        this.context = context;
        this.itemClicked = itemClicked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notes_date_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DailyNotesModel dailyNotesModel = dateList.get(position);
        // The view named dateName shows the notification text, and the notes view shows the
        // notification time.
        holder.dateName.setText(dailyNotesModel.getNotificationText());
        holder.notes.setText(dailyNotesModel.getNotiTime());


        // A fresh listener is set on every bind and replaces the one a recycled row had before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index passed is the position captured at bind time, and the caller uses it
                // to look up its own list.
                itemClicked.onItemClicked(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed in; an empty list shows nothing.
        return dateList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dateName;
        public TextView notes;

        public ViewHolder(View view) {
            super(view);

            dateName = view.findViewById(R.id.txtDateName);
            notes = view.findViewById(R.id.txtNotes);

        }
    }
}
