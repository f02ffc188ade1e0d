/*
 * Exercises the astrology tool screens under Robolectric. Each activity is built directly, and its
 * form is filled through the widgets a user touches: typed text, date and time picker dialogs, and
 * the Places autocomplete screen. Most results are checked by how they change between inputs, not
 * by exact readings; the weekdays and numerology numbers follow from the dates. Replies for one
 * endpoint can be forced through backend's stub/astro/next call to reach the error panels. Screens
 * that read the profile get their birth data from saveProfile.
 */
package com.dorviRio;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviRio.Activity.AllActiveAstrologerActivity;
import com.dorviRio.Activity.DailyNotesEntry;
import com.dorviRio.Activity.DailyNotesMonthView;
import com.dorviRio.Activity.DailyPanchang;
import com.dorviRio.Activity.HoroscopeDashBoardActivity;
import com.dorviRio.Activity.Kundali;
import com.dorviRio.Activity.KundaliSunSignActivity;
import com.dorviRio.Activity.MatchingActivity;
import com.dorviRio.Activity.NotificationActivity;
import com.dorviRio.Activity.Numerology;
import com.dorviRio.Activity.Prediction;
import com.dorviRio.Activity.ProfileActivity;
import com.dorviRio.adapter.DailyNotesDateAdapter;
import com.dorviRio.utils.SessionManager;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dorviRio.TestSupport.backend;
import static com.dorviRio.TestSupport.dialogText;
import static com.dorviRio.TestSupport.signIn;
import static com.dorviRio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The astrology tools against the astrology API stand-in, each screen started directly. */
@RunWith(RobolectricTestRunner.class)
public class AstrologyToolsTest {

    @Test
    public void kundaliShowsWhatTheBirthDetailsGive() {
        Kundali first = Robolectric.buildActivity(Kundali.class).setup().get();
        // 4 July 1990 fell on a Wednesday.
        fill(first, R.id.etName, "Ravi", R.id.etDate, "1990-07-04", R.id.etTime, "14:05", R.id.etLocation, "Patna");
        first.findViewById(R.id.btGetKundli).performClick();
        // All three conditions must hold, so the readings have arrived and not just the panel.
        waitFor(() -> shown(first, R.id.scrollViewKundli) && text(first, R.id.txtSign).length() > 0 && text(first, R.id.txtPanchangDay).length() > 0);
        assertEquals("Wednesday", text(first, R.id.txtPanchangDay));

        Kundali second = Robolectric.buildActivity(Kundali.class).setup().get();
        fill(second, R.id.etName, "Asha", R.id.etDate, "1985-12-15", R.id.etTime, "06:30", R.id.etLocation, "Mumbai");
        second.findViewById(R.id.btGetKundli).performClick();
        waitFor(() -> shown(second, R.id.scrollViewKundli) && text(second, R.id.txtSign).length() > 0 && text(second, R.id.txtPanchangDay).length() > 0);
        // 15 December 1985 fell on a Sunday.
        assertEquals("Sunday", text(second, R.id.txtPanchangDay));
        // Different birth data must change at least one of the sign, the ascendant and the first
        // house.
        assertNotEquals(text(first, R.id.txtSign) + text(first, R.id.txtAscendant) + text(first, R.id.textViewChartHouse1),
                text(second, R.id.txtSign) + text(second, R.id.txtAscendant) + text(second, R.id.textViewChartHouse1));
    }

    @Test
    public void kundaliTakesTheProfileDateOfBirth() throws Exception {
        // The date field is left empty here, so the Wednesday can only come from the profile's
        // date of birth.
        saveProfile("Ravi", "1990-07-04", "14:05:00", "25.5941", "85.1376");
        Kundali kundali = Robolectric.buildActivity(Kundali.class).setup().get();
        fill(kundali, R.id.etName, "Ravi", R.id.etTime, "14:05", R.id.etLocation, "Patna");
        kundali.findViewById(R.id.btGetKundli).performClick();
        waitFor(() -> text(kundali, R.id.txtPanchangDay).length() > 0);
        assertEquals("Wednesday", text(kundali, R.id.txtPanchangDay));
    }

