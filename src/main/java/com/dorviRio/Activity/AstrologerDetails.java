/*
 * Shows the profile of the astrologer passed in the intent and lets the user start a paid voice
 * call or chat with them. A call runs through a consult-before dialog, a time-slot choice and a
 * wallet check. It then checks the astrologer's status on the server and pushes a notification to
 * the astrologer's device, and finally opens VoiceChatViewActivity. When that screen returns, the
 * call is billed through updateWalletBalanceOnServer and a rating dialog can post a review. A chat
 * runs through the same status check and a five-minute balance check, then creates a room over
 * Retrofit and opens AskAQuestion. The flows share isCalledBefore, mainTimeSlot, the static
 * ASTROLOGER_COST and the isApiCalled guard.
 */
package com.dorviRio.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.dorviRio.Dialog.MyCustomDialog;
import com.dorviRio.Dialog.MyRatingDialog;
import com.dorviRio.Dialog.TimeSlotDialog;
import com.dorviRio.Interface.APIService;
import com.dorviRio.Interface.DialogYesClicked;
import com.dorviRio.Interface.ItemClicked;
import com.dorviRio.Interface.RatingSubmitClicked;
import com.dorviRio.R;
import com.dorviRio.audiocall.activity.VoiceChatViewActivity;
import com.dorviRio.model.atrologer.Datum;
import com.dorviRio.model.chat.CreateRoom;
import com.dorviRio.utils.ApiUtils;
import com.dorviRio.utils.AppUtils;
import com.dorviRio.utils.CustomRequest;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.dorviRio.utils.RtcUtils;
import com.dorviRio.utils.SessionManager;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class AstrologerDetails extends AppCompatActivity {
    private static final String TAG = "AstrologerDetails";
    SessionManager sessionManager;
    /**
     * Endpoint that updateWalletBalanceOnServer posts the finished call's charge to.
     */
    String url = MyConfig.URL + "update_user_transaction_log.php";
    /**
     * Endpoint that uploadRating posts the user's review to.
     */
    String rateUrl = MyConfig.URL + "astro_review.php";
    /**
     * Endpoint that checkAstrologerStatus queries for the astrologer's call and chat availability.
     */
    String astroStatusUrl = MyConfig.URL+"astrologer/astroonlineofflinestatus.php";
    ImageView imgShare, imgNoti, imgSearch, imgRefresh;
    private Datum astrologerDetails;
    private APIService mAPIService;
    /**
     * Endpoint that sendNotificationToIOS posts the call payload to when the astrologer's device
     * type is "2".
     */
    String voipNotificationIOS = MyConfig.URL + "voip_notification_ios.php";
    /**
     * Endpoint that checkCallAndChatStatusFromServer asks; the status it returns is stored in
     * callAndStatus.
     */
    String callFeatureUrl = MyConfig.URL + "call_status.php";
    /**
     * Set in setData from the parsed cost and read in onActivityResult to bill the call. It is
     * static, so it holds the value from the last successful parse, including one made by another
     * instance.
     */
    public static int ASTROLOGER_COST;
    /**
     * Request code for the call screen; onActivityResult handles results only for this code.
     */
    private static final int VOICE_REQUEST_CODE = 99;
    private static final int CHAT_REQUEST_CODE = 88;
    /**
     * Holds "1" or "0" from the consult-before dialog. It is sent with mainTimeSlot in the
     * notification's "slot" field, e.g. "10/1".
     */
    private String isCalledBefore = "0";
    /**
     * Minutes chosen in the time-slot dialog, defaulting to "5" until a slot is picked.
     */
    private String mainTimeSlot = "5";
    String callAndStatus = "2";
    /**
     * Reset to false when the call screen opens and set to true once billing has been queued.
     * updateWalletBalanceOnServer only queues its request while this is false.
     */
    private boolean isApiCalled = false;
    @BindView(R.id.astrologerCall)
    RelativeLayout astrologerCall;
    @BindView(R.id.astrologerChat)
    RelativeLayout astrologerChat;
    @BindView(R.id.relativeReviews)
    RelativeLayout relativeReviews;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_new)
    Toolbar toolbar;
    @BindView(R.id.astrologerDetName)
    TextView astrologerDetName;
    @BindView(R.id.astroTimingsDay)
    TextView astroTimingsDay;
    @BindView(R.id.astrologerDetExpert)
    TextView astrologerDetExpert;
    @BindView(R.id.astroExpertiseValue)
    TextView astroExpertise;
    @BindView(R.id.textRating)
    TextView textRating;
    @BindView(R.id.astroLocationValue)
    TextView astroLocationValue;
    @BindView(R.id.astrocharge)
    TextView tvConsultationcharge;
    @BindView(R.id.astroExperienceYrs)
    TextView astroExperienceYrs;
    @BindView(R.id.imgAstroProfilePic)
    CircleImageView imgAstroProfilePic;
    @BindView(R.id.astroLanguageValue)
    TextView astroLanguage;
    @BindView(R.id.astroProfileValue)
    TextView astroProfile;
    @BindView(R.id.astroReviewValue)
    TextView astroReviewValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astrologer_details);
        // Binding has to happen before any @BindView field is used, including the toolbar passed
        // to setSupportActionBar just below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed on the line above, so this dereference
        // relies on that order.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(R.string.astrologer);
        mAPIService = ApiUtils.getAPIService();
        // Every later method dereferences astrologerDetails, so the activity needs a
        // "astro_details" parcelable in its intent.
        astrologerDetails = getIntent().getParcelableExtra("astro_details");
        sessionManager = new SessionManager(this);
        // The toolbar icons are not ButterKnife-bound, so they are looked up inside the toolbar
        // view itself.
        imgShare = toolbar.findViewById(R.id.imgShare);
        imgNoti = toolbar.findViewById(R.id.imgNoti);
        imgSearch = toolbar.findViewById(R.id.imgSearch);
        imgRefresh = toolbar.findViewById(R.id.imgRefresh);
        imgRefresh.setVisibility(View.GONE);

        clickListner();

        // The sheet is created up front with the astrologer id, so its reviewCount is ready when
        // the reviews row is tapped.
        ReviewBottomSheet reviewBottomSheet = new ReviewBottomSheet(this, astrologerDetails.getID());
        astrologerCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call button goes straight to the consult-before dialog, without the feature
                // check in checkCallAndChatStatusFromServer.
                AskIfConsultBefore();
            }
        });
        astrologerChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat button skips the time-slot dialog; the balance check for chat is done
                // inside checkAstrologerStatus.
                checkAstrologerStatus("chat");
            }
        });
        setData();

        relativeReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When reviewCount is zero, a toast is shown instead of an empty sheet.
                if (reviewBottomSheet.reviewCount != 0) {
                    reviewBottomSheet.show(getSupportFragmentManager(), "TAG");
                } else {
                    Toast.makeText(AstrologerDetails.this, "No Reviews", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Asks the server whether calling and chat are open and stores the answer in callAndStatus. A
     * status of "0" shows a message. Any other status continues the requested flow: "call" goes to
     * AskIfConsultBefore and "chat" goes to checkAstrologerStatus.
     */
    private void checkCallAndChatStatusFromServer(String calledFrom) {
        // This progress dialog cannot be cancelled, so both the response listener and the error
        // listener must dismiss it.
        ProgressDialog loading = ProgressDialog.show(this, "", "Processing...", false, false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, callFeatureUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                try {
                    Log.e("TAG", "onResponse: checkCallAndChatStatus " + response);
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    callAndStatus = status;
                    if (status.equalsIgnoreCase("0")) {
                        MyConfig.showSingleBtnDialog(AstrologerDetails.this, "Message", "Calling and Chat will be open from 19th Oct 2020.", new DialogYesClicked() {
                            @Override
                            public void onDialogYesClicked() {

                            }

                            @Override
                            public void onDialogNoClicked() {

                            }
                        });
                    } else {
                        if (calledFrom.equalsIgnoreCase("call")) {
                            AskIfConsultBefore();
                        } else if (calledFrom.equalsIgnoreCase("chat")) {
                            checkAstrologerStatus("chat");
                        }
                    }
                } catch (JSONException e) {
                    MyConfig.myDialogDisplay(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try again.");
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                MyConfig.myDialogDisplay(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try again.");
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                // Returning null here means Volley sends no form parameters with this POST.
                return null;
            }
        };
        // Waits 30 seconds per attempt and keeps Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.myGetMySingleton(this).myAddToRequest(stringRequest);
    }

    /**
     * "Yes" passes "1" and "No" passes "0" to the shared showTimeSlotDialog helper, so both
     * answers lead to the same slot picker.
     */
    private void AskIfConsultBefore() {
        MyConfig.showDoubleBtnDialog(AstrologerDetails.this, "Info", "Have you consult same astrologer before?", "Yes", "No", new DialogYesClicked() {
            @Override
            public void onDialogYesClicked() {
                showTimeSlotDialog("1");
            }

            @Override
            public void onDialogNoClicked() {
                showTimeSlotDialog("0");
            }

            private void showTimeSlotDialog(String calledBefore) {
                // The answer is stored before the picker opens so that the call notification built
                // later can carry it.
                isCalledBefore = calledBefore;
                new TimeSlotDialog().showDialog(AstrologerDetails.this, new ItemClicked() {
                    @Override
                    public void onItemClicked(int item) {
                        Log.e(TAG, "onItemClicked: time slot " + item);
                        try {
                            // The chosen slot is recorded even when the balance check below fails.
                            mainTimeSlot = String.valueOf(item);
                            int cost = Integer.parseInt(astrologerDetails.getCOST());
                            int timeInMin = item;
                            // Charge is the cost per minute times the chosen minutes. For example,
                            // a cost of "10" and a 15-minute slot give 150.
                            int charges = cost * timeInMin;
                            Log.e(TAG, "charges  " + charges + "--- " + Integer.parseInt(sessionManager.getWalletBalance()));
                            // The balance must be strictly greater than the charge. With 150 due,
                            // a balance of 150 shows the Low Balance dialog, whose button opens
                            // MyWallet.
                            if (charges < Integer.parseInt(sessionManager.getWalletBalance())) {
                                checkAstrologerStatus("call");
                            } else {
                                MyConfig.showSingleBtnDialog(AstrologerDetails.this, "Low Balance", " Your wallet balance is low. Please recharge your wallet.", new DialogYesClicked() {
                                    @Override
                                    public void onDialogYesClicked() {
                                        Intent intent = new Intent(AstrologerDetails.this, MyWallet.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onDialogNoClicked() {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the same FCM payload as callToStrologer's non-"2" branch, but with type_call
     * "disconnect", and sends it whatever the device type is. onActivityResult calls this when the
     * call screen reports checkType "require".
     */
    private void disconnectCallToStrologer() {
        String astrologerId = astrologerDetails.getID();
        // The channel is derived from the same user id and astrologer id as in startCall, so the
        // message names the channel the call used.
        String channelUserId = RtcUtils.channelName(sessionManager.getId(), astrologerId);
        JSONObject json = new JSONObject();
        try {
            json.put("to", astrologerDetails.getDEVICEID());
            json.put("priority", "high");

            JSONObject notification = new JSONObject();
            notification.put("title", "call");

            JSONObject data = new JSONObject();
            data.put("call", true);
            data.put("channel", channelUserId);
            data.put("name", sessionManager.getName());
            data.put("type_call", "disconnect");
            data.put("from", sessionManager.getDeviceToken());
            // The slot is sent as "minutes/calledBefore", e.g. "5/0" when the defaults are
            // untouched.
            data.put("slot", mainTimeSlot + "/" + isCalledBefore);
            notification.put("body", data);

            // The payload is nested as data.body, which is where the receiving side has to read
            // it.
            JSONObject data1 = new JSONObject();
            data1.put("body", data);
            json.put("data", data1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendNotificationToDisconnect(json);
    }

    /**
     * Picks the notification route by the astrologer's device type: "2" goes to
     * sendNotificationToIOS with a VoIP payload, and any other value goes to sendNotification with
     * an FCM payload. Both success listeners call startCall, so the call screen opens only after
     * the notification request succeeds.
     */
    private void callToStrologer() {
        String astrologerId = astrologerDetails.getID();
        String channelUserId = RtcUtils.channelName(sessionManager.getId(), astrologerId);
        if (astrologerDetails.getDeviceType().equalsIgnoreCase("2")) {
            JSONObject json = new JSONObject();
            try {
                // This branch addresses the astrologer's VoIP id instead of DEVICEID, and sends
                // the channel name under "user_id".
                json.put("deviceToken", astrologerDetails.getAstroVoipId());
                json.put("user_id", channelUserId);
                json.put("name", sessionManager.getName());
                json.put("slot", mainTimeSlot + "/" + isCalledBefore);

                Log.e(TAG, "onCreate: json " + json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendNotificationToIOS(json);
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("to", astrologerDetails.getDEVICEID());
                json.put("priority", "high");

                JSONObject notification = new JSONObject();
                notification.put("title", "call");

                JSONObject data = new JSONObject();
                data.put("call", true);
                data.put("channel", channelUserId);
                data.put("name", sessionManager.getName());
                // "connect" is what separates this payload from the one built in
                // disconnectCallToStrologer.
                data.put("type_call", "connect");
                data.put("from", sessionManager.getDeviceToken());
                data.put("slot", mainTimeSlot + "/" + isCalledBefore);
                notification.put("body", data);

                JSONObject data1 = new JSONObject();
                data1.put("body", data);
                json.put("data", data1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendNotification(json);
        }
    }

    /**
     * Posts through CustomRequest, which takes a JSONObject body and delivers a JSONArray
     * response. On error it only logs, so the call screen never opens and the user gets no
     * message.
     */
    private void sendNotificationToIOS(JSONObject json) {
        CustomRequest objectRequest = new CustomRequest(Request.Method.POST,
                voipNotificationIOS, json, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e(TAG, "Response : Didn't work " + response.toString());
                // The call screen opens only after this endpoint answers, whatever the array
                // contains.
                startCall(astrologerDetails.getID());
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "onErrorResponse: Didn't work");

            }
        });
        // Add to SingletonClass
        MySingleton.myGetMySingleton(this).myAddToRequest(objectRequest);
    }

    private void clickListner() {
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Of the toolbar icons, only the notification icon opens another screen.
        imgNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AstrologerDetails.this, NotificationActivity.class);
                startActivity(intent);
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Fills the views from astrologerDetails. The expertise block and the text block sit in
     * separate try blocks, so a failure in one does not skip the other. The timing, city, name and
     * picture steps are outside any try.
     */
    private void setData() {
        try {
            List<String> myExpertise = new ArrayList<>();
            // Each flag equal to "1" adds its label. For example, Vedic "1", Numerology "1" and
            // OTHER "Palmistry" produce "Vedic Astrology, Numerology, Palmistry".
            if (astrologerDetails.getVEDICASTROLOGY().equals("1")) {
                myExpertise.add("Vedic Astrology");
            }
            if (astrologerDetails.getNUMEROLOGY().equals("1")) {
                myExpertise.add("Numerology");
            }
            if (astrologerDetails.getSHUBHMUHURAT().equals("1")) {
                myExpertise.add("Subh Muhurat");
            }
            if (astrologerDetails.getNADIASTROLOGY().equals("1")) {
                myExpertise.add("Nadi Astrology");
            }
            if (astrologerDetails.getTERO_CARD_READER().equals("1")) {
                myExpertise.add("Tarot Card Reading");
            }
            // A non-empty OTHER value is appended last, as free text.
            if (!astrologerDetails.getOTHER().equals("")) {
                myExpertise.add(astrologerDetails.getOTHER());
            }
            String expertise = TextUtils.join(", ", myExpertise);
            astroExpertise.setText(expertise);
            // The same joined string fills both the header line and the expertise row.
            astrologerDetExpert.setText(expertise);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            textRating.setText(astrologerDetails.getRating());
            astroExperienceYrs.setText(astrologerDetails.getExperience());
            // The cost is shown with a per-minute suffix, e.g. "10/Min".
            tvConsultationcharge.setText(astrologerDetails.getCOST() + "/Min");
            astroLanguage.setText(astrologerDetails.getLanguages());
            astroProfile.setText(astrologerDetails.getProfile_summary());
            astroReviewValue.setText(astrologerDetails.getRating());

            // The parse comes last in its block, so the texts above are already set if it throws.
            // In that case ASTROLOGER_COST keeps its previous value.
            ASTROLOGER_COST = Integer.parseInt(astrologerDetails.getCOST());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Joins the timing entries one per line with no trailing newline, e.g. "Mon : 10-12\nTue :
        // 2-4". An empty list leaves the view's layout text in place.
        if (astrologerDetails.getTiming().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < astrologerDetails.getTiming().size(); i++) {
                stringBuilder.append(astrologerDetails.getTiming().get(i).getDays() + " : " + astrologerDetails.getTiming().get(i).getTimings());
                if (i < astrologerDetails.getTiming().size() - 1) stringBuilder.append("\n");
            }
            astroTimingsDay.setText(stringBuilder.toString());
        }

        astroLocationValue.setText(astrologerDetails.getCITY());
        astrologerDetName.setText(astrologerDetails.getNAME());

        Glide.with(this).load(astrologerDetails.getProfilePic()).into(imgAstroProfilePic);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back, and super.onOptionsItemSelected still runs afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public PaymentBaseApplication application() {
        // The cast throws ClassCastException if the application object is not a
        // PaymentBaseApplication.
        return ((PaymentBaseApplication) getApplication());
    }

    private void startCall(String astrologerId) {
        // Uses the same inputs as the notification builders, so the call screen joins the channel
        // the astrologer was told about.
        String channelUserId = RtcUtils.channelName(sessionManager.getId(), astrologerId);
        gotoCallingActivity(channelUserId);
    }

    protected void gotoCallingActivity(String channelUserId) {
        // Resetting the flag before the call screen opens lets its result be billed once.
        isApiCalled = false;
        Intent intent = new Intent(this, VoiceChatViewActivity.class);
        intent.putExtra("key-calling-channel", channelUserId);
        startActivityForResult(intent, VOICE_REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for VOICE_REQUEST_CODE is handled; anything else is ignored.
        if(resultCode == RESULT_OK){
            if(data!=null){
                if(requestCode == VOICE_REQUEST_CODE){
                    String callDuration = data.getStringExtra("callDuration");
                    String folderName = data.getStringExtra("m3u8_folder_name");
                    String m3u8Url = data.getStringExtra("m3u8_url");
                    String checkType = data.getStringExtra("checkType");
                    // "not_require" bills the call, and "require" sends the disconnect
                    // notification instead.
                    if(checkType.equalsIgnoreCase("not_require")) {
                        if (callDuration != null && !callDuration.equals("")) {
                            // The duration is read as "minutes:seconds", so callDuration needs a
                            // colon and two integer parts.
                            String[] mdurationArr = callDuration.split(":");
                            int mdurationMin = Integer.parseInt(mdurationArr[0]);
                            int mdurationSec = Integer.parseInt(mdurationArr[1]);

                            Log.e("TAG", "duration : " + callDuration);

                            int astrologerCost = ASTROLOGER_COST;
                            Log.e("TAG", "astrologerCost : " + astrologerCost);

                            int detectedAmount = 0;
                            // With a cost of 10, "03:45" bills 3 minutes for 30 and "03:20" bills
                            // 2 minutes for 20. Both "01:10" and "00:50" come to 0, so nothing is
                            // billed.
                            if (mdurationMin >= 1) {
                                // Under 30 seconds into the last minute, that minute is not charged
                                if (mdurationSec < 30) {
                                    mdurationMin--;
                                }
                                detectedAmount = astrologerCost * mdurationMin;
                            }
                            Log.d("TAG", "detectedAmount : " + detectedAmount);
                            // A zero charge skips both the server update and the rating dialog
                            // that follows it.
                            if (detectedAmount > 0) {
                                updateWalletBalanceOnServer(detectedAmount, callDuration, folderName, m3u8Url);
                                // The flag is set after the call, so updateWalletBalanceOnServer
                                // still sees false and queues the request. Any further result
                                // before the next gotoCallingActivity is skipped.
                                isApiCalled = true;
                            }
                        }
                    }else if(checkType.equalsIgnoreCase("require")){
                        // Only the disconnect notification is sent here; no charge is made.
                        disconnectCallToStrologer();
                    }
                }
            }
        }
    }

    /**
     * Builds the room id by joining the user id and the astrologer id with no separator, so "12"
     * and "7" give "127". On success it opens AskAQuestion with the astrologer id and the room id
     * the server returned.
     */
    private void createChatRoom() {
        ProgressDialog loading = ProgressDialog.show(this, null, "Processing...", false, false);

        String newRoomId = sessionManager.getId() + astrologerDetails.getID();
        Log.d("TAG", "newRoomId : " + newRoomId);

        HashMap<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("room_id", newRoomId);
        mAPIService.createRoom(map).enqueue(new Callback<List<CreateRoom>>() {
            @Override
            public void onResponse(Call<List<CreateRoom>> call, retrofit2.Response<List<CreateRoom>> response) {
                Log.e("TAG", "response : " + response);
                loading.dismiss();
                MyCustomDialog myCustomDialog = new MyCustomDialog();
                try {

                    // Only the first element is read. A null body or an empty list throws, and the
                    // catch below shows the failure dialog.
                    CreateRoom createRoom = response.body().get(0);
                    String status = createRoom.getStatus();
                    String roomId = createRoom.getRoom_id();

                    Log.d("TAG", "status : " + status);
                    Log.d("TAG", "roomId : " + roomId);

                    // Only "success", in any letter case, opens the chat screen.
                    if (status.equalsIgnoreCase("success")) {

                        Intent intent = new Intent(AstrologerDetails.this, AskAQuestion.class);
                        intent.putExtra("userId", astrologerDetails.getID());
                        intent.putExtra("roomId", roomId);
                        startActivity(intent);
                    } else {
                        myCustomDialog.showDialog(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.", "", "", true, null, false, null);
                    }
                } catch (Exception e) {
                    myCustomDialog.showDialog(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.", "", "", true, null, false, null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<CreateRoom>> call, Throwable t) {
                Log.e("AstrologerDetails", "Unable to call to API.");
                Log.e("TAG", "Error : " + t.getMessage());
                loading.dismiss();
                MyCustomDialog myCustomDialog = new MyCustomDialog();
                myCustomDialog.showDialog(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.", "", "", true, null, false, null);
            }
        });
    }

    /**
     * Posts the call charge together with the recording's m3u8 details. When the server returns
     * code "true", the charge is deducted from the session balance and the rating dialog opens;
     * its submit button calls uploadRating.
     */
    private void updateWalletBalanceOnServer(final int detectedAmount, final String callDuration, final String m3u8FolderName, final String m3u8Url) {
        ProgressDialog loading = ProgressDialog.show(this, null, "Processing...", false, false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                MyCustomDialog myCustomDialog = new MyCustomDialog();
                Log.e("update wallet bal", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // The response must be a JSON array whose first object has a "code" field; any
                    // other shape ends in the failure dialog.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String code = jsonObject.getString("code");
                    if (code.equalsIgnoreCase("true")) {
                        int currentBalance = Integer.parseInt(sessionManager.getWalletBalance());
                        // The new balance is computed from the cached session value, not a server
                        // figure. For example, 500 minus 30 stores "470".
                        int updateBalance = currentBalance - detectedAmount;
                        sessionManager.updateWalletBalance(String.valueOf(updateBalance));

                        MyRatingDialog myRatingDialog = new MyRatingDialog();
                        myRatingDialog.showDialog(AstrologerDetails.this, astrologerDetails.getProfilePic(), astrologerDetails.getNAME(), new RatingSubmitClicked() {
                            @Override
                            public void onRatingSubmitClicked(String edtFeedback, String ratingStarValue) {
                                Log.e(TAG, "onRatingSubmitClicked: rating text:" + edtFeedback + "  rating star: " + ratingStarValue);
                                uploadRating(edtFeedback, ratingStarValue);
                            }
                        });

                    } else {
                        myCustomDialog.showDialog(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.", "", "", true, null, false, null);
                    }

                } catch (JSONException e) {
                    myCustomDialog.showDialog(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.", "", "", true, null, false, null);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                MyCustomDialog myCustomDialog = new MyCustomDialog();
                myCustomDialog.showDialog(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.", "", "", true, null, false, null);
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These form fields are built when Volley sends the request, from the values
                // captured in this call.
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("user_id", sessionManager.getId());
                map.put("duration", callDuration);
                map.put("amount", String.valueOf(detectedAmount));
                map.put("type", "call");
                map.put("m3u8_url", m3u8Url);
                map.put("m3u8_folder_name", m3u8FolderName);
                map.put("astro_id", astrologerDetails.getID());
                map.put("device_type", "3");
                map.put("device_version", AppUtils.getAppVersion(AstrologerDetails.this));
                Log.e("TAG", "params : " + map);
                return map;
            }
        };
        // Zero retries means Volley will not resend this charge on its own after a timeout.
        if (!isApiCalled) {
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.myGetMySingleton(this).myAddToRequest(stringRequest);
        }
    }

    /**
     * Sends the FCM payload to MyConfig.FCM_SEND_URL and starts the call when it succeeds. On
     * error it only shows a toast.
     */
    private void sendNotification(JSONObject json) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, MyConfig.FCM_SEND_URL, json,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("TAG", "onResponse: $response " + response.toString());
                        startCall(astrologerDetails.getID());
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(AstrologerDetails.this, "Request error", Toast.LENGTH_LONG).show();
                Log.i("TAG", "onErrorResponse: Didn't work");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // The Authorization header value is taken as-is from the SERVER_KEY string
                // resource.
                params.put("Authorization", getResources().getString(R.string.SERVER_KEY));
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        MySingleton.myGetMySingleton(this).myAddToRequest(jsonObjectRequest);
    }

    /**
     * Uses the same request setup as sendNotification, but success only logs, because after a
     * disconnect no screen needs to open.
     */
    private void sendNotificationToDisconnect(JSONObject json) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, MyConfig.FCM_SEND_URL, json,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("TAG", "onResponse: $response " + response.toString());
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(AstrologerDetails.this, "Request error", Toast.LENGTH_LONG).show();
                Log.i("TAG", "onErrorResponse: Didn't work");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", getResources().getString(R.string.SERVER_KEY));
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        MySingleton.myGetMySingleton(this).myAddToRequest(jsonObjectRequest);
    }

    /**
     * Sends the star value and feedback text as a JSON body through CustomRequest. The first
     * object of the response array must have code "true" for the success toast.
     */
    private void uploadRating(String edtFeedback, String ratingStarValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", "YOUR_API_TOKEN");
            jsonObject.put("rating", ratingStarValue);
            jsonObject.put("astro_id", astrologerDetails.getID());
            jsonObject.put("user_id", sessionManager.getId());
            jsonObject.put("comment", edtFeedback);
        } catch (JSONException e) {
            // A JSONException here is only logged, and the request is still sent with whatever
            // fields were set.
            e.printStackTrace();
        }

        ProgressDialog loading = ProgressDialog.show(this, null, "Processing...", false, false);
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, rateUrl, jsonObject, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                loading.dismiss();
                Log.e("response", response.toString());
                try {
                    JSONObject jsonObject = response.getJSONObject(0);
                    String code = jsonObject.getString("code");
                    if (code.equalsIgnoreCase("true")) {
                        Toast.makeText(AstrologerDetails.this, "Review added successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        MyConfig.myDialogDisplay(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.");
                    }
                } catch (JSONException e) {
                    MyConfig.myDialogDisplay(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try again.");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                MyConfig.myDialogDisplay(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try again.");
                error.printStackTrace();
            }
        });
        MySingleton.myGetMySingleton(this).myAddToRequest(customRequest);
    }


    /**
     * Asks the server for the astrologer's availability, then carries on with the chat or call
     * flow named by type. It reads online_for_call and online_for_chat from "data", and call_type
     * from the top-level object.
     */
    private void checkAstrologerStatus(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", "YOUR_API_TOKEN");
            jsonObject.put("astro_id", astrologerDetails.getID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ProgressDialog loading = ProgressDialog.show(this, null, "Processing...", false, false);
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, astroStatusUrl, jsonObject, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                loading.dismiss();
                Log.e(TAG,"response isactive"+response.toString());
                try {
                    JSONObject jsonObject = response.getJSONObject(0);
                    String code = jsonObject.getString("code");
                    // Any code other than "success" dismisses the progress dialog and shows
                    // nothing more.
                    if (code.equalsIgnoreCase("success")) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        String online_for_call = data.getString("online_for_call");
                        String online_for_chat = data.getString("online_for_chat");
                        // call_type is read for chat requests too, so a response without it ends
                        // in the failure dialog even for a chat.
                        String call_type = jsonObject.getString("call_type");
                        Log.e(TAG,"onResponse: isactive "+data);
                        if(type.equalsIgnoreCase("chat")){
                            if(online_for_chat.equals("1")) {
                                // Chat requires a balance that covers five minutes. A cost of 20
                                // needs 100, and unlike the call check, a balance of exactly 100
                                // passes here.
                                int cost = Integer.parseInt(astrologerDetails.getCOST());
                                int timeInMin = 5;
                                int charges = cost * timeInMin;
                                if (charges <= Integer.parseInt(sessionManager.getWalletBalance())) {
                                    createChatRoom();
                                }else {
                                    MyConfig.myDialogDisplay(AstrologerDetails.this, "Message", "Wallet balance should be ₹ " + charges+" for this chat");
                                }
                            }else {
                                MyConfig.myDialogDisplay(AstrologerDetails.this, "Message", "Astrologer is not active for Chat");
                            }
                        }else if(type.equalsIgnoreCase("call")){
                            if(online_for_call.equals("1")){
                                // Only "1" blocks the call with the busy message.
                                if(call_type.equalsIgnoreCase("1")){
                                    MyConfig.myDialogDisplay(AstrologerDetails.this, "Message", "User is busy on another call");
                                }else if(call_type.equalsIgnoreCase("0")){
                                    callToStrologer();
                                }else {
                                    callToStrologer();
                                }
                            }else {
                                MyConfig.myDialogDisplay(AstrologerDetails.this, "Message", "Astrologer is not active for Call");
                            }
                        }
                     }
                } catch (JSONException e) {
                    MyConfig.myDialogDisplay(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try again.");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                loading.dismiss();
                MyConfig.myDialogDisplay(AstrologerDetails.this, "Failed!", "Sorry, something went wrong. Please try again.");
            }
        });
        MySingleton.myGetMySingleton(this).myAddToRequest(customRequest);
    }
}
