/*
 * RecyclerView adapter for video search results: each row shows the item's snippet title and loads
 * its medium thumbnail URL through Glide. Clicks are wired once per holder rather than per bind,
 * and report only the adapter position, so the ItemClicked receiver has to map that position back
 * onto the same list.
 */
package com.dorviRio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorviRio.Interface.ItemClicked;
import com.dorviRio.R;
import com.dorviRio.model.video.Items;

import java.util.List;

/** One row per video: thumbnail and title. A tap reports the row's position to ItemClicked. */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyViewHolder> {
    List<Items> videoList;
    Context context;
    ItemClicked itemClicked;

    public VideoListAdapter(List<Items> videoList, Context context, ItemClicked itemClicked) {
        this.videoList = videoList;
        this.context = context;
        this.itemClicked = itemClicked;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The chain snippet, thumbnails, medium, url must all be present in the item for this bind
        // to complete.
        Items item = videoList.get(position);
        holder.txtVideoTitle.setText(item.getSnippet().getTitle());
        // Glide ties the load to the context's lifecycle and, on a recycled row, replaces any
        // earlier request into the same ImageView, so an old thumbnail does not land late.
        Glide.with(context).load(item.getSnippet().getThumbnails().getMedium().getUrl()).into(holder.imgVideoThumb);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgVideoThumb;
        TextView txtVideoTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imgVideoThumb = itemView.findViewById(R.id.imgVideoThumb);
            txtVideoTitle = itemView.findViewById(R.id.txtVideoTitle);
            // Set once when the holder is created; the position is read at tap time, so it
            // reflects the row's current binding rather than the one it was created for.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClicked.onItemClicked(getAdapterPosition());
                }
            });
        }
    }
}