    @Test
    public void failedOrUnexpectedRepliesShowTheErrorPanel() throws Exception {
        // A 500 reply with body failed is queued for the horo_chart/D1 request before the kundali
        // form is submitted.
        backend("stub/astro/next?name=horo_chart/D1&status=500&body=failed", null);
        Kundali kundali = Robolectric.buildActivity(Kundali.class).setup().get();
        fill(kundali, R.id.etName, "Ravi", R.id.etDate, "1990-07-04", R.id.etTime, "14:05", R.id.etLocation, "Patna");
        kundali.findViewById(R.id.btGetKundli).performClick();
        waitFor(() -> shown(kundali, R.id.relativeLayoutKundliError));

        // a reply without the keys the screen reads
        backend("stub/astro/next?name=sun_sign_prediction/daily/Pisces&status=200&body=%7B%7D", null);
        // Pisces is passed as the zodiacSign extra, matching the endpoint queued just before.
        Intent pisces = new Intent(RuntimeEnvironment.getApplication(), KundaliSunSignActivity.class).putExtra("zodiacSign", "Pisces");
        KundaliSunSignActivity sunSign = Robolectric.buildActivity(KundaliSunSignActivity.class, pisces).setup().get();
        waitFor(() -> shown(sunSign, R.id.relativeLayoutSunSignError));

        backend("stub/astro/next?name=match_ashtakoot_points&status=200&body=%7B%7D", null);
        MatchingActivity matching = submitMatch("1990-07-04", "14:05", "Patna", "1992-12-15", "06:30", "Mumbai");
        waitFor(() -> shown(matching, R.id.relativeLayoutKundliError));

        // Each screen gets an empty JSON object from the endpoint it calls: matching from
        // match_ashtakoot_points, prediction from general_ascendant_report.
        backend("stub/astro/next?name=general_ascendant_report&status=200&body=%7B%7D", null);
        Prediction prediction = Robolectric.buildActivity(Prediction.class).setup().get();
        fill(prediction, R.id.etName1, "Ravi", R.id.etDate1, "1990-07-04", R.id.etTime1, "14:05", R.id.etLocation1, "Patna");
        prediction.findViewById(R.id.buttonSubmit).performClick();
        waitFor(() -> shown(prediction, R.id.relativeLayoutTodayPredictionError));
    }

    @Test
    public void matchingScoresTheTwoPeople() {
        String first = match("1990-07-04", "14:05", "Patna", "1992-12-15", "06:30", "Mumbai");
        String second = match("1990-07-04", "14:05", "Patna", "1991-03-02", "22:10", "London");
        // Changing only the girl's date, time and place must change the conclusion or the
        // nakshatras.
        assertNotEquals(first, second);
    }

    @Test
    public void predictionShowsAscendantAndDailyReading() {
        Prediction prediction = Robolectric.buildActivity(Prediction.class).setup().get();
        fill(prediction, R.id.etName1, "Ravi", R.id.etDate1, "1990-07-04", R.id.etTime1, "14:05", R.id.etLocation1, "Patna");
        prediction.findViewById(R.id.buttonSubmit).performClick();
        waitFor(() -> shown(prediction, R.id.relativePrediction) && text(prediction, R.id.txtHealthValue).length() > 0);
        String first = text(prediction, R.id.txtAscendantSignValue) + text(prediction, R.id.txtMoonSignValue);

        // The name is kept, and the second submit reuses the same screen.
        fill(prediction, R.id.etDate1, "1985-12-15", R.id.etTime1, "06:30", R.id.etLocation1, "Mumbai");
        prediction.findViewById(R.id.buttonSubmit).performClick();
        // The panel is already visible from the first run, so the test waits for the sign values
        // to change instead.
        waitFor(() -> shown(prediction, R.id.relativePrediction)
                && !first.equals(text(prediction, R.id.txtAscendantSignValue) + text(prediction, R.id.txtMoonSignValue)));
        // The ascendant report begins with the ascendant sign's name.
        assertTrue(text(prediction, R.id.txtAscendantReport).startsWith(text(prediction, R.id.txtAscendantSignValue)));
    }

    @Test
    public void sunSignScreenShowsTheChosenSign() {
        HoroscopeDashBoardActivity dashboard = Robolectric.buildActivity(HoroscopeDashBoardActivity.class).setup().get();
        // The Leo tile starts the sun sign screen, and the intent it recorded carries the sign.
        dashboard.findViewById(R.id.linearLeo).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        KundaliSunSignActivity sunSign = Robolectric.buildActivity(KundaliSunSignActivity.class, intent).setup().get();
        waitFor(() -> shown(sunSign, R.id.scrollViewSunSign));
        assertEquals("Leo", text(sunSign, R.id.textViewSunSignSign));
        assertTrue(text(sunSign, R.id.textViewSunSignHealth).length() > 0);
    }

