/*
 * Runs a paid text chat between the signed-in user and one astrologer over a Socket.IO connection,
 * showing the messages in a RecyclerView and timing the session on screen. onCreate reads the room
 * and astrologer ids from the launching Intent, builds the list with a local welcome entry, opens
 * the socket, and asks the user to accept charges. Accepting starts a one-second timer that shows
 * the elapsed time and deducts the per-minute cost from a local copy of the balance. Socket
 * listeners set two connection flags and refill or extend chatMessageList, which is pushed to the
 * adapter on the UI thread. Leaving through the back controls, a notification broadcast, a low
 * balance or the one-hour limit computes the charge from the timer text, posts it to the server at
 * most once, and ends the screen.
 */
package com.dorviRio.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorviRio.Interface.ApiInterface;
import com.dorviRio.Interface.DialogYesClicked;
import com.dorviRio.R;
import com.dorviRio.adapter.ChatAdapter;
import com.dorviRio.model.chat.ChatHistoryLive;
import com.dorviRio.utils.AppUtils;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.dorviRio.utils.SessionManager;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskAQuestion extends AppCompatActivity implements ApiInterface, ChatAdapter.OnItemlistener {
    private static final String TAG = AskAQuestion.class.getSimpleName();
    private RecyclerView chatRecycler;
    private EditText editTextMainMessageBox;
    private ImageView imageViewMainSendMessage;
    private Activity activity;
    private Socket mSocket;
    /**
     * Written by the socket listeners and handed to the adapter on the UI thread; the history
     * event replaces it with a new list rather than appending.
     */
    private List<ChatHistoryLive> chatMessageList = new ArrayList<>();
    private ChatAdapter chatAdapter;
    /**
     * Set by the connected and history events and cleared by leave and disconnect; sending needs
     * both this and isUserConnected.
     */
    private boolean isSocketConnected = false;
    /**
     * Only the history event sets this, so after each connect it stays false until history arrives
     * for the joined room.
     */
    private boolean isUserConnected = false;
    /**
     * True between onResume and onPause; checkConnection reconnects a dropped socket only while
     * this holds.
     */
    private boolean isUserActive = false;
    /**
     * Set when a send is refused, so the next connected event shows a single Connected toast and
     * clears it.
     */
    private boolean isShowConnection = false;
    private String roomId = "";
    private String userId = "";
    /**
     * Local copy of the stored balance, read once in onCreate and lowered only by the timer; the
     * stored balance changes only after the server accepts a charge.
     */
    private int walletBalance = 0;
    private BroadcastReceiver broadcastReceiver;
    private SessionManager sessionManager;
    private TextView timerTop;
    /**
     * Zero until startCallTimer runs; the timer measures elapsed time from this instant.
     */
    private long startTime = 0L;
    Handler timerHandler = new Handler();
    /**
     * Elapsed time as "m:ss", rewritten each tick and parsed by onUpdateWallet; it stays empty if
     * the timer never ran, which means nothing is charged.
     */
    private String chatDuration = "";
    /**
     * Reposts itself through timerHandler every second until onDestroy removes it.
     */
    Runnable timerRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try {
                // Example: 125400 ms elapsed gives 125 seconds, so minutes is 2, seconds is 5 and
                // chatDuration becomes "2:05".
                long millis = System.currentTimeMillis() - startTime;
                int seconds = (int) (millis / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                chatDuration = String.format("%d:%02d", minutes, seconds);
                AskAQuestion.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timerTop.setText(chatDuration);
                    }
                });
                Log.d(TAG, "chatDuration: " + chatDuration);
                Log.d(TAG, "wallet: " + walletBalance);
                int astrologer_cost = AstrologerDetails.ASTROLOGER_COST;
                // Sessions are capped at one hour; from minute 60 on, each tick calls
                // leaveConnectSocket instead of charging.
                if (minutes < 60) {
                    // Charge the per-minute cost at the start of every minute
                    if (String.valueOf(seconds % 60).equalsIgnoreCase("0")) {
                        // Example with a cost of 10 and a balance of 25: the tick at 0 seconds
                        // leaves 15, at one minute leaves 5, and at two minutes 5 is below 10 so
                        // the user is told and the session ends.
                        if (walletBalance >= astrologer_cost) {
                            walletBalance = walletBalance - astrologer_cost;
                        } else {
                            Toast.makeText(AskAQuestion.this, "Your wallet balance is low.", Toast.LENGTH_SHORT).show();
                            leaveConnectSocket();
                        }
                    }
                } else {
                    leaveConnectSocket();
                }
                // The repost sits inside the try, so an exception thrown earlier in the tick stops
                // all later ticks.
                timerHandler.postDelayed(this, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Endpoint that receives the message-chat charge once the session ends.
     */
    String url_message = MyConfig.URL + "update_user_message_transaction_log.php";
    /**
     * Set before the charge request is sent, so one activity instance posts at most one charge,
     * even if the request fails.
     */
    private boolean isDetected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_a_question);

        // The title and back arrow come from the LayoutTop include rather than an action bar.
        if (getActionBar() != null) getActionBar().hide();

        ConstraintLayout LayoutTop = findViewById(R.id.LayoutTop);
        TextView tvTitle = LayoutTop.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.ask_question);
        LayoutTop.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow ends the session the same way as the system back button:
                // disconnect, charge, then close.
                leaveConnectSocket();
            }
        });
        this.timerTop = LayoutTop.findViewById(R.id.tvTimer);

        activity = AskAQuestion.this;
        try {
            // getStringExtra gives null for a missing extra, and that null is then sent as the
            // room and astrologer id.
            roomId = getIntent().getStringExtra("roomId");
            userId = getIntent().getStringExtra("userId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        sessionManager = new SessionManager(AskAQuestion.this);

        // A stored balance that is not an integer string throws NumberFormatException here, which
        // is not caught.
        this.walletBalance = Integer.parseInt(sessionManager.getWalletBalance());
        Log.d(TAG, "walletBalance: " + walletBalance);

        chatRecycler = findViewById(R.id.chatRecycler);
        editTextMainMessageBox = findViewById(R.id.editTextMainMessageBox);
        // Typing stays disabled until the user accepts the charges in openFirstPopup.
        editTextMainMessageBox.setFocusableInTouchMode(false);
        editTextMainMessageBox.setFocusable(false);
        editTextMainMessageBox.setText("");
        imageViewMainSendMessage = findViewById(R.id.imageViewMainSendMessage);

        // The adapter is built before the socket is opened, because the socket listeners call
        // chatAdapter as soon as events arrive.
        listener();
        setChatMessageList();
        setUpSocket();
        openFirstPopup();
    }

    /**
     * Called from every onResume and undone in onPause, so a new receiver is created and
     * registered each time the screen comes back.
     */
    private void registerReceivers() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts carrying the "isFormNotification" flag as true end the session;
                // any other broadcast on this action is ignored.
                boolean isFromNotification = intent.getBooleanExtra("isFormNotification", false);
                if (isFromNotification) {
                    Toast.makeText(context, intent.getStringExtra("message"), Toast.LENGTH_SHORT).show();
                    leaveConnectSocket();
                }
            }
        };
        registerReceiver(broadcastReceiver, new IntentFilter("com.dorviRio"));
    }

    /**
     * Joins the chat room by emitting the room id; isUserConnected stays false until a history
     * event is received.
     */
    private void callConnectUser() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("room", roomId);
            mSocket.emit("room", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is not added to chatMessageList here; it appears only when the socket delivers
     * it back as an event. The user id and sender id are both the session id, and astro_id is the
     * astrologer id from the Intent.
     */
    private void sendChatMessage(String message) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("token", "YOUR_API_TOKEN");
            obj.put("room_id", roomId);
            obj.put("user_id", sessionManager.getId());
            obj.put("astro_id", userId);
            obj.put("sender_id", sessionManager.getId());
            obj.put("send_by", "user");
            obj.put("body", message);
            mSocket.emit("chat message", obj);
            editTextMainMessageBox.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpSocket() {
        try {
            // Only builds the client; nothing is sent until mSocket.connect() after all listeners
            // are attached.
            mSocket = IO.socket(MyConfig.SOCKET_URL);

            mSocket.on("connected", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Each connect resets isUserConnected and rejoins the room, so a reconnect
                    // always requests a fresh room join.
                    isSocketConnected = true;
                    isUserConnected = false;
                    callConnectUser();
                    if (isShowConnection) {
                        isShowConnection = false;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Connected", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).on("history", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    isSocketConnected = true;
                    isUserConnected = true;
                    try {
                        // Expects an array whose first object holds "code" and "data"; any other
                        // shape throws and is caught, so the event is dropped.
                        JSONArray data = (JSONArray) args[0];
                        String code = data.getJSONObject(0).getString("code");
                        JSONArray chatArray = data.getJSONObject(0).getJSONArray("data");
                        if (code.equalsIgnoreCase("success")) {
                            // A history event replaces the whole list with the welcome entry plus
                            // the server history, discarding messages received before it.
                            chatMessageList = new ArrayList<>();
                            chatMessageList.clear();
                            setWelcomeMessage();
                            for (int i = 0; i < chatArray.length(); i++) {
                                ChatHistoryLive chatHistory = new ChatHistoryLive();
                                chatHistory.setId(chatArray.getJSONObject(i).getString("id"));
                                chatHistory.setUser_id(chatArray.getJSONObject(i).getString("user_id"));
                                chatHistory.setAstro_id(chatArray.getJSONObject(i).getString("astro_id"));
                                chatHistory.setSender_id(chatArray.getJSONObject(i).getString("sender_id"));
                                chatHistory.setMsg_type(chatArray.getJSONObject(i).getString("msg_type"));
                                chatHistory.setSend_by(chatArray.getJSONObject(i).getString("send_by"));
                                chatHistory.setRoom_id(chatArray.getJSONObject(i).getString("room_id"));
                                chatHistory.setBody(chatArray.getJSONObject(i).getString("body"));
                                chatHistory.setDeleted(chatArray.getJSONObject(i).getString("deleted"));
                                chatHistory.setTime(chatArray.getJSONObject(i).getString("time"));
                                chatMessageList.add(chatHistory);
                            }
                            // The welcome entry is always added first, so this size check always
                            // passes here.
                            if (chatMessageList.size() != 0) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        chatAdapter.updateAdapter(chatMessageList);
                                        // Waits 500 ms so the adapter can lay out the new rows
                                        // before scrolling to the last index; an empty adapter
                                        // gives index -1, and any exception is caught.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            chatRecycler.smoothScrollToPosition(chatRecycler.getAdapter().getItemCount() - 1);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        }, 500);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).on("leave", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Only the flags change; the list and the timer keep running.
                    isSocketConnected = false;
                    isUserConnected = false;
                }
            }).on("get message", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        // Same parsing as the chat message handler: one message object is appended
                        // to the existing list and the view scrolls to the end.
                        JSONArray data = (JSONArray) args[0];
                        String code = data.getJSONObject(0).getString("code");
                        JSONObject chatObj = data.getJSONObject(0).getJSONObject("data");
                        if (code.equalsIgnoreCase("success")) {
                            ChatHistoryLive chatHistory = new ChatHistoryLive();
                            chatHistory.setId(chatObj.getString("id"));
                            chatHistory.setUser_id(chatObj.getString("user_id"));
                            chatHistory.setAstro_id(chatObj.getString("astro_id"));
                            chatHistory.setSender_id(chatObj.getString("sender_id"));
                            chatHistory.setMsg_type(chatObj.getString("msg_type"));
                            chatHistory.setSend_by(chatObj.getString("send_by"));
                            chatHistory.setRoom_id(chatObj.getString("room_id"));
                            chatHistory.setBody(chatObj.getString("body"));
                            chatHistory.setDeleted(chatObj.getString("deleted"));
                            chatHistory.setTime(chatObj.getString("time"));
                            chatMessageList.add(chatHistory);
                            if (chatMessageList.size() != 0) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        chatAdapter.updateAdapter(chatMessageList);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            chatRecycler.smoothScrollToPosition(chatRecycler.getAdapter().getItemCount() - 1);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        }, 500);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).on("chat message", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        // Delivers a single new message, including the user's own sent messages,
                        // appended after those already shown.
                        JSONArray data = (JSONArray) args[0];
                        String code = data.getJSONObject(0).getString("code");
                        JSONObject chatObj = data.getJSONObject(0).getJSONObject("data");
                        if (code.equalsIgnoreCase("success")) {
                            ChatHistoryLive chatHistory = new ChatHistoryLive();
                            chatHistory.setId(chatObj.getString("id"));
                            chatHistory.setUser_id(chatObj.getString("user_id"));
                            chatHistory.setAstro_id(chatObj.getString("astro_id"));
                            chatHistory.setSender_id(chatObj.getString("sender_id"));
                            chatHistory.setMsg_type(chatObj.getString("msg_type"));
                            chatHistory.setSend_by(chatObj.getString("send_by"));
                            chatHistory.setRoom_id(chatObj.getString("room_id"));
                            chatHistory.setBody(chatObj.getString("body"));
                            chatHistory.setDeleted(chatObj.getString("deleted"));
                            chatHistory.setTime(chatObj.getString("time"));
                            chatMessageList.add(chatHistory);
                            if (chatMessageList.size() != 0) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        chatAdapter.updateAdapter(chatMessageList);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            chatRecycler.smoothScrollToPosition(chatRecycler.getAdapter().getItemCount() - 1);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        }, 500);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).on("disconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // After a disconnect, checkConnection reconnects on the next edit or send
                    // attempt while the screen is resumed.
                    isSocketConnected = false;
                    isUserConnected = false;
                }
            });
            mSocket.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void listener() {
        imageViewMainSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a message of only spaces is ignored without any toast.
                String message = editTextMainMessageBox.getText().toString().trim();
                if (!message.isEmpty()) {
                    // Both flags are needed: the socket must be up and the room history must have
                    // arrived.
                    if (isSocketConnected && isUserConnected) {
                        sendChatMessage(message);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please wait connecting...", Toast.LENGTH_SHORT).show();
                        isShowConnection = true;
                        // Starts a reconnect or room rejoin; the user must press send again once
                        // connected.
                        checkConnection();
                    }
                }
            }
        });
        editTextMainMessageBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit calls checkConnection, so typing is what reconnects a dropped socket
                // or re-requests the room.
                checkConnection();
            }
        });
    }

    /**
     * Local entry, not from the server, marked as sent by the astrologer; it is added both at
     * setup and before every history refill so it always heads the list.
     */
    private void setWelcomeMessage() {
        ChatHistoryLive chatHistory = new ChatHistoryLive();
        chatHistory.setId("welcome_id");
        chatHistory.setUser_id(sessionManager.getId());
        chatHistory.setAstro_id(userId);
        chatHistory.setSender_id(userId);
        chatHistory.setSend_by("astro");
        chatHistory.setRoom_id(roomId);
        chatHistory.setMsg_type("TEXT");
        chatHistory.setBody("Hi! Welcome \nI am your astrologer\nHow may i help you currently.");
        chatHistory.setDeleted("0");
        chatHistory.setTime(getCurrentData());
        chatMessageList.add(chatHistory);
    }

    private String getCurrentData() {
        String date = "";
        // Local time in "yyyy-MM-dd HH:mm:ss" form, the same string field that server messages
        // fill.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calobj = Calendar.getInstance();
        date = dateFormat.format(calobj.getTime());
        return date;
    }

    private void setChatMessageList() {
        setWelcomeMessage();
        // The adapter is built on the current chatMessageList, which so far holds only the welcome
        // entry.
        chatAdapter = new ChatAdapter(chatMessageList, this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AskAQuestion.this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest messages in view at the bottom.
        linearLayoutManager.setStackFromEnd(true);
        chatRecycler.setLayoutManager(linearLayoutManager);
        chatRecycler.setItemAnimator(new DefaultItemAnimator());
        chatRecycler.setAdapter(chatAdapter);

    }

    @Override
    protected void onResume() {
        // Pairs with onPause: marks the screen active, reconnects if needed and registers the
        // notification receiver again.
        super.onResume();
        isUserActive = true;
        checkConnection();
        registerReceivers();
    }

    private void openFirstPopup() {

        // Yes unlocks typing and starts the billed timer; No leaves typing locked, so the timer
        // never starts and leaving charges nothing.
        MyConfig.showDoubleBtnDialog(this, "Info", "Do you want to consulting?. Consulting charges will apply", "Yes", "No", new DialogYesClicked() {
            @Override
            public void onDialogYesClicked() {
                editTextMainMessageBox.setFocusable(true);
                editTextMainMessageBox.setFocusableInTouchMode(true);
                startCallTimer();
            }

            @Override
            public void onDialogNoClicked() {
                editTextMainMessageBox.setFocusable(false);
                editTextMainMessageBox.setFocusableInTouchMode(false);
            }
        }, true, "Note :- (If No reply with 1 minute from astrologer, May be astrologer out of network)");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void startCallTimer() {
        // The first tick runs at once, at 0 seconds, so the first minute is deducted from the
        // local balance on acceptance.
        startTime = System.currentTimeMillis();
        timerHandler.postDelayed(timerRunnable, 0);
    }

    private void checkConnection() {
        // Connected without a room means "connectUser" is emitted; not connected means reconnect,
        // but only while the screen is resumed.
        if (isSocketConnected) {
            if (!isUserConnected) {
                mSocket.emit("connectUser", "hi");
            }
        } else {
            if (isUserActive) mSocket.connect();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back action runs first, then the socket is closed and the charge is computed.
        super.onBackPressed();
        leaveConnectSocket();
    }

    /**
     * Disconnects if connected, then charges once; the charge step also closes the screen.
     */
    private void leaveConnectSocket() {
        if (isSocketConnected) {
            mSocket.disconnect();
        }
        if (!isDetected) {
            onUpdateWallet();
        }
    }

    /**
     * Charges from the timer text: under one minute is free, otherwise whole minutes are billed,
     * with a leftover under 30 seconds not counted. With a cost of 10: "0:45" gives 0, "3:20"
     * gives 2 times 10, so 20, and "3:40" gives 3 times 10, so 30.
     */
    private void onUpdateWallet() {
        int detectedAmount = 0;
        if (chatDuration != null && !chatDuration.equals("")) {
            String[] values = chatDuration.split(":");
            int minutes = Integer.parseInt(values[0]);
            int seconds = Integer.parseInt(values[1]);

            int astrologerCost = AstrologerDetails.ASTROLOGER_COST;
            if (minutes < 1) {
                detectedAmount = 0;
            } else {
                if (seconds < 30) {
                    detectedAmount = --minutes * astrologerCost;
                } else {
                    detectedAmount = minutes * astrologerCost;
                }
            }

            Log.d("TAG", "detectedAmount : " + detectedAmount);
            // A zero charge sends nothing and leaves isDetected false, so a later exit computes
            // the charge again.
            if (detectedAmount > 0) {
                updateWalletBalanceOnServerMessage(chatDuration, detectedAmount);
            }
        }
        // Closes the screen whether or not a charge was sent.
        super.onBackPressed();
    }

    /**
     * Used by onPause; unlike leaveConnectSocket it never charges or closes the screen.
     */
    private void disConnectSocket() {
        if (isSocketConnected) {
            mSocket.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the self-reposting timer so it does not keep ticking after
        // the activity is gone.
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        isUserActive = false;
        // Pairs with registerReceivers in onResume.
        unregisterReceiver(broadcastReceiver);
        disConnectSocket();
    }

    /**
     * Posts the duration and amount as form fields; only a reply whose first object has code
     * "true" lowers the stored balance. Parse failures and network errors are only logged, leaving
     * the stored balance unchanged.
     */
    private void updateWalletBalanceOnServerMessage(final String callDuration, final int detectedAmount) {
        isDetected = true;
        StringRequest request = new StringRequest(Request.Method.POST, url_message, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("update wallet bal", response);
                try {
                    if (new JSONArray(response).getJSONObject(0).getString("code").equalsIgnoreCase("true")) {
                        // Starts from the stored balance, not the timer's local copy: a stored 100
                        // with a charge of 20 becomes 80.
                        int walletBalance = Integer.parseInt(sessionManager.getWalletBalance()) - detectedAmount;
                        sessionManager.updateWalletBalance("" + walletBalance);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", "YOUR_API_TOKEN");
                params.put("user_id", sessionManager.getId());
                params.put("duration", callDuration);
                params.put("amount", String.valueOf(detectedAmount));
                params.put("type", "message");
                params.put("astro_id", AskAQuestion.this.userId);
                params.put("device_type", "3");
                params.put("device_version", AppUtils.getAppVersion(AskAQuestion.this));
                // The token is left out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("token");
                Log.e("TAG", "params : " + loggedParams);
                return params;
            }
        };
        // Queued on the app-wide request queue; the reply is handled in the listeners above.
        MySingleton.myGetMySingleton(this).myAddToRequest(request);
    }

    @Override
    public void onChatItemClicked(ChatHistoryLive chat) {

    }
}
