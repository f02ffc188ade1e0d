package com.dorviRio;

import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.dorviRio.Activity.MainActivityNew;

import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: waiting for the stand-in servers' answers, their read-outs, a signed-in user. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (Volley and the stand-ins answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A request to the backend stand-in (path relative to MyConfig.URL); body null for GET. */
    public static String backend(String path, String jsonBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(MyConfig.URL + path).openConnection();
        if (jsonBody != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        }
    }

    /** Registers the mobile on the stand-in by OTP and opens the app's session for it; returns the user id. */
    public static String signIn(String mobile) throws Exception {
        backend("userlogin_otp1.php", new JSONObject().put("Mobile", mobile).put("type", "register").put("COUNTRY_CODE", "91").toString());
        String otp = backend("stub/otp?mobile=" + mobile, null).trim();
        JSONObject user = new JSONArray(backend("userlogin_otp2.php",
                new JSONObject().put("Mobile", mobile).put("otp", otp).put("COUNTRY_CODE", "91").toString()))
                .getJSONObject(0).getJSONObject("data");
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.createLoginSession(user.getString("ID"), "", mobile, "", "91", "", "", "", "", "", "", "", "", "", "",
                "", user.getString("WALLET_AMOUNT"), false, "", "0");
        session.setFirstLogin(false);
        session.setLoginWith("mobile");
        return user.getString("ID");
    }

    /** Opens the home and taps its entry with that label; returns the home. */
    public static MainActivityNew homeClick(String entry) {
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        GridView grid = home.findViewById(R.id.homeGrid);
        for (int i = 0; i < grid.getCount(); i++) {
            if (entry.equals(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.gridTextView)).getText().toString())) {
                grid.performItemClick(null, i, 0);
            }
        }
        return home;
    }

    /** The message of the newest dialog the app showed through custom_alert_dialog. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.txtAlertDesc);
        return message == null ? null : message.getText().toString();
    }
}
