/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed registration token is saved under
 * "firebaseid" in the "user_firebase_sh" preferences and in SessionManager, and it is passed to
 * MyConfig.mysendDeviceId once the session has a user id. Incoming data messages are split two
 * ways: a JSON "body" drives call and chat control, and anything else becomes a high-importance
 * notification that opens NotificationActivity. Both callbacks catch every exception and only
 * print it, so a bad payload drops just that one message.
 */
package com.dorviRio.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.dorviRio.Activity.NotificationActivity;
import com.dorviRio.R;
import com.dorviRio.audiocall.activity.VoiceChatViewActivity;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.SessionManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Handles FCM token refreshes and data messages. A data message with a "body" key is parsed as a
 * JSON control payload. Any other data message is posted as a system notification with the text
 * of its notification part.
 */
public class NotificationFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.e(" FCM new token", "received");
        // The token goes to its own preferences file before SessionManager is touched, so it is
        // kept even if the session steps below throw.
        SharedPreferences sh = getApplicationContext().getSharedPreferences("user_firebase_sh", MODE_PRIVATE);
        SharedPreferences.Editor spe = sh.edit();

        spe.putString("firebaseid", s);
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // value when it returns.
        spe.apply();

        try {
            SessionManager sessionManager = new SessionManager(this);
            sessionManager.setDeviceToken(s);
            // The token is sent on only when the session has a user id; before that it is only
            // stored locally here.
            if (sessionManager.getId() != null) {
                MyConfig.mysendDeviceId(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage)
    {
        Log.e("Notification user", "onMessageReceived : " + Arrays.toString(remoteMessage.getRawData()));
        try {
            // A message with an empty data map does nothing, even if it carries a notification
            // part.
            if (remoteMessage.getData().size() > 0)
            {
                if (remoteMessage.getData().containsKey("body")) {

                    // The "body" value must itself be a JSON object string; anything else makes
                    // JSONObject throw, and the outer catch drops the message.
                    JSONObject jsonObject = new JSONObject(remoteMessage.getData().get("body"));
                    Log.e("TAG", "jsonObject : " + jsonObject);
                    // "call" is checked first, so a payload holding both "call" and "chat" is
                    // handled only as a call.
                    if (jsonObject.has("call"))
                    {
                        // getString throws when "channel" is missing, which skips the screen close
                        // below through the outer catch; when present, the value is only logged
                        // and never compared.
                        String channel = jsonObject.getString("channel");
                        Log.d("Push Notification"," channel : "+channel);

                        try {
                            // Any call payload closes the current voice chat screen. The inner
                            // catch keeps a failure here from reaching the outer handler.
                            VoiceChatViewActivity.getInstance().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (jsonObject.has("chat"))
                    {

                        // getBoolean throws if the flag is missing or is not a boolean or
                        // "true"/"false" text; when the flag is false, the chat payload has no
                        // effect.
                        boolean isDisconnectChatWithAstro = jsonObject.getBoolean("isDisconnectChatWithAstro");

                        if(isDisconnectChatWithAstro)
                        {
                            // Receivers registered for action "com.dorviRio" get the text
                            // in the "message" extra.
                            Intent intentBroadCast = new Intent("com.dorviRio");
                            intentBroadCast.putExtra("isFormNotification",true);
                            intentBroadCast.putExtra("message","Astrologer is now busy kindly contact in sometime later");
                            sendBroadcast(intentBroadCast);

                        }

                    }

                } else {

                    String notitype = remoteMessage.getData().get("type");
                    String notiChannel = remoteMessage.getData().get("channel");
                    // This one body string serves as the title, text, ticker and expanded text
                    // below.
                    String body = remoteMessage.getNotification().getBody();

                    Intent intent = new Intent(this, NotificationActivity.class);
                    // The cast keeps only the low 32 bits of the millisecond clock, so the id can
                    // be negative. It still differs for messages that arrive in different
                    // milliseconds.
                    int notificationid = (int) System.currentTimeMillis();
                    // Together these flags reuse an existing NotificationActivity in the task,
                    // clearing any activities above it, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Each notification's id is its request code, so each keeps its own one-shot
                    // PendingIntent to NotificationActivity.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationid, intent, PendingIntent.FLAG_ONE_SHOT);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Channels exist only from API 26. Creating an id that already exists does not
                    // change its importance, so IMPORTANCE_HIGH takes effect only the first time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("channel_askprediction", "AskPrediction", NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                    bigText.bigText(body);
                    bigText.setBigContentTitle(body);
                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // This channel id must match the one created above, or the notification is not
                    // shown on API 26 and later.
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "channel_askprediction");
                    mBuilder.setSmallIcon(R.drawable.ic_notification_icon);
                    Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.ic_launcher);
                    mBuilder.setLargeIcon(largeIcon);
                    mBuilder.setContentTitle(body);
                    mBuilder.setContentText(body);
                    mBuilder.setContentIntent(pendingIntent);
                    mBuilder.setTicker(body);
                    mBuilder.setAutoCancel(true);
                    // Sound and priority set on the builder count only below API 26; on newer
                    // versions the channel's importance governs them.
                    mBuilder.setSound(soundUri);
                    mBuilder.setStyle(bigText);
                    mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

                    // The notification id is the same value used as the PendingIntent request
                    // code, and it is new for each message, so notifications stack rather than
                    // replace one another.
                    notificationManager.notify(notificationid, mBuilder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
