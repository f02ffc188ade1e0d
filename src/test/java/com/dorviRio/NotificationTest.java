/*
 * Covers NotificationActivity as opened from the home screen's Notifications entry. A user with a
 * pushed notification sees it above the earlier welcome one, each with a full timestamp. A user
 * with none sees an empty list and no dialog but the progress one. Leaving while the load is in
 * flight closes that dialog, and the list stays empty after the answer could have arrived.
 */
package com.dorviRio;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviRio.Activity.MainActivityNew;
import com.dorviRio.Activity.NotificationActivity;
import com.dorviRio.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void userSeesOwnNotificationsNewestFirst() throws Exception {
        String id = TestSupport.signIn("9000000301");
        // The body is URL-encoded so the accented letter and colon reach the server intact; the
        // assertion later compares the exact same string.
        TestSupport.backend("stub/notify?user_id=" + id + "&body=" + URLEncoder.encode("Namasté: your report is ready", "UTF-8"), null);
        RecyclerView list = openFromHome();
        // Two rows: the one just sent plus the welcome row, which must sort below it.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list creates attached holders, which text() needs; a 1080
        // by 1920 frame leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Namasté: your report is ready", text(list, 0, R.id.txtNotificationText));
        assertTrue(text(list, 1, R.id.txtNotificationText).startsWith("Welcome"));
        // Times must look like yyyy-MM-dd HH:mm:ss, e.g. 2021-03-04 09:15:00.
        assertTrue(text(list, 0, R.id.txtNotificationTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(list, 1, R.id.txtNotificationTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void userWithoutNotificationsSeesEmptyList() throws Exception {
        // a session for a user the stand-in holds no notifications for (registration would add a welcome one)
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("990301", "", "9000000302", "", "91",
                "", "", "", "", "", "", "", "", "", "", "", "0", false, "", "0");
        RecyclerView list = openFromHome();
        // Captured right after opening, so this is the progress dialog; the same dialog still
        // being the latest one after it closes shows that no other dialog, such as an error,
        // appeared.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
        assertEquals(progress, ShadowDialog.getLatestDialog());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingWhileLoadingClosesTheDialogAndDropsTheAnswer() throws Exception {
        TestSupport.signIn("9000000303");
        // Built without the visible step so the load starts and its progress dialog shows, then
        // the screen is torn down before any answer is handled.
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class).create().start().resume();
        Dialog progress = ShadowDialog.getLatestDialog();
        screen.pause().stop().destroy();
        assertFalse(progress.isShowing());
        // Waiting 1.5 seconds gives a late answer time to come back, and the count check then
        // shows it was not applied to the destroyed screen.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, ((RecyclerView) screen.get().findViewById(R.id.notificationRecycler)).getAdapter().getItemCount());
    }

    /**
     * Building the screen from the intent the home actually started keeps any extras it passes.
     */
    private static RecyclerView openFromHome() {
        MainActivityNew home = TestSupport.homeClick("Notifications");
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get().findViewById(R.id.notificationRecycler);
    }

    /**
     * Only works once the list has been laid out, since findViewHolderForAdapterPosition returns
     * null for rows without an attached holder.
     */
    private static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }
}
