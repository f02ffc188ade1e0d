/*
 * Covers two home entries: the Learn astrology video list (its first page, the next page on
 * scroll, playing a video) and the My orders list. Each test signs in its own mobile through
 * TestSupport and seeds or reconfigures the backend through its stub/ paths. It then taps an entry
 * in the home grid and drives the screen that opens. Replies come back on other threads, so every
 * check on their effect goes through waitFor, which idles the main looper until the condition
 * holds.
 */
package com.dorviRio;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviRio.Activity.LearnAstrology;
import com.dorviRio.Activity.MainActivityNew;
import com.dorviRio.Activity.YoutubeVideoPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.dorviRio.TestSupport.backend;
import static com.dorviRio.TestSupport.dialogText;
import static com.dorviRio.TestSupport.signIn;
import static com.dorviRio.TestSupport.homeClick;
import static com.dorviRio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosAndOrdersTest {

    /**
     * Waits until an orders container is attached under the home, then returns the one currently
     * found; which one that is matters when the entry has been tapped twice.
     */
    private static LinearLayout orders(MainActivityNew home) {
        waitFor(() -> home.findViewById(R.id.linearLayoutContainer) != null);
        return home.findViewById(R.id.linearLayoutContainer);
    }

    /**
     * homeClick builds a fresh MainActivityNew, and the intent that tap started is what builds
     * LearnAstrology, so the screen gets the same extras as in the app.
     */
    private static LearnAstrology openLearnAstrology() throws Exception {
        signIn("9000001001");
        Intent next = shadowOf(homeClick("Learn astrology")).getNextStartedActivity();
        return Robolectric.buildActivity(LearnAstrology.class, next).setup().get();
    }

    @Test
    public void videosPageOnScrollAndPlay() throws Exception {
        LearnAstrology learn = openLearnAstrology();
        RecyclerView list = learn.findViewById(R.id.learnAstrologyRecycler);
        // The first page brings 50 videos; the test waits on the adapter count because rows appear
        // only after the reply is in.
        waitFor(() -> list.getAdapter().getItemCount() == 50);
        // A view holder exists only after the list has been laid out, which happens as the looper
        // idles.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Learn astrology 62: Remedies for a weak Saturn",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtVideoTitle)).getText().toString());

        // Scrolling to the last loaded position, 49 of 0 to 49, is what makes the list ask for the
        // next page; 62 in all means that page adds 12.
        list.scrollToPosition(49);
        waitFor(() -> list.getAdapter().getItemCount() == 62);

        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first row starts the player, and the videoId extra of that intent is checked
        // against the loaded page below.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(learn).getNextStartedActivity();
        YoutubeVideoPlayer player = Robolectric.buildActivity(YoutubeVideoPlayer.class, play).setup().get();
        assertEquals("Learn astrology 62: Remedies for a weak Saturn", player.getSupportActionBar().getTitle().toString());
        String page = shadowOf((android.webkit.WebView) player.findViewById(R.id.webView)).getLastLoadedUrl();
        // The player's page must end with the embed path followed by the intent's videoId; the URL
        // is given as the message so a failure shows it.
        assertTrue(page, page.endsWith("youtube/embed?v=" + play.getStringExtra("videoId")));
    }

    @Test
    public void rejectedKeyShowsLimitExceeds() throws Exception {
        // Switches the key the backend issues for YouTube requests and gets back the previous one,
        // which the finally block puts back so later tests load normally.
        String issued = backend("stub/youtube/key?key=regenerated-key", null);
        try {
            // left (or turned) while the first page loads: its dialog goes with it, and the late reply shows none
            ActivityController<LearnAstrology> left = Robolectric.buildActivity(LearnAstrology.class).create();
            Dialog processing = ShadowDialog.getLatestDialog();
            left.destroy();
            // Destroying the activity must dismiss that dialog.
            assertFalse(processing.isShowing());
            long end = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > end);
            // After 1.5 s the newest dialog is still the dismissed one, so the late reply opened
            // no dialog for the destroyed screen.
            assertSame(processing, ShadowDialog.getLatestDialog());

            openLearnAstrology();
            // With the screen still open, the reply for the switched key must surface as this
            // message.
            waitFor(() -> "Limit exceeds, please try after sometime.".equals(dialogText()));
        } finally {
            backend("stub/youtube/key?key=" + issued, null);
        }
    }

    @Test
    public void myOrdersListsTheUsersOrdersOrNothing() throws Exception {
        String id = signIn("9000001002");
        // Seeds two orders for this user; only the second carries is_send "1".
        backend("stub/order", new JSONObject().put("id", id).put("rname", "Career report").put("language", "English").toString());
        backend("stub/order", new JSONObject().put("id", id).put("rname", "Marriage report").put("language", "Hindi").put("is_send", "1").toString());
        MainActivityNew home = homeClick("My orders");
        home.getSupportFragmentManager().executePendingTransactions();
        // Keeps a handle on the first list's container before the entry is tapped again.
        LinearLayout first = home.findViewById(R.id.linearLayoutContainer);
        // tapped again before the first list's answer is in: that list has left the screen when it comes
        GridView grid = home.findViewById(R.id.homeGrid);
        // Clicks the grid item second from the end, which this test relies on being the My orders
        // entry.
        grid.performItemClick(null, grid.getCount() - 2, 0);
        home.getSupportFragmentManager().executePendingTransactions();
        // The first container still receives both rows although a newer list replaced it, so the
        // late reply lands without error.
        waitFor(() -> first.getChildCount() == 2);
        // Looks the container up again, so the rows checked from here on are those of the second
        // tap's list.
        LinearLayout rows = orders(home);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Marriage report", ((TextView) rows.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        // Row 0's status, for the order seeded without is_send, reads Ordered Successfully.
        assertEquals("Ordered Successfully", ((TextView) rows.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString());

        // A new mobile with no seeded orders takes over the session.
        signIn("9000001003");
        LinearLayout none = orders(homeClick("My orders"));
        // nothing to wait for when no rows come: give the reply time to arrive
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, none.getChildCount());
    }
}
