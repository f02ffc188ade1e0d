/*
 * Runs one Agora voice call and drives its screen from RTC callbacks: joining shows Ringing, and
 * the first remote user sets isConnected, starts the per-second timer and begins cloud recording.
 * Recording is a chain of two async calls, acquire then start, and the sid from the second is kept
 * for the end. finish is the single exit: it freezes the time, leaves the channel, and either
 * returns at once or first queries the recording to build the m3u8 URL before endWith closes the
 * screen. The isEnding flag stops callbacks that arrive late from changing state once ending has
 * begun.
 */
package com.dorviRio.audiocall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorviRio.Interface.APIService2;
import com.dorviRio.R;
import com.dorviRio.model.FirstModel;
import com.dorviRio.model.video.SecondModel;
import com.dorviRio.utils.ApiUtils2;
import com.dorviRio.utils.MyConfig;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The voice call with an astrologer on the channel of extra "key-calling-channel". Counts the connected time,
 * records the call (APIService2: acquire, start, and query when it ends) and, however it finishes, returns
 * RESULT_OK with callDuration ("m:ss"), m3u8_folder_name, m3u8_url and checkType ("not_require" when the call
 * connected, "require" when it ended before).
 */
public class VoiceChatViewActivity extends AppCompatActivity {
    private static final String TAG = "VoiceChatViewActivity";
    /**
     * Fixed uid the recorder uses, sent in both the acquire and start bodies so the two calls name
     * the same recorder.
     */
    private static final String RECORDER_UID = "10";
    /**
     * Static handle returned by getInstance; onDestroy clears it only while it still points at
     * this screen, so a newer call screen's reference survives.
     */
    private static VoiceChatViewActivity instance;
    private RtcEngine mRtcEngine;
    private APIService2 mAPIService2;
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private TextView txtCallState, txtCallTimer;
    private String channelName;
    private String sid = "";
    /**
     * elapsedRealtime marks; endedAt stays 0 until finish, which is how duration tells a live call
     * from an ended one.
     */
    private long connectedAt, endedAt;
    private boolean isConnected = false;
    /**
     * Set once by finish and never cleared; checked by every callback that can arrive after
     * hang-up.
     */
    private boolean isEnding = false;

    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            txtCallTimer.setText(duration());
            // Aligns to the next whole second since connectedAt instead of waiting a flat 1000 ms,
            // so posting delays do not drift the display: at 2,350 ms connected the next tick
            // comes in 650 ms.
            timerHandler.postDelayed(this, 1000 - (SystemClock.elapsedRealtime() - connectedAt) % 1000);
        }
    };

    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The engine calls back off the main thread, so the views and the flags are touched
            // only through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isEnding) {
                        txtCallState.setText("Ringing...");
                    }
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Guarding on isConnected keeps a second remote join from restarting the timer
                    // or the recording.
                    if (!isEnding && !isConnected) {
                        isConnected = true;
                        connectedAt = SystemClock.elapsedRealtime();
                        txtCallState.setText("Connected");
                        timerHandler.postDelayed(timerTick, 1000);
                        startRecording();
                    }
                }
            });
        }
    };

    public static VoiceChatViewActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_chat_view);
        instance = this;
        channelName = getIntent().getStringExtra("key-calling-channel");
        txtCallState = findViewById(R.id.txtCallState);
        txtCallTimer = findViewById(R.id.txtCallTimer);
        findViewById(R.id.btnEndCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAPIService2 = ApiUtils2.getAPIService(MyConfig.RECORDING_URL);
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), MyConfig.AGORA_APP_ID, mRtcEventHandler);
            // A negative return is a join error, so the screen ends as a call that never
            // connected.
            if (mRtcEngine.joinChannel(null, channelName, "", 0) < 0) {
                finish();
            }
        } catch (Exception e) {
            Log.e(TAG, "RTC engine: " + e);
            finish();
        }
    }

    /** The connected time so far (or until the call ended), "m:ss". */
    private String duration() {
        // Example: connectedAt 10,000 and endedAt 135,500 give 125 s, shown as 2:05; before
        // connection it stays 0:00.
        long seconds = isConnected ? ((endedAt != 0 ? endedAt : SystemClock.elapsedRealtime()) - connectedAt) / 1000 : 0;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    private void startRecording() {
        JSONObject body = new JSONObject();
        try {
            body.put("cname", channelName);
            body.put("uid", RECORDER_UID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAPIService2.acquireRecording(body).enqueue(new Callback<FirstModel>() {
            @Override
            public void onResponse(Call<FirstModel> call, Response<FirstModel> response) {
                // A reply that arrives after finish is ignored, so recording never starts on a
                // call that has already ended.
                if (response.body() != null && !isEnding) {
                    startMixRecording(response.body().getResourceId());
                }
            }

            @Override
            public void onFailure(Call<FirstModel> call, Throwable t) {
                Log.e(TAG, "acquire: " + t);
            }
        });
    }

    private void startMixRecording(String resourceId) {
        JSONObject body = new JSONObject();
        try {
            body.put("cname", channelName);
            body.put("uid", RECORDER_UID);
            body.put("resourceId", resourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAPIService2.startRecording(body).enqueue(new Callback<SecondModel>() {
            @Override
            public void onResponse(Call<SecondModel> call, Response<SecondModel> response) {
                if (response.body() != null && !isEnding) {
                    // Only a non-empty sid makes finish query the recording; without one the
                    // result carries no folder or URL.
                    sid = response.body().getSid();
                    txtCallState.setText("Connected (recording)");
                }
            }

            @Override
            public void onFailure(Call<SecondModel> call, Throwable t) {
                Log.e(TAG, "start recording: " + t);
            }
        });
    }

    /** Hang-up, back, or the push service ending the call: leaves the channel and returns the result. */
    @Override
    public void finish() {
        // Hang-up, back and a failed join can all reach here; only the first call does the work.
        if (isEnding) {
            return;
        }
        isEnding = true;
        // Taken before leaving the channel so the reported duration excludes the time the
        // recording query takes.
        endedAt = SystemClock.elapsedRealtime();
        timerHandler.removeCallbacks(timerTick);
        txtCallTimer.setText(duration());
        leaveCall();
        // Three outcomes: never connected gives require with no recording; connected without a sid
        // gives not_require with an empty folder and URL; otherwise the query result decides the
        // URL.
        if (!isConnected) {
            endWith("require", "", "");
        } else if (sid.isEmpty()) {
            endWith("not_require", "", "");
        } else {
            txtCallState.setText("Ending...");
            mAPIService2.queryRecording().enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject body = response.body();
                    if (body != null && body.has("serverResponse")) {
                        // The URL is RECORDING_URL, then the sid as folder, then the fileList
                        // name: sid abc and file x.m3u8 give RECORDING_URL + "abc/x.m3u8".
                        String fileName = body.getAsJsonObject("serverResponse").get("fileList").getAsString();
                        endWith("not_require", sid, MyConfig.RECORDING_URL + sid + "/" + fileName);
                    } else {
                        endWith("not_require", sid, "");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e(TAG, "query recording: " + t);
                    // A failed query still ends the call, keeping the sid as the folder but
                    // returning no URL.
                    endWith("not_require", sid, "");
                }
            });
        }
    }

    private void endWith(String checkType, String folderName, String m3u8Url) {
        Intent data = new Intent();
        data.putExtra("callDuration", duration());
        data.putExtra("m3u8_folder_name", folderName);
        data.putExtra("m3u8_url", m3u8Url);
        data.putExtra("checkType", checkType);
        setResult(RESULT_OK, data);
        // super.finish, because this class's finish would return early now that isEnding is set.
        super.finish();
    }

    /** At once on ending, not in onDestroy only: the next call's screen may already have its engine by then. */
    private void leaveCall() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            // The engine is destroyed and the field nulled here, so the second call from onDestroy
            // finds nothing left to do.
            RtcEngine.destroy();
            mRtcEngine = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacks(timerTick);
        leaveCall();
        if (instance == this) {
            instance = null;
        }
    }
}