    @Test
    public void numerologyWaitsForTheProfileThenCountsNameAndDate() throws Exception {
        Robolectric.buildActivity(Numerology.class).setup();
        // Without a saved profile, the screen shows only this dialog.
        assertEquals("First edit your profile", dialogText());

        saveProfile("Ravi Kumar", "1990-07-04", "14:05:00", "25.5941", "85.1376");
        Numerology numerology = Robolectric.buildActivity(Numerology.class).setup().get();
        waitFor(() -> shown(numerology, R.id.scrollViewNumerology) && text(numerology, R.id.tvDailyText).length() > 0);
        // day 04 -> 4; 0+4+0+7+1+9+9+0 = 30 -> 3; r9+a1+v4+i9 + k2+u3+m4+a1+r9 = 42 -> 6
        assertEquals("4", text(numerology, R.id.textViewNumerologyRadicalNumber));
        assertEquals("3", text(numerology, R.id.textViewNumerologyDestinyNumber));
        assertEquals("6", text(numerology, R.id.textViewNumerologyNameNumber));

        saveProfile("Asha", "1985-12-15", "06:30:00", "19.076", "72.8777");
        Numerology other = Robolectric.buildActivity(Numerology.class).setup().get();
        waitFor(() -> shown(other, R.id.scrollViewNumerology));
        // 15 December 1985: day 15 gives 1+5 = 6, and 1+9+8+5+1+2+1+5 = 32 gives 3+2 = 5.
        assertEquals("6", text(other, R.id.textViewNumerologyRadicalNumber));
        assertEquals("5", text(other, R.id.textViewNumerologyDestinyNumber));
    }

    @Test
    public void panchangWaitsForTheProfileThenFollowsThePlace() throws Exception {
        Robolectric.buildActivity(DailyPanchang.class).setup();
        assertEquals("First edit your profile", dialogText());

        saveProfile("Ravi", "1990-07-04", "14:05:00", "25.5941", "85.1376");
        DailyPanchang patna = Robolectric.buildActivity(DailyPanchang.class).setup().get();
        // The test waits for the last night slot so the whole table is filled.
        waitFor(() -> shown(patna, R.id.relativeChaughadiya) && text(patna, R.id.txtChaughadiNightTime8).length() > 0);
        String first = text(patna, R.id.txtChaughadiDayTime1);

        // The same person is moved to London's coordinates, and the first day slot must differ
        // from Patna's.
        saveProfile("Ravi", "1990-07-04", "14:05:00", "51.5074", "-0.1278");
        DailyPanchang london = Robolectric.buildActivity(DailyPanchang.class).setup().get();
        waitFor(() -> text(london, R.id.txtChaughadiDayTime1).length() > 0);
        assertNotEquals(first, text(london, R.id.txtChaughadiDayTime1));
    }

    @Test
    public void dailyNoteIsSavedEditedClearedAndWrittenAgain() {
        ActivityController<DailyNotesMonthView> month = Robolectric.buildActivity(DailyNotesMonthView.class).setup();
        // The note for the 10th is written, edited, cleared to empty and written again, and the
        // row is read back after each save.
        writeNote(month, "Buy flowers");
        assertEquals("Buy flowers", note(month));
        writeNote(month, "Buy flowers and a cake");
        assertEquals("Buy flowers and a cake", note(month));
        writeNote(month, "");
        assertEquals("", note(month));
        writeNote(month, "Dentist at 11");
        assertEquals("Dentist at 11", note(month));
    }

