/*
 * Walks the sign-in paths end to end: the start screen's choice between login and home, mobile
 * sign-up with terms and OTP, the resend countdown, and Facebook and Google sign-in. It also
 * covers the forgot-password lookup by email, and the first profile edit with date and time
 * pickers, place search and a photo. Each test clicks real views and follows the chain by popping
 * the next started intent with next(), building the following activity from it by hand. What each
 * screen sent is read back from the server through backend() and otpStatus(). MediaStoreProvider
 * gives ProfileActivity a MediaStore to write the picked photo into and to look its path up.
 */
package com.dorviRio;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorviRio.Activity.ForgotPasswordActivity;
import com.dorviRio.Activity.LoginActivity;
import com.dorviRio.Activity.MainActivityNew;
import com.dorviRio.Activity.ProfileActivity;
import com.dorviRio.Activity.VerifyMobileActivity;
import com.dorviRio.Activity.WebViewActivtiy;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.SessionManager;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static com.dorviRio.TestSupport.backend;
import static com.dorviRio.TestSupport.dialogText;
import static com.dorviRio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Polls because some screens start the next activity only after a server reply; the
     * one-element array carries the intent out of the lambda, which can only capture effectively
     * final locals, and each call consumes the intent it returns.
     */
    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * A new SessionManager on each call, so every check reads what the activities stored most
     * recently.
     */
    private SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startOpensLoginWhenSignedOutAndHomeWithLogOutWhenSignedIn() throws Exception {
        // Signed out, the start screen must hand over to login and finish itself.
        Activity start = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertEquals(LoginActivity.class.getName(), className(next(start)));
        assertTrue(start.isFinishing());

        TestSupport.signIn("9000000001");
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        GridView grid = home.findViewById(R.id.homeGrid);
        // Position 0 opens the profile; the last position logs out, which must clear the session
        // as well as open login.
        grid.performItemClick(null, 0, 0);
        assertEquals(ProfileActivity.class.getName(), className(next(home)));
        grid.performItemClick(null, grid.getCount() - 1, 0);
        assertFalse(session().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), className(next(home)));
    }

    @Test
    public void newUserSignsInByMobileAndOtpAfterAcceptingTheTerms() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.buttonLoginSubmit).performClick();
        assertEquals("Please enter mobile number", dialogText());

        ((EditText) login.findViewById(R.id.editTextLoginEmailORMobile)).setText("9000000002");
        login.findViewById(R.id.buttonLoginSubmit).performClick();
        Intent verifyIntent = next(login);
        // An unknown number goes to verification with type "register".
        assertEquals("register", verifyIntent.getStringExtra("type"));
        VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class, verifyIntent).setup().get();
        // The OTP the server issued for this number; trim drops surrounding whitespace from the
        // response body.
        String otp = backend("stub/otp?mobile=9000000002", null).trim();

        verify.findViewById(R.id.txtTermsHere).performClick();
        Intent terms = shadowOf(verify).getNextStartedActivity();
        assertEquals(WebViewActivtiy.class.getName(), className(terms));
        // The terms link passes type 1, so a missing extra would read as the default 0 and fail.
        assertEquals(1, terms.getIntExtra("type", 0));
        ((EditText) verify.findViewById(R.id.editTextVerifyOTP)).setText(otp);
        verify.findViewById(R.id.buttonVerifyOTPSubmit).performClick();
        // With the terms box unticked, even the right OTP is refused with the terms message.
        assertEquals(verify.getString(R.string.TandC_message), dialogText());

        verify.findViewById(R.id.termCheckbox).performClick();
        ((EditText) verify.findViewById(R.id.editTextVerifyOTP)).setText(otp.equals("0000") ? "1111" : "0000");
        verify.findViewById(R.id.buttonVerifyOTPSubmit).performClick();
        TextInputLayout otpLayout = verify.findViewById(R.id.textInputLayoutVerifyOTP);
        // The error appears only after the server answers, hence the wait.
        waitFor(() -> otpLayout.getError() != null);
        assertEquals("Invalid OTP", otpLayout.getError().toString());

        ((EditText) verify.findViewById(R.id.editTextVerifyOTP)).setText(otp);
        verify.findViewById(R.id.buttonVerifyOTPSubmit).performClick();
        assertEquals(ProfileActivity.class.getName(), className(next(verify)));
        assertTrue(session().isLoggedIn());
        assertEquals("9000000002", session().getMobile());
    }

    @Test
    public void resendWaitsForTheCountdownAndChangeNumberGoesBack() throws Exception {
        // A signed-in existing user, so the verification intent uses type "login".
        TestSupport.signIn("9000000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyMobileActivity.class)
                .putExtra("mobile", "9000000003").putExtra("loginType", "mobile")
                .putExtra("countryCode", "91").putExtra("type", "login");
        VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class, intent).setup().get();
        // During the countdown, resend only shows a toast, and the server holds no OTP for the
        // number yet, hence 404.
        verify.findViewById(R.id.buttonVerifyOTPResendOTP).performClick();
        assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        assertEquals(404, otpStatus("9000000003"));
        verify.findViewById(R.id.buttonVerifyOTPSubmit).performClick(); // with no OTP: resend still opens after it

        // Advancing the looper clock 61 seconds runs the countdown to its end, where the timer
        // reads 00:00 and resend works.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("00:00", ((TextView) verify.findViewById(R.id.txtTimer)).getText().toString());
        verify.findViewById(R.id.buttonVerifyOTPResendOTP).performClick();
        waitFor(() -> otpStatus("9000000003") == 200);

        verify.findViewById(R.id.buttonVerifyOTPChngNum).performClick();
        assertEquals(LoginActivity.class.getName(), className(next(verify)));
        assertTrue(verify.isFinishing());
    }

    /**
     * Response code of the server's OTP lookup for a mobile or email; the body is not read, and
     * the tests treat 200 as "an OTP exists" and 404 as "none".
     */
    private static int otpStatus(String mobile) {
        try {
            return ((HttpURLConnection) new URL(MyConfig.URL + "stub/otp?mobile=" + mobile).openConnection()).getResponseCode();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void facebookAndGoogleSignInReachTheServerAndOpenTheProfile() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.facebookButton).performClick();
        // Facebook sign-in goes straight to the profile, and the server must store the user under
        // the session's email with login_type "fb".
        assertEquals(ProfileActivity.class.getName(), className(next(login)));
        String email = session().getEmail();
        assertEquals("fb", new JSONObject(backend("stub/user?email=" + email, null)).getString("login_type"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.googleButton).performClick();
        // The Google sign-in intent is fed back as its own result, standing in for the account
        // chooser's answer.
        Intent signIn = shadowOf(again).getNextStartedActivityForResult().intent;
        shadowOf(again).receiveResult(signIn, Activity.RESULT_OK, signIn);
        // startActivityForResult records the intent in the plain started list too, so popping it
        // here lets next() reach the profile intent.
        assertEquals(signIn, shadowOf(again).getNextStartedActivity());
        assertEquals(ProfileActivity.class.getName(), className(next(again)));
        // Google gives a different email, so the check below reads a separate user record.
        assertNotEquals(email, session().getEmail());
        assertEquals("gp", new JSONObject(backend("stub/user?email=" + session().getEmail(), null)).getString("login_type"));
    }

    @Test
    public void signInByEmailGoesThroughForgotPasswordToTheOtpScreen() throws Exception {
        TestSupport.signIn("9000000004");
        // Puts an email on this user's server profile so the forgot-password lookup can find it.
        backend("usereditprofile.php?id=" + session().getId() + "&email=reader@example.com", "{}");
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        EditText input = forgot.findViewById(R.id.editTextForgotPasswordMobile);
        input.setText("nobody@example.com");
        forgot.findViewById(R.id.buttonForgotPasswordSubmit).performClick();
        // An unknown email gets the sign-up prompt, shown after the server replies.
        waitFor(() -> "You are not registered with us. Please sign up.".equals(dialogText()));

        input.setText("reader@example.com");
        forgot.findViewById(R.id.buttonForgotPasswordSubmit).performClick();
        Intent verify = next(forgot);
        assertEquals(VerifyMobileActivity.class.getName(), className(verify));
        // The OTP is now stored under the email, not the mobile.
        assertEquals(200, otpStatus("reader@example.com"));
    }
    @Test
    public void profileLoadsFromTheSessionTakesPickedValuesAndSavesWithAPhoto() throws Exception {
        TestSupport.signIn("9000000005");
        session().setFirstLogin(true);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The mobile field is filled from the session when the screen opens.
        assertEquals("9000000005", text(profile, R.id.editTextProfileMobile));
        ((EditText) profile.findViewById(R.id.editTextProfileName)).setText("Asha Rao");
        ((EditText) profile.findViewById(R.id.editTextProfileEmail)).setText("asha@example.com");
        ((EditText) profile.findViewById(R.id.editTextProfileAddressManual)).setText("12 Lake Road");

        profile.findViewById(R.id.editTextProfileDOB).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 6 is July: shown as 15/07/1990 and stored as
        // 1990-07-15.
        date.getDatePicker().updateDate(1990, 6, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        profile.findViewById(R.id.editTextProfileBirthTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 is shown as "2:05 PM" and stored with seconds, hence the prefix check "14:05:".
        time.updateTime(14, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any view updates the dialog buttons posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15/07/1990", text(profile, R.id.editTextProfileDOB));
        assertEquals("2:05 PM", text(profile, R.id.editTextProfileBirthTime));

        profile.findViewById(R.id.editTextProfileBirthPlace).performClick();
        // The birth-place field starts a place picker for result; the test builds that activity,
        // clicks its first suggestion, and hands its result code and intent back to the profile.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        AutocompleteActivity picker = Robolectric.buildActivity(AutocompleteActivity.class, pick).setup().get();
        shadowOf((ListView) picker.findViewById(android.R.id.list)).performItemClick(0);
        shadowOf(profile).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(text(profile, R.id.editTextProfileBirthPlace).isEmpty());
        for (int field : new int[]{R.id.editTextProfileGender, R.id.editTextProfileMartialStatus,
                R.id.editTextProfileOccupation, R.id.editTextProfileQualification}) {
            profile.findViewById(field).performClick();
            // Item 1 in each choice dialog; for gender that is "Female".
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        }
        assertEquals("Female", text(profile, R.id.editTextProfileGender));

        // A 40 by 40 PNG written to the cache stands as the picked image.
        File photo = new File(profile.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registering under MediaStore.AUTHORITY sends the profile's media calls to
        // MediaStoreProvider, and granting storage and camera permissions keeps the photo flow
        // from stopping at a request.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        profile.findViewById(R.id.imgProfilePic).performClick();
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The crop step's result is the photo file's uri.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        shadowOf(profile).clickMenuItem(R.id.item_menu_save);
        waitFor(() -> "Your profile details have been successfully updated.".equals(dialogText()));
        JSONObject user = new JSONObject(backend("stub/user?mobile=9000000005", null));
        assertEquals("Asha Rao", user.getString("NAME"));
        assertEquals("1990-07-15", user.getString("DOB"));
        assertTrue(user.getString("BIRTH_TIME").startsWith("14:05:"));
        assertEquals("12 Lake Road", user.getString("ADDRESS"));
        // The thumb_image URL the server returns must match the session's, and fetching its path
        // after MyConfig.URL must give a non-empty body, which shows the upload arrived.
        assertTrue(user.getBoolean("isProfileUpdate"));
        assertEquals(user.getString("thumb_image"), session().getProfilePicUrl());
        assertTrue(backend(user.getString("thumb_image").substring(MyConfig.URL.length()), null).length() > 0);
        assertEquals("Asha Rao", session().getName());

        // Back from the profile opens the home screen.
        profile.onBackPressed();
        assertEquals(MainActivityNew.class.getName(), className(next(profile)));
    }

    /** The device's MediaStore, where ProfileActivity stores the picked photo and looks up its path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Every media uri maps to this one cache file, so an insert, a write and a later path
         * query all meet on it.
         */
        private File file() {
            return new File(getContext().getCacheDir(), "media.jpg");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Any insert answers with id 1 appended to the given uri; the values are ignored.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the single file in the requested mode; parseMode turns strings such as "w" or
            // "r" into flags, and a read before any write throws FileNotFoundException.
            return ParcelFileDescriptor.open(file(), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Any query returns one row whose DATA column holds the file's path, whatever the
            // projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{file().getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Every update reports one row changed, while delete below reports none.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /**
     * Reads the current text of a TextView or EditText on the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
