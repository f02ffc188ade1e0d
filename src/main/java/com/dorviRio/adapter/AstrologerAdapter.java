/*
 * Lists astrologers in a RecyclerView. Each row shows the name, a profile picture loaded through
 * Glide, and an active badge when the login status is "1". A tap on a row hands that row's Datum
 * to the OnItemlistener supplied at construction.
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

import com.dorviRio.R;
import com.dorviRio.model.atrologer.Datum;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AstrologerAdapter extends RecyclerView.Adapter<AstrologerAdapter.ViewHolder>{

    private List<Datum> astrologerList;
    private Context context;
    /**
     * The listener is called from every row's click handler, so a null listener would fail on the
     * first tap.
     */
    public OnItemlistener onItemlistener;

    public AstrologerAdapter(List<Datum> astrologerList, Context context, OnItemlistener onItemlistener) {
        this.astrologerList = astrologerList;
        this.context = context;
        this.onItemlistener = onItemlistener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //This method returns viewHolder object which has item layout file for recyclerview.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.astrologer_item_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //here is the data defined in arraylist which is set to the recyclerview.
        Datum datum = astrologerList.get(position);

        holder.name.setText(datum.getNAME());
        // Glide loads the picture tied to the adapter's context, and the load replaces whatever
        // image a recycled row last showed.
        Glide.with(context).load(datum.getProfilePic()).into(holder.img);
        // getLoginstatus() must not be null here. Only the text "1" shows the badge.
        if (datum.getLoginstatus().equalsIgnoreCase("1"))
        {
            // Both branches set the badge's visibility, so a recycled row never keeps the previous
            // astrologer's badge state.
            Glide.with(context).load(R.drawable.is_active).into(holder.isActive);
            holder.isActive.setVisibility(View.VISIBLE);
        }
        else{
            holder.isActive.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // it returns the number of items present in the arraylist.
        return astrologerList.size();
    }

    public interface OnItemlistener{
        void onAstrologerClicked(Datum datum);
    }

    // This method is used to set the data inside one single card
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public CircleImageView img;
        public ImageView isActive;

        public ViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.astrologerName);
            img = view.findViewById(R.id.astrologerImage);
            isActive = view.findViewById(R.id.astrologerIsActive);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is read when the tap happens, so the Datum passed is
                    // the one at the row's current position, even if items shifted after binding.
                    onItemlistener.onAstrologerClicked(astrologerList.get(getAdapterPosition()));
                }
            });
        }
    }
}
