/*
 * Checks a voice call screen from connection to hang-up. VoiceChatViewActivity starts on a channel
 * built by RtcUtils, and each test waits until the state label says it is connected and recording.
 * The looper clock is then advanced, and the call is ended either by the end-call button or by
 * finishing the activity from outside. Either way the activity must finish with RESULT_OK and an
 * intent holding the call length as m:ss and the recording's sid and playlist URL. The expected
 * recording values are read back from the backend's stub/recording path.
 */
package com.dorviRio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorviRio.audiocall.activity.VoiceChatViewActivity;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.RtcUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.dorviRio.TestSupport.backend;
import static com.dorviRio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    @Test
    public void callCountsTimeAndReturnsTheRecordingOnHangUpAndOnFinishFromOutside() throws Exception {
        // Each call uses its own channel, "501" or "502" with "7", so each recording lookup finds
        // only that call's recording.
        String channel = RtcUtils.channelName("501", "7");
        VoiceChatViewActivity activity = startCall(channel);
        // idleFor moves the main looper's clock on by 65.5 s and runs the timer ticks due in that
        // span; 65 whole seconds show as 1:05, and later 3.5 s shows as 0:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65500));
        assertEquals("1:05", ((TextView) activity.findViewById(R.id.txtCallTimer)).getText().toString());
        activity.findViewById(R.id.btnEndCall).performClick();
        assertResult(activity, channel, "1:05");

        String channel2 = RtcUtils.channelName("502", "7");
        VoiceChatViewActivity activity2 = startCall(channel2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // Ends the second call through the static instance and not through the button; that
        // instance must be the second activity by now.
        VoiceChatViewActivity.getInstance().finish();
        assertResult(activity2, channel2, "0:03");
    }

    private static VoiceChatViewActivity startCall(String channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceChatViewActivity.class)
                .putExtra("key-calling-channel", channel);
        VoiceChatViewActivity activity = Robolectric.buildActivity(VoiceChatViewActivity.class, intent).setup().get();
        TextView state = activity.findViewById(R.id.txtCallState);
        // Only this exact label counts as started; waitFor fails the test after 20 s otherwise.
        waitFor(() -> state.getText().toString().equals("Connected (recording)"));
        return activity;
    }

    private static void assertResult(Activity activity, String channel, String duration) throws Exception {
        // Waits until finish() has run, however the call was ended, before the result is read.
        waitFor(activity::isFinishing);
        JSONObject recording = new JSONObject(backend("stub/recording?channel=" + channel, null));
        String sid = recording.getString("sid");
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(duration, data.getStringExtra("callDuration"));
        assertEquals(sid, data.getStringExtra("m3u8_folder_name"));
        // The playlist URL is RECORDING_URL, then the sid, a slash and fileList; with sid abc and
        // fileList x.m3u8 it ends "abc/x.m3u8".
        assertEquals(MyConfig.RECORDING_URL + sid + "/" + recording.getString("fileList"),
                data.getStringExtra("m3u8_url"));
        assertEquals("not_require", data.getStringExtra("checkType"));
    }
}
