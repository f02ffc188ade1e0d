/*
 * Builds search result rows for astrologers. Each row shows the name, years of experience,
 * per-minute charge, picture, online badge and a comma-separated expertise line made from the
 * Datum's flag fields. Tapping a row passes its Datum to the OnItemlistener given to the
 * constructor.
 */
package com.dorviRio.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

public class AstrologerSearchAdapter extends RecyclerView.Adapter<AstrologerSearchAdapter.ViewHolder>{

    private List<Datum> astrologerList;
    private Context context;
    public OnItemlistener onItemlistener;

    public AstrologerSearchAdapter(List<Datum> astrologerList, Context context, OnItemlistener onItemlistener) {
        this.astrologerList = astrologerList;
        this.context = context;
        this.onItemlistener = onItemlistener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //This method returns viewHolder object which has item layout file for recyclerview.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_astro_item_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //here is the data defined in arraylist which is set to the recyclerview.
        Datum datum = astrologerList.get(position);

        holder.name.setText(datum.getNAME());
        holder.exp.setText(datum.getExperience());
        // The cost text gets a "/Min" suffix; for example, a cost of "10" shows as "10/Min".
        holder.charge.setText(datum.getCOST() + "/Min");
        Glide.with(context).load(datum.getProfilePic()).into(holder.img);
        // The status must be non-null. The badge is shown only for "1", and the else branch hides
        // it again on recycled rows.
        if (datum.getLoginstatus().equalsIgnoreCase("1"))
        {
            Glide.with(context).load(R.drawable.is_active).into(holder.isActive);
            holder.isActive.setVisibility(View.VISIBLE);
        }
        else{
            holder.isActive.setVisibility(View.GONE);
        }

        // A null flag or OTHER counts as not set, so a recycled row never keeps another
        // astrologer's expertise.
        try {
            List<String> myList = new ArrayList<>();

            // A flag counts only when it is exactly "1". Writing "1".equals(...) keeps a null flag
            // from throwing.
            if ("1".equals(datum.getVEDICASTROLOGY())) {
                myList.add("Vedic Astrology");
            }

            if ("1".equals(datum.getNUMEROLOGY())) {
                myList.add("Numerology Astrology");
            }

            if ("1".equals(datum.getSHUBHMUHURAT())) {
                myList.add("Subh Muhurat");
            }

            if ("1".equals(datum.getNADIASTROLOGY())) {
                myList.add("Nadi Astrology");
            }

            if ("1".equals(datum.getTERO_CARD_READER())) {
                myList.add("Tarot Card Reading");
            }

            // TextUtils.isEmpty treats both null and "" as absent, so free text is appended only
            // when present.
            if(!TextUtils.isEmpty(datum.getOTHER()))
            {
                myList.add(datum.getOTHER());
            }

            // The labels keep this fixed order. For example, Vedic "1", Nadi "1" and OTHER
            // "Palmistry" give "Vedic Astrology, Nadi Astrology, Palmistry". With nothing set, the
            // join gives an empty string.
            String myString = TextUtils.join(", ",myList);
            holder.tv_expertise.setText(myString);

        }catch (Exception e){
            e.printStackTrace();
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

        public TextView name, exp, charge, tv_expertise;
        public CircleImageView img;
        public ImageView isActive;


        public ViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.txtAstrologerName);
            exp = view.findViewById(R.id.txtAstroExperienceYrs);
            charge = view.findViewById(R.id.txtAstroCharge);

            img = view.findViewById(R.id.imgAstrologerImage);
            isActive = view.findViewById(R.id.astrologerIsActive);
            tv_expertise = view.findViewById(R.id.tv_expertise);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so the Datum matches the row's current
                    // place in the list.
                    onItemlistener.onAstrologerClicked(astrologerList.get(getAdapterPosition()));
                }
            });
        }
    }
}
