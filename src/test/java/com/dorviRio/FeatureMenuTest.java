/*
 * Checks navigation from the home screen. The first test taps the Features entry, builds the menu
 * from the intent that tap starts, and taps each of its eight rows in turn, matching each started
 * class against the expected array by position. The second test uses a short screen so the home
 * GridView must scroll, and checks that the cells scrolled into view are bound to the last
 * entries.
 */
package com.dorviRio;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviRio.Activity.AllSearchActivity;
import com.dorviRio.Activity.DailyNotesMonthView;
import com.dorviRio.Activity.DailyPanchang;
import com.dorviRio.Activity.HoroscopeDashBoardActivity;
import com.dorviRio.Activity.Kundali;
import com.dorviRio.Activity.MainActivityNew;
import com.dorviRio.Activity.MatchingActivity;
import com.dorviRio.Activity.Numerology;
import com.dorviRio.Activity.Prediction;
import com.dorviRio.Activity.ViewAllAstrologer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the feature menu, opened from the home, leads to each astrology tool. */
@RunWith(RobolectricTestRunner.class)
public class FeatureMenuTest {

    @Test
    public void eachFeatureOpensItsScreen() throws Exception {
        TestSupport.signIn("9000000901");
        MainActivityNew home = TestSupport.homeClick("Features");
        AllSearchActivity menu = Robolectric.buildActivity(AllSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = menu.findViewById(R.id.recyclerSearch);
        Class<?>[] expected = {Kundali.class, MatchingActivity.class, ViewAllAstrologer.class, HoroscopeDashBoardActivity.class,
                Prediction.class, Numerology.class, DailyPanchang.class, DailyNotesMonthView.class};
        // Checking the count first keeps the loop from passing while extra rows go unchecked.
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            // Scrolling and then idling the main looper lays out row i, so
            // findViewHolderForAdapterPosition returns an attached holder even for rows that start
            // off screen.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // started by its own click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(expected[i].getName(), started.getComponent().getClassName());
        }
    }

    /** On a short screen (landscape, split screen) the home grid scrolls; the cells scrolled in show their own entries. */
    @Test
    @Config(qualifiers = "w480dp-h240dp")
    public void theScrolledHomeGridShowsTheLastEntries() throws Exception {
        TestSupport.signIn("9000000902");
        GridView grid = Robolectric.buildActivity(MainActivityNew.class).setup().get().findViewById(R.id.homeGrid);
        // Scrolling far past the end stops at the last row, so the last visible position is 7, the
        // eighth entry, and the last child view holds that entry.
        grid.scrollListBy(1000);
        TextView last = grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.gridTextView);
        assertEquals(7, grid.getLastVisiblePosition());
        assertEquals("Log out", last.getText().toString());
    }
}
