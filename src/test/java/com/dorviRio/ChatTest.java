/*
 * Drives the chat screen end to end. A signed-in user with a credited wallet opens AskAQuestion
 * for one room and cannot send until the consent dialog is accepted, then sends two messages. The
 * test lets the looper clock run, leaves, and expects the wallet to drop by the cost set in
 * AstrologerDetails.ASTROLOGER_COST. It then reopens the same room and expects the earlier
 * messages back in order. The helpers type the way a tap does and read a row's text by binding a
 * fresh view holder, so neither depends on the list having been laid out.
 */
package com.dorviRio;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviRio.Activity.AskAQuestion;
import com.dorviRio.Activity.AstrologerDetails;
import com.dorviRio.adapter.ChatAdapter;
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
@Config(instrumentedPackages = "com.dorviRio.Activity")
public class ChatTest {

    /** A tap on the box, then the keyboard: the text reaches the box only if the tap gave it focus. */
    private static void type(EditText box, String text) {
        box.requestFocusFromTouch();
        if (box.isFocused()) {
            box.append(text);
        }
    }

    /**
     * Creates and binds a detached holder for the position instead of asking the list for an
     * attached one, so it works even for rows the unlaid-out RecyclerView never created; the view
     * type is passed through so each row gets its own layout.
     */
    private static String row(RecyclerView list, int position) {
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        ChatAdapter.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.textViewMessage)).getText().toString();
    }

    @Test
    public void consentedChatKeepsMessagesInOrderAndChargesTheWalletOnLeaving() throws Exception {
        String id = TestSupport.signIn("9800000006");
        // The credit goes to the server, and the session balance is set to the same 100, because
        // the final check reads the session: 100 minus the cost 10 gives the expected 90.
        backend("add_wallet_amount.php", new JSONObject().put("user_id", id).put("amount", "100").put("payment_id", "pay_6").toString());
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.updateWalletBalance("100"); // as MyWallet does after a credit
        AstrologerDetails.ASTROLOGER_COST = 10; // as AstrologerDetails sets it for the astrologer it opens the chat with
        // The room id is the signed-in id followed by the other party's id "7", e.g. id 12 gives
        // room "127"; the second activity reuses this intent to reach the same room.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskAQuestion.class)
                .putExtra("userId", "7").putExtra("roomId", id + "7");

        ActivityController<AskAQuestion> chat = Robolectric.buildActivity(AskAQuestion.class, intent).setup();
        assertEquals("Do you want to consulting?. Consulting charges will apply", dialogText());
        RecyclerView list = chat.get().findViewById(R.id.chatRecycler);
        EditText box = chat.get().findViewById(R.id.editTextMainMessageBox);
        View send = chat.get().findViewById(R.id.imageViewMainSendMessage);
        // Typing and sending before consent must leave the box empty, whether the tap never
        // focused it or the send cleared it.
        type(box, "before consent");
        send.performClick();
        assertEquals("", box.getText().toString());

        ShadowDialog.getLatestDialog().findViewById(R.id.btnAlertOk).performClick();
        type(box, "first");
        // Send is retried inside waitFor because early taps can land while the screen is still
        // connecting; the loop ends once a send has emptied the box.
        waitFor(() -> {
            send.performClick(); // again while it says "Please wait connecting..."
            return box.length() == 0;
        });
        // One sent message already gives two rows, and "first" is read back at position 1 on
        // reopening, so row 0 is not a typed message.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // An empty box must add no row, which the count of exactly 3 after "second" confirms.
        send.performClick(); // an empty box
        type(box, "second");
        send.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("second", row(list, 2));

        // With the activity package instrumented, the timer's clock moves with these 95 looper
        // seconds; checking only the prefix "1:3" allows 1:30 to 1:39, leaving slack for time
        // spent in the waits above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        assertTrue(((TextView) chat.get().findViewById(R.id.tvTimer)).getText().toString().startsWith("1:3"));
        // Leaving the chat triggers the charge, checked both in the session and in the user record
        // on the server, whose transaction at index 1 must be of type "message".
        chat.get().findViewById(R.id.iv_back).performClick();
        waitFor(() -> session.getWalletBalance().equals("90"));
        JSONObject user = new JSONObject(backend("stub/user?id=" + id, null));
        assertEquals("90", user.getString("WALLET_AMOUNT"));
        assertEquals("message", user.getJSONArray("transactions").getJSONObject(1).getString("type"));
        // The first controller is fully torn down before a second activity is built from the same
        // intent, so the history must come from stored messages, not from live views.
        chat.pause().stop().destroy();

        ActivityController<AskAQuestion> again = Robolectric.buildActivity(AskAQuestion.class, intent).setup();
        RecyclerView history = again.get().findViewById(R.id.chatRecycler);
        waitFor(() -> history.getAdapter().getItemCount() == 3);
        assertEquals("first", row(history, 1));
        assertEquals("second", row(history, 2));
        again.pause().stop().destroy();
    }
}