    @Test
    public void shareIconsSendTextAndBellsOpenTheNotifications() {
        // Each of the five screens is built in turn, and its share icon and bell are tapped.
        for (Class<? extends Activity> screen : new Class[]{Kundali.class, MatchingActivity.class,
                HoroscopeDashBoardActivity.class, Numerology.class, AllActiveAstrologerActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.imgShare).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // The shared text is the share_content string followed by the app's package name.
            assertEquals(activity.getString(R.string.share_content) + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
            activity.findViewById(R.id.imgNoti).performClick();
            assertEquals(NotificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void emptyFieldShowsTheScreensMessage() {
        // The forms are submitted untouched: Kundali and Prediction ask for all values, while
        // Matching names the first empty field, the boy's name.
        Robolectric.buildActivity(Kundali.class).setup().get().findViewById(R.id.btGetKundli).performClick();
        assertEquals("Please fill all values", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(MatchingActivity.class).setup().get().findViewById(R.id.buttonMatchingSubmit).performClick();
        assertEquals("Please select boy's name", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(Prediction.class).setup().get().findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please fill all values", ShadowToast.getTextOfLatestToast());
    }

    private static String match(String boyDate, String boyTime, String boyPlace, String girlDate, String girlTime, String girlPlace) {
        MatchingActivity matching = submitMatch(boyDate, boyTime, boyPlace, girlDate, girlTime, girlPlace);
        // The test waits for the points and the girl's nakshatra, not just the visible panel.
        waitFor(() -> shown(matching, R.id.scrollMatching) && text(matching, R.id.txtObtainPoint).length() > 0
                && text(matching, R.id.txtF_Naksahtra).length() > 0);
        // The conclusion and both nakshatras are joined, so two matches can be compared as one
        // string.
        return text(matching, R.id.txtAstkootConclusion) + text(matching, R.id.txtM_Naksahtra) + text(matching, R.id.txtF_Naksahtra);
    }

    private static MatchingActivity submitMatch(String boyDate, String boyTime, String boyPlace, String girlDate, String girlTime, String girlPlace) {
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class).setup().get();
        // The names are always Ravi and Asha; only the dates, times and places vary.
        fill(matching, R.id.editTextMatchingBoysName, "Ravi", R.id.editTextMatchingBoyDOB, boyDate, R.id.editTextMatchingBoyTime, boyTime,
                R.id.editTextMatchingBoyAddress, boyPlace, R.id.editTextMatchingGirlName, "Asha", R.id.editTextMatchingGirlDOB, girlDate,
                R.id.editTextMatchingGirlTime, girlTime, R.id.editTextMatchingGirlAddress, girlPlace);
        matching.findViewById(R.id.buttonMatchingSubmit).performClick();
        return matching;
    }

    /** Types names, and picks dates (yyyy-MM-dd), times (HH:mm) and places the way a user does. */
    private static void fill(Activity activity, Object... idsAndValues) {
        // The arguments alternate between a view id and its value.
        for (int i = 0; i < idsAndValues.length; i += 2) {
            View field = activity.findViewById((Integer) idsAndValues[i]);
            String value = (String) idsAndValues[i + 1];
            // Focusable fields take typed text; any other field opens a picker when clicked.
            if (field.isFocusable()) {
                ((EditText) field).setText(value);
                continue;
            }
            field.performClick();
            // DatePickerDialog months are zero-based, so 1990-07-04 becomes updateDate(1990, 6, 4)
            // before OK is pressed.
            if (value.matches("\\d{4}-\\d\\d-\\d\\d")) {
                String[] d = value.split("-");
                DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
                dialog.updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (value.matches("\\d\\d:\\d\\d")) {
                TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
                // HH:mm: 14:05 gives hour 14, minute 5.
                dialog.updateTime(Integer.parseInt(value.substring(0, 2)), Integer.parseInt(value.substring(3)));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else {
                // Any other value is a place. The field started the Places autocomplete for
                // result, which is built, given the typed value and has its first suggestion
                // picked; its result is then routed back to the form screen.
                ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
                AutocompleteActivity picker = Robolectric.buildActivity(AutocompleteActivity.class, ask.intent).setup().get();
                ((EditText) picker.findViewById(android.R.id.edit)).setText(value);
                ((ListView) picker.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
                shadowOf(activity).receiveResult(ask.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            }
            // Queued main-looper work runs here, so the field is updated before the next pair.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs in and saves the profile from ProfileActivity's menu, with these birth details in its fields. */
    private static void saveProfile(String name, String dob, String time, String lat, String lng) throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // The signed-in user is reused if there is one; otherwise the test signs in with a fixed
        // number.
        String id = session.isLoggedIn() ? session.getId() : signIn("9876509999");
        session.updateSession(id, name, "9876509999", "astro.tools@example.com", dob, "Birth place", lat, lng, time, "Home address",
                "Male", "Single", "Engineer", "Graduate", null, "", "1");
        // The flag is cleared first, so the wait below ends only when this save sets it again.
        session.setProfileUpdated(false);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The save is triggered from the menu item, as a user would do it.
        shadowOf(profile).clickMenuItem(R.id.item_menu_save);
        waitFor(session::getIsProfileUpdated);
    }

    /** Opens the 10th of the shown month, types the text and saves it at the Save/Cancel prompt. */
    private static void writeNote(ActivityController<DailyNotesMonthView> month, String text) {
        // Tapping the day starts DailyNotesEntry. The month is paused while the entry is open and
        // resumed after the save, as when a user leaves and returns.
        dayRow(month).itemView.performClick();
        Intent intent = shadowOf(month.get()).getNextStartedActivity();
        month.pause();
        DailyNotesEntry entry = Robolectric.buildActivity(DailyNotesEntry.class, intent).setup().get();
        ((EditText) entry.findViewById(R.id.editDailyNotes)).setText(text);
        // Pressing back with typed text raises the save prompt.
        entry.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to save this note.", dialogText());
        prompt.findViewById(R.id.btnAlertOk).performClick();
        month.resume();
    }

    private static String note(ActivityController<DailyNotesMonthView> month) {
        // The text is read from a freshly bound row, so it reflects the adapter's current data.
        return dayRow(month).notes.getText().toString();
    }

    private static DailyNotesDateAdapter.ViewHolder dayRow(ActivityController<DailyNotesMonthView> month) {
        RecyclerView days = month.get().findViewById(R.id.recyclerDate);
        DailyNotesDateAdapter.ViewHolder row = (DailyNotesDateAdapter.ViewHolder) days.getAdapter().createViewHolder(days, 0);
        // Position 9 is the 10th day of the shown month.
        days.getAdapter().bindViewHolder(row, 9);
        return row;
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
