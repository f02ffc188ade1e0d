/*
 * Drives the astrologer screens end to end under Robolectric, against the server reached through
 * TestSupport's backend helper: the online list, search, the view-all list, profiles, chat and
 * paid voice calls. Helpers chain screens by taking the intent a click recorded and building the
 * next activity from it. Every call test follows one path: askForCall answers the dialogs,
 * startedCall finds the screen started with request 99, connected builds it, and the finished
 * screen's result is handed back to the profile with receiveResult. Balances are seeded with topUp
 * and checked both in the session and on the server.
 */
package com.dorviRio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviRio.Activity.AllActiveAstrologerActivity;
import com.dorviRio.Activity.AskAQuestion;
import com.dorviRio.Activity.AstrologerDetails;
import com.dorviRio.Activity.MainActivityNew;
import com.dorviRio.Activity.MyWallet;
import com.dorviRio.Activity.SearchActivity;
import com.dorviRio.Activity.ViewAllAstrologer;
import com.dorviRio.audiocall.activity.VoiceChatViewActivity;
import com.dorviRio.Service.NotificationFirebaseMessagingService;
import com.dorviRio.utils.RtcUtils;
import com.dorviRio.utils.SessionManager;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.dorviRio.TestSupport.backend;
import static com.dorviRio.TestSupport.dialogText;
import static com.dorviRio.TestSupport.signIn;
import static com.dorviRio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AstrologersTest {

    /**
     * The online astrologers in list order. Rohan Verma appears only when a test sets him online,
     * or in lists that show everyone.
     */
    private static final List<String> ONLINE = Arrays.asList("Aarav Sharma", "Meera Iyer", "Kavya Nair");

    private static String text(Object root, int id) {
        // The root may be an Activity or a Dialog; any other object fails the Dialog cast.
        TextView view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((Dialog) root).findViewById(id);
        return view.getText().toString();
    }

    /** The names the list's adapter shows, each bound into a fresh row. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list, int nameId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder of view type 0 is created and bound for each position, so every item
            // is read whether or not its row is laid out.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(nameId)).getText().toString());
        }
        return names;
    }

    /** Taps the astrologer's row and opens the profile it starts. */
    private static AstrologerDetails tap(Activity screen, RecyclerView list, int nameId, String name) {
        // The list may still be loading, so the name must be present before its position is looked
        // up.
        waitFor(() -> names(list, nameId).contains(name));
        int position = names(list, nameId).indexOf(name);
        // Only a laid-out row has a holder to click, so the row is scrolled into view and the test
        // waits for its holder.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click only records the started intent. The profile is built from that same intent so
        // it gets the astrologer's extras.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(AstrologerDetails.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AstrologerDetails.class, intent).setup().get();
    }

    private static AllActiveAstrologerActivity onlineList() {
        // The home tile labelled Astrologers starts the online list, and the intent it recorded
        // builds the list screen.
        MainActivityNew home = TestSupport.homeClick("Astrologers");
        return Robolectric.buildActivity(AllActiveAstrologerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static AstrologerDetails profile(String name) {
        AllActiveAstrologerActivity list = onlineList();
        return tap(list, list.findViewById(R.id.recyclerAllAstroger), R.id.txtAstrologerName, name);
    }

    /** Credits the user's wallet on the server (as MyWallet does after a payment) and in the session. */
    private static void topUp(String userId, int amount) throws Exception {
        // Example: topUp(id, 500) posts user_id, amount "500", payment_id pay_<id> and the method.
        // The reply is a JSON array whose first object carries the new wallet_amount, which is
        // also written into SessionManager so the local balance matches the server's.
        String reply = backend("add_wallet_amount.php", new JSONObject().put("user_id", userId).put("amount", String.valueOf(amount))
                .put("payment_id", "pay_" + userId).put("payment_method", "Razor Pay").toString());
        new SessionManager(RuntimeEnvironment.getApplication())
                .updateWalletBalance(new JSONArray(reply).getJSONObject(0).getString("wallet_amount"));
    }

    /** Taps Reviews until the reviews have arrived and their sheet shows; returns its list once laid out. */
    private static RecyclerView reviewSheet(AstrologerDetails profile) {
        // Each evaluation taps Reviews again, because a tap made before the reviews have loaded
        // opens no sheet. executePendingTransactions commits the sheet fragment so the tag TAG
        // finds it at once.
        waitFor(() -> {
            profile.findViewById(R.id.relativeReviews).performClick();
            profile.getSupportFragmentManager().executePendingTransactions();
            return profile.getSupportFragmentManager().findFragmentByTag("TAG") != null;
        });
        RecyclerView list = profile.getSupportFragmentManager().findFragmentByTag("TAG").getView().findViewById(R.id.recyclerReviews);
        // row reads laid-out holders, so the first row must be on screen before the list is
        // returned.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static String row(RecyclerView list, int position, int id) {
        // The position must be laid out, because a row off screen has no holder.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The call screen the profile started for result (request 99), or null; other started screens are passed over. */
    private static ShadowActivity.IntentForResult callScreen(Activity profile) {
        ShadowActivity.IntentForResult started;
        // getNextStartedActivityForResult removes each entry it returns, so the skipped entries
        // are consumed. The loop stops at the first request code 99, or returns null when no
        // entries are left.
        while ((started = shadowOf(profile).getNextStartedActivityForResult()) != null && started.requestCode != 99) {
            // a screen started without a result (the profile itself, from the list)
        }
        return started;
    }

    private static ShadowActivity.IntentForResult startedCall(Activity profile) {
        // A one-element array lets the lambda store the entry it found, because a lambda cannot
        // assign a local variable.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = callScreen(profile)) != null);
        return started[0];
    }

    /** The call screen, once the astrologer has answered and the recording runs. */
    private static VoiceChatViewActivity connected(Intent intent) {
        VoiceChatViewActivity screen = Robolectric.buildActivity(VoiceChatViewActivity.class, intent).setup().get();
        // The screen is built from the intent the profile started, so it carries the channel
        // extra.
        waitFor(() -> text(screen, R.id.txtCallState).equals("Connected (recording)"));
        return screen;
    }

    /** Call, "Have you consult same astrologer before?" answered, time slot chosen with plus taps, submitted. */
    private static void askForCall(AstrologerDetails profile, boolean consultedBefore, int plusTaps) {
        profile.findViewById(R.id.astrologerCall).performClick();
        // consultedBefore picks OK (yes) or Cancel (no) on the question dialog. The dialog that
        // follows is the time slot picker.
        ShadowDialog.getLatestDialog().findViewById(consultedBefore ? R.id.btnAlertOk : R.id.btnAlertCancel).performClick();
        Dialog slot = ShadowDialog.getLatestDialog();
        for (int i = 0; i < plusTaps; i++) {
            slot.findViewById(R.id.imgPlus).performClick();
        }
        // The slot starts at 5 minutes and each plus tap adds 5, so one tap gives 10 and no taps
        // give 5.
        assertEquals(String.valueOf(5 + 5 * plusTaps), text(slot, R.id.timeSlotMin));
        slot.findViewById(R.id.btnTimeSubmit).performClick();
    }

    @Test
    public void homeListsTheOnlineAstrologersAndRefreshes() throws Exception {
        signIn("9000070001");
        AllActiveAstrologerActivity list = onlineList();
        RecyclerView rows = list.findViewById(R.id.recyclerAllAstroger);
        waitFor(() -> names(rows, R.id.txtAstrologerName).equals(ONLINE));
        // This sets astrologer 4 online, so the refreshed list must add Rohan Verma after the
        // first three. The finally block sets him offline again so other tests still see only the
        // three online names.
        backend("stub/astrologer?id=4&loginstatus=1", null);
        try {
            list.findViewById(R.id.imgRefresh).performClick();
            List<String> all = new ArrayList<>(ONLINE);
            all.add("Rohan Verma");
            waitFor(() -> names(rows, R.id.txtAstrologerName).equals(all));
        } finally {
            backend("stub/astrologer?id=4&loginstatus=0", null);
        }
    }

    @Test
    public void searchFindsAnAstrologerByName() throws Exception {
        signIn("9000070002");
        AllActiveAstrologerActivity list = onlineList();
        list.findViewById(R.id.imgSearch).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView rows = search.findViewById(R.id.recyclerSearch);
        // Before anything is typed, the search screen lists four astrologers, the offline Rohan
        // Verma among them.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        ((EditText) search.findViewById(R.id.editSearch)).setText("rohan");
        // The lower-case query rohan must still match Rohan Verma.
        waitFor(() -> names(rows, R.id.txtAstrologerName).equals(Collections.singletonList("Rohan Verma")));
        assertEquals("Rohan Verma", text(tap(search, rows, R.id.txtAstrologerName, "Rohan Verma"), R.id.astrologerDetName));
    }

    /** ViewAllAstrologer is started by the feature menu (AllSearchActivity, another area) with calledFrom. */
    @Test
    public void viewAllListsEveryAstrologer() throws Exception {
        signIn("9000070003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewAllAstrologer.class).putExtra("calledFrom", "adapter");
        ViewAllAstrologer all = Robolectric.buildActivity(ViewAllAstrologer.class, intent).setup().get();
        RecyclerView rows = all.findViewById(R.id.recyclerAllAstroger);
        List<String> everyone = new ArrayList<>(ONLINE);
        everyone.add("Rohan Verma");
        // This list binds names into astrologerName rather than txtAstrologerName, and it ends
        // with the offline Rohan Verma.
        waitFor(() -> names(rows, R.id.astrologerName).equals(everyone));
        // The profile opened from this list shows Rohan's rate as 25/Min.
        assertEquals("25/Min", text(tap(all, rows, R.id.astrologerName, "Rohan Verma"), R.id.astrocharge));
    }

    @Test
    public void profileShowsDetailsTimingsAndReviews() throws Exception {
        signIn("9000070004");
        // Meera's profile is built first, and her empty reviews are checked at the end.
        AstrologerDetails noReviews = profile("Meera Iyer");
        AstrologerDetails kavya = profile("Kavya Nair");
        assertEquals("Kavya Nair", text(kavya, R.id.astrologerDetName));
        assertEquals("Subh Muhurat, Nadi Astrology", text(kavya, R.id.astroExpertiseValue));
        assertEquals("15/Min", text(kavya, R.id.astrocharge));
        assertEquals("20 Years", text(kavya, R.id.astroExperienceYrs));
        assertEquals("Kochi", text(kavya, R.id.astroLocationValue));
        // Timings are grouped by day range, one group per line.
        assertEquals("Mon - Sat : 07:00 AM - 11:00 AM\nSun : 04:00 PM - 07:00 PM", text(kavya, R.id.astroTimingsDay));
        RecyclerView reviews = reviewSheet(kavya);
        // Kavya has two reviews, and the first one is Priya's.
        assertEquals(2, reviews.getAdapter().getItemCount());
        assertEquals("Very accurate reading.", row(reviews, 0, R.id.txtUserComment));
        assertEquals("Priya", row(reviews, 0, R.id.txtUserName));

        // Meera's (empty) reviews were asked for before Kavya's had arrived
        noReviews.findViewById(R.id.relativeReviews).performClick();
        // With no reviews, a toast is shown and no sheet fragment is added.
        assertEquals("No Reviews", ShadowToast.getTextOfLatestToast());
        noReviews.getSupportFragmentManager().executePendingTransactions();
        assertNull(noReviews.getSupportFragmentManager().findFragmentByTag("TAG"));
    }

    @Test
    public void chatWithEnoughBalanceOpensANewRoom() throws Exception {
        String userId = signIn("9000070005");
        // 500 covers the ₹50 chat minimum that the low-balance test asserts.
        topUp(userId, 500);
        AstrologerDetails aarav = profile("Aarav Sharma");
        aarav.findViewById(R.id.astrologerChat).performClick();
        // peekNextStartedActivity leaves the intent recorded, so the next line can still take it.
        waitFor(() -> shadowOf(aarav).peekNextStartedActivity() != null);
        Intent chat = shadowOf(aarav).getNextStartedActivity();
        assertEquals(AskAQuestion.class.getName(), chat.getComponent().getClassName());
        // The userId extra is the astrologer's id 1, and roomId is the user id followed by it:
        // user 42 gets room 421.
        assertEquals("1", chat.getStringExtra("userId"));
        assertEquals(userId + "1", chat.getStringExtra("roomId"));
        // The room must exist on the server under that same id.
        assertEquals(userId + "1", new JSONObject(backend("stub/room?room_id=" + userId + "1", null)).getString("room_id"));
        ActivityController<AskAQuestion> room = Robolectric.buildActivity(AskAQuestion.class, chat).setup();
        // Opening the room first asks the user to confirm that consulting charges apply.
        assertEquals("Do you want to consulting?. Consulting charges will apply", dialogText());
        // The room is taken through pause, stop and destroy so that its teardown runs inside the
        // test.
        room.pause().stop().destroy();
    }

    @Test
    public void callPushesToTheAstrologerChargesTheWalletAndTheReviewIsListed() throws Exception {
        String userId = signIn("9000070006");
        topUp(userId, 500);
        AstrologerDetails aarav = profile("Aarav Sharma");
        // Consulted before, with one plus tap, which gives a 10-minute slot.
        askForCall(aarav, true, 1);
        ShadowActivity.IntentForResult call = startedCall(aarav);
        // The channel is call_<user>_<astrologer>, here with astrologer id 1.
        String channel = RtcUtils.channelName(userId, "1");
        assertEquals(channel, call.intent.getStringExtra("key-calling-channel"));
        // The last push to Aarav's FCM token carries the request: type connect, the channel, and a
        // slot of 10/1 whose 10 matches the chosen minutes.
        JSONArray pushes = new JSONArray(backend("stub/push?token=fcm-token-astro-1", null));
        JSONObject push = pushes.getJSONObject(pushes.length() - 1).getJSONObject("payload").getJSONObject("body");
        assertEquals("connect", push.getString("type_call"));
        assertEquals(channel, push.getString("channel"));
        assertEquals("10/1", push.getString("slot"));

        // 2:40 on the call screen, then hang up: two minutes at 10 a minute
        VoiceChatViewActivity screen = connected(call.intent);
        // 160500 ms is 2 min 40.5 s. Only whole minutes are charged, so 2 × 10 = 20 comes off 500,
        // leaving 480.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(160500));
        screen.findViewById(R.id.btnEndCall).performClick();
        waitFor(screen::isFinishing);
        // The finished screen's result code and intent are passed to the profile here. The profile
        // then charges the wallet and shows the rating dialog.
        shadowOf(aarav).receiveResult(call.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnRatingSubmit) != null);
        // The charge is checked both in the session and in the server's user record.
        assertEquals("480", new SessionManager(aarav).getWalletBalance());
        assertEquals("480", new JSONObject(backend("stub/user?id=" + userId, null)).getString("WALLET_AMOUNT"));

        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) rating.findViewById(R.id.etReview)).setText("Clear answers, thank you");
        rating.findViewById(R.id.btnRatingSubmit).performClick();
        waitFor(() -> "Review added successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh profile built from the same intent fetches the reviews again. The new review
        // comes first, with its rating shown as 4.0.
        RecyclerView reviews = reviewSheet(Robolectric.buildActivity(AstrologerDetails.class, aarav.getIntent()).setup().get());
        assertEquals("Clear answers, thank you", row(reviews, 0, R.id.txtUserComment));
        assertEquals("4.0", row(reviews, 0, R.id.txtUserRating));
    }

    @Test
    public void tooLittleBalanceLeadsToTheWallet() throws Exception {
        signIn("9000070007");
        // There is no topUp here, so the balance is too low for both chat and call.
        AstrologerDetails aarav = profile("Aarav Sharma");
        aarav.findViewById(R.id.astrologerChat).performClick();
        // The chat tap only shows a dialog asking for ₹50, so a call can still be tried on the
        // same screen.
        waitFor(() -> "Wallet balance should be ₹ 50 for this chat".equals(dialogText()));
        askForCall(aarav, false, 0);
        assertEquals("Low Balance", text(ShadowDialog.getLatestDialog(), R.id.txtAlertTitle));
        // The centred OK of the Low Balance dialog starts the wallet screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAlertOkCenter).performClick();
        assertEquals(MyWallet.class.getName(), shadowOf(aarav).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void astrologerOfflineForChatOrBusyOnACallGetsTheMessage() throws Exception {
        String userId = signIn("9000070008");
        topUp(userId, 500);
        AstrologerDetails meera = profile("Meera Iyer");
        meera.findViewById(R.id.astrologerChat).performClick();
        waitFor(() -> "Astrologer is not active for Chat".equals(dialogText()));
        askForCall(meera, false, 0);
        // For calls the server reports Meera as busy, so no VoIP push is sent and no screen is
        // started with request 99.
        waitFor(() -> "User is busy on another call".equals(dialogText()));
        assertEquals("[]", backend("stub/push?token=voip-token-astro-2", null));
        assertNull(callScreen(meera));
    }
    @Test
    public void aCallEndedByTheAstrologersPushIsStillCharged() throws Exception {
        String userId = signIn("9000070009");
        topUp(userId, 500);
        AstrologerDetails aarav = profile("Aarav Sharma");
        askForCall(aarav, true, 1);
        ShadowActivity.IntentForResult call = startedCall(aarav);
        VoiceChatViewActivity screen = connected(call.intent);
        // 100500 ms is 1 min 40.5 s: one whole minute at 10, so 500 drops to 490.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100500));

        Bundle push = new Bundle();
        // The push body is a JSON string holding call=end and this call's channel, stored under
        // the body key.
        push.putString("body", new JSONObject().put("call", "end").put("channel", RtcUtils.channelName(userId, "1")).toString());
        // The service is called directly with the message, and it must finish the open call
        // screen.
        Robolectric.setupService(NotificationFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        waitFor(screen::isFinishing);
        shadowOf(aarav).receiveResult(call.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The charge follows the handed-back result, so the test waits until the session balance
        // shows it.
        waitFor(() -> "490".equals(new SessionManager(aarav).getWalletBalance()));
        assertEquals("490", new JSONObject(backend("stub/user?id=" + userId, null)).getString("WALLET_AMOUNT"));
    }
    @Test
    public void aCallToAnIosAstrologerGoesThroughTheVoipPush() throws Exception {
        String userId = signIn("9000070010");
        topUp(userId, 500);
        AstrologerDetails kavya = profile("Kavya Nair");
        // Kavya, astrologer 3, is reached only on her VoIP token: exactly one push there names the
        // channel, and her FCM token gets none.
        askForCall(kavya, false, 0);
        startedCall(kavya);
        JSONArray pushes = new JSONArray(backend("stub/push?token=voip-token-astro-3", null));
        assertEquals(1, pushes.length());
        assertTrue(pushes.getJSONObject(0).toString().contains(RtcUtils.channelName(userId, "3")));
        assertEquals("[]", backend("stub/push?token=fcm-token-astro-3", null));
    }
}
