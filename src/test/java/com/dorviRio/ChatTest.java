package com.dorviRio;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviRio.Activity.AskAQuestion;
import com.dorviRio.Activity.AstrologerDetails;
import com.dorviRio.utils.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.dorviRio.TestSupport.backend;
import static com.dorviRio.TestSupport.dialogText;
import static com.dorviRio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// instrumented, so that the chat timer's System.currentTimeMillis() follows the looper clock
@Config(instrumentedPackages = "com.dorviRio.Activity.AskAQuestion")
public class ChatTest {

    /** A tap on the box, then the keyboard: the text reaches the box only if the tap gave it focus. */
    private static void type(EditText box, String text) {
        box.requestFocusFromTouch();
        System.out.println("TEMP touch=" + box.isInTouchMode() + " focused=" + box.isFocused());
        if (box.isFocused()) {
            box.append(text);
        }
    }

    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.textViewMessage)).getText().toString();
    }

    @Test
    public void consentedChatKeepsMessagesInOrderAndChargesTheWalletOnLeaving() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; // TEMP
        String id = TestSupport.signIn("9800000006");
        backend("stub/wallet?id=" + id + "&amount=100", null);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.updateWalletBalance("100");
        AstrologerDetails.ASTROLOGER_COST = 10;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskAQuestion.class)
                .putExtra("userId", "7").putExtra("roomId", id + "7");

        ActivityController<AskAQuestion> chat = Robolectric.buildActivity(AskAQuestion.class, intent).setup();
        assertEquals("Do you want to consulting?. Consulting charges will apply", dialogText());
        RecyclerView list = chat.get().findViewById(R.id.chatRecycler);
        EditText box = chat.get().findViewById(R.id.editTextMainMessageBox);
        View send = chat.get().findViewById(R.id.imageViewMainSendMessage);
        type(box, "before consent");
        send.performClick();
        assertEquals("", box.getText().toString());

        ShadowDialog.getLatestDialog().findViewById(R.id.btnAlertOk).performClick();
        type(box, "first");
        waitFor(() -> {
            send.performClick(); // again while it says "Please wait connecting..."
            return box.length() == 0;
        });
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        send.performClick(); // an empty box
        type(box, "second");
        send.performClick();
        System.out.println("TEMP box=[" + box.getText() + "] count=" + list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("second", row(list, 2));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        assertTrue(((TextView) chat.get().findViewById(R.id.tvTimer)).getText().toString().startsWith("1:3"));
        chat.get().findViewById(R.id.iv_back).performClick();
        waitFor(() -> session.getWalletBalance().equals("90"));
        assertEquals("90", new JSONObject(backend("stub/user?id=" + id, null)).getString("WALLET_AMOUNT"));
        chat.pause().stop().destroy();

        ActivityController<AskAQuestion> again = Robolectric.buildActivity(AskAQuestion.class, intent).setup();
        RecyclerView history = again.get().findViewById(R.id.chatRecycler);
        waitFor(() -> history.getAdapter().getItemCount() == 3);
        assertEquals("first", row(history, 1));
        assertEquals("second", row(history, 2));
        again.pause().stop().destroy();
    }
}
