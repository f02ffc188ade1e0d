/*
 * Renders a live chat transcript. getItemViewType compares each message's sender id with the
 * logged-in id from SessionManager, and onCreateViewHolder uses that type to inflate either the
 * user's or the astrologer's bubble layout. Binding fills in the message text and a formatted
 * time, and hides the time for the welcome entry. updateAdapter swaps in a new list and redraws
 * every row.
 */
package com.dorviRio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviRio.R;
import com.dorviRio.model.chat.ChatHistoryLive;
import com.dorviRio.utils.SessionManager;
import com.dorviRio.utils.TimeConversion;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder>{

    private List<ChatHistoryLive> chatMessageList;
    private Context context;
    public OnItemlistener onItemlistener;

    private SessionManager sessionManager;

    public ChatAdapter(List<ChatHistoryLive> chatMessageList, Context context, OnItemlistener onItemlistener) {
        this.chatMessageList = chatMessageList;
        this.context = context;
        this.onItemlistener = onItemlistener;
        // A single SessionManager is created here and reused for every view-type check and bind.
        sessionManager = new SessionManager(context);
    }

    public void updateAdapter(List<ChatHistoryLive> chatMessageList) {
        this.chatMessageList = chatMessageList;
        // notifyDataSetChanged makes RecyclerView ask again for the count, view types and bindings
        // of every row under the new list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;

        // viewType 1 is a message sent by this user, otherwise by the astrologer
        if(viewType==1)
        {
            // Both layouts must contain textViewMessage and textViewDateTime, because one
            // ViewHolder class looks them up in either.
            view = layoutInflater.inflate(R.layout.chat_item_list, parent, false);
        }
        else
        {
            view = layoutInflater.inflate(R.layout.chat_item_list_astro, parent, false);
        }

        return new ChatAdapter.ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {

        // getSender_id() must be non-null. The match ignores case, so sender "u12" with session id
        // "U12" still counts as the user's own message.
        if(chatMessageList.get(position).getSender_id().equalsIgnoreCase(sessionManager.getId()))
        {
            return 1;
        }
        else
        {
            // onCreateViewHolder treats any type other than 1 as an astrologer message, so 2
            // stands for everyone else.
            return 2;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatHistoryLive chatHistory = chatMessageList.get(position);

        String userId = sessionManager.getId();
        //here is the data defined in arraylist which is set to the recyclerview.

        if(chatHistory.getId().equalsIgnoreCase("welcome_id"))
        {
            holder.textViewDateTime.setVisibility(View.GONE);
        }
        else
        {
            holder.textViewDateTime.setVisibility(View.VISIBLE);
        }

        holder.textViewMessage.setText(chatHistory.getBody());
        // How the time looks depends entirely on TimeConversion.getTimeByDate; this adapter passes
        // the raw value through.
        holder.textViewDateTime.setText(TimeConversion.getTimeByDate(chatHistory.getTime()));
    }

    @Override
    public int getItemCount() {
        // it returns the number of items present in the arraylist.
        return chatMessageList.size();
    }

    public interface OnItemlistener{
        void onChatItemClicked(ChatHistoryLive chatHistory);
    }

    // This method is used to set the data inside one single card
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewMessage;
        private RelativeLayout layout;
        public ImageView imageArrow;
        public TextView textViewDateTime;

        public ViewHolder(View view) {
            super(view);

            layout = view.findViewById(R.id.layout);
            imageArrow = view.findViewById(R.id.imageArrow);
            textViewMessage = view.findViewById(R.id.textViewMessage);
            textViewDateTime = view.findViewById(R.id.textViewDateTime);

        }
    }
}
