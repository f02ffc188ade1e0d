/*
 * Calls NotificationFirebaseMessagingService directly, the way the messaging host delivers pushes.
 * A new token must land in the session and in the "user_firebase_sh" preferences, and then reach
 * the server for the signed-in user. A general push must post a notification on the app's channel
 * whose tap opens NotificationActivity, and a chat-end push must close a running AskAQuestion with
 * a toast. Each call gets a fresh service from setupService, so only state kept outside the
 * instance carries between calls.
 */
package com.dorviRio;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dorviRio.Activity.AskAQuestion;
import com.dorviRio.Activity.NotificationActivity;
import com.dorviRio.Service.NotificationFirebaseMessagingService;
import com.dorviRio.utils.SessionManager;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static com.dorviRio.TestSupport.backend;
import static com.dorviRio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push receiver, run as the host delivers pushes: onNewToken and onMessageReceived. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the "deviceid" field of the user's server record, or an empty string when the field
     * is absent; checked exceptions become AssertionError so it can run inside the waitFor lambda,
     * which cannot throw them.
     */
    private static String deviceToken(String userId) {
        try {
            return new JSONObject(backend("stub/user?id=" + userId, null)).optString("deviceid");
        } catch (IOException | org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aNewTokenIsStoredAndReachesTheServerForTheSignedInUser() throws Exception {
        String id = TestSupport.signIn("9000000801");
        Robolectric.setupService(NotificationFirebaseMessagingService.class).onNewToken("token-801");
        assertEquals("token-801", new SessionManager(app).getDeviceToken());
        assertEquals("token-801", app.getSharedPreferences("user_firebase_sh", Context.MODE_PRIVATE).getString("firebaseid", null));
        // The upload to the server happens after onNewToken returns, so it is polled rather than
        // asserted once.
        waitFor(() -> "token-801".equals(deviceToken(id)));
    }

    @Test
    public void eachGeneralPushPostsItsTextAndItsTapOpensTheNotifications() throws Exception {
        // Two pushes in a row show that the second posts its own notification instead of replacing
        // the first; the checks below run over both.
        for (String text : new String[]{"Your free report is ready", "Your second report is ready"}) {
            Bundle push = new Bundle();
            push.putString("type", "general");
            push.putString("channel", "offers");
            // "gcm.n.e" set to "1" makes RemoteMessage treat the bundle as a notification message,
            // so the title and body come from the gcm.notification keys.
            push.putString("gcm.n.e", "1");
            push.putString("gcm.notification.title", "Offer");
            push.putString("gcm.notification.body", text);
            Robolectric.setupService(NotificationFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
            // One second of looper time lets any work the service posted to the main thread run
            // before the next push.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Two active notifications means the second was not posted under the first one's id.
        assertEquals(2, posted.size());
        for (Notification notification : posted) {
            // The channel is the app's own, not the "offers" value carried in the push.
            assertEquals("channel_askprediction", notification.getChannelId());
            assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("report is ready"));
            // Sending the PendingIntent starts its activity, which Robolectric records on the
            // application's shadow; the next check pops it.
            notification.contentIntent.send();
            assertEquals(NotificationActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aChatDisconnectPushEndsTheRunningChat() throws Exception {
        String id = TestSupport.signIn("9000000802");
        Intent intent = new Intent(app, AskAQuestion.class).putExtra("userId", "7").putExtra("roomId", id + "7");
        AskAQuestion chat = Robolectric.buildActivity(AskAQuestion.class, intent).setup().get();
        Bundle push = new Bundle();
        // The disconnect arrives only as a JSON string under "body", with the chat set to "end"
        // and the disconnect flag true.
        push.putString("body", new JSONObject().put("chat", "end").put("isDisconnectChatWithAstro", true).toString());
        Robolectric.setupService(NotificationFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        // Idling runs the toast and the finish that the service posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Astrologer is now busy kindly contact in sometime later", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }
}
