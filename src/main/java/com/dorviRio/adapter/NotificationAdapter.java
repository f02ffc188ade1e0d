/*
 * RecyclerView adapter that inflates a notification_item_list row per item and fills its two text
 * views from the NotificationModel at that position. Each bind installs a new click listener that
 * captures that row's model, so a recycled row always reports the notification it currently shows.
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
import com.dorviRio.model.NotificationModel;

import java.util.ArrayList;

/**
 * Shows one row per notification: its text and its date. The list is held by reference, so the
 * caller notifies the adapter after changing it; a tapped row is reported to the listener.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    /**
     * onBindViewHolder and getItemCount both read this same list, so any position RecyclerView
     * asks for must still be within its current size.
     */
    ArrayList<NotificationModel> notiList;
    Context context;
    /**
     * A tap calls this directly, so it must be set before any row can be clicked.
     */
    OnItemlistener listener;

    public interface OnItemlistener {
        void onNotificationClicked(NotificationModel notificationModel);
    }

    public NotificationAdapter(ArrayList<NotificationModel> notiList, Context context, OnItemlistener listener) {
        this.notiList = notiList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public NotificationAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the layout's own params and
        // leaves the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item_list, parent, false);

        return new NotificationAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAdapter.MyViewHolder holder, int position) {
        // Final so the anonymous listener can capture it; because the listener is replaced on
        // every bind, the captured model always matches the row's current position.
        final NotificationModel notificationModel = notiList.get(position);
        holder.txtNotificationText.setText(notificationModel.getNotificationText());
        holder.txtNotificationTime.setText(notificationModel.getNotiTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNotificationClicked(notificationModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notiList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtNotificationText, txtNotificationTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up once per holder, so later binds of this recycled row skip the view-tree
            // search.
            txtNotificationText = itemView.findViewById(R.id.txtNotificationText);
            txtNotificationTime = itemView.findViewById(R.id.txtNotificationTime);
        }
    }
}
