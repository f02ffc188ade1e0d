// A stand-in for the app's backend server: sign-in by OTP (the SMS gateway stand-in writes each OTP to
// the log and to the read-out stub/otp?mobile=), social sign-in, sign-in by mobile or email, profile
// edit with photo upload, and the terms page.
package com.dorviRio.stubs;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {

    /** The user fields the sign-in and profile replies carry. */
    static final String[] SIGN_IN = {"ID", "NAME", "EMAIL", "MOBILE", "COUNTRY_CODE", "DOB", "BIRTH_PLACE", "BIRTH_TIME",
            "BIRTH_LAT", "BIRTH_LNG", "ADDRESS", "GENDER", "MARTIAL_STATUS", "OCCUPATION", "QUALIFICATION", "thumb_image",
            "other_app", "other_app_status", "WALLET_AMOUNT", "isProfileUpdate"};
    /** usereditprofile.php parameter, user field; the first REQUIRED ones must be filled for a complete profile. */
    private static final String[][] EDIT = {{"name", "NAME"}, {"email", "EMAIL"}, {"mobile", "MOBILE"}, {"dob", "DOB"},
            {"birthPlace", "BIRTH_PLACE"}, {"birthTime", "BIRTH_TIME"}, {"address", "ADDRESS"}, {"gender", "GENDER"},
            {"martialStatus", "MARTIAL_STATUS"}, {"occupation", "OCCUPATION"}, {"qualification", "QUALIFICATION"},
            {"lat", "BIRTH_LAT"}, {"lng", "BIRTH_LNG"}, {"other_app", "other_app"}, {"other_app_status", "other_app_status"}};
    private static final int REQUIRED = 11;
    /** The last OTP sent to each mobile number or email. */
    private static final Map<String, String> otps = new ConcurrentHashMap<>();
    private static final Random random = new SecureRandom();

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("userlogin_otp1.php", Accounts::sendOtp);
        routes.put("userlogin_otp2.php", Accounts::verifyOtp);
        routes.put("user_social_login.php", Accounts::socialLogin);
        routes.put("userforgotpassword.php", Accounts::forgotPassword);
        routes.put("usereditprofile.php", Accounts::editProfile);
        routes.put("terms.php", Accounts::terms);
        routes.put("update_device_token.php", Accounts::deviceToken);
        routes.put("stub/otp", Accounts::otpReadOut);
    }

    /** Mobile (JSON), type, COUNTRY_CODE; Mobile may be an email when resent after userforgotpassword.php. */
    static void sendOtp(Req req) throws Exception {
        String to = req.get("Mobile"), id = find(to);
        if (to.isEmpty() || (id == null && to.contains("@"))) {
            req.row("code", to.isEmpty() ? "failed" : "not_exist", "type", "");
            return;
        }
        sendCode(to);
        req.row("code", "success", "type", id == null ? "register" : "login");
    }

    /** Mobile, otp, deviceid, COUNTRY_CODE (JSON); a new mobile number is registered here. */
    static void verifyOtp(Req req) throws Exception {
        String to = req.get("Mobile");
        if (to.isEmpty() || !req.get("otp").equals(otps.get(to))) {
            req.row("code", "Please enter valid otp");
            return;
        }
        otps.remove(to);
        String id = find(to), code = "login success";
        if (id == null) {
            id = newUser("MOBILE", to);
            code = "register success";
        }
        keep(id, "COUNTRY_CODE", req.get("COUNTRY_CODE"));
        keep(id, "deviceid", req.get("deviceid"));
        req.row("code", code, "data", signIn(id));
    }

    /** Email, login_type (fb or gp), name, deviceid (JSON). */
    static void socialLogin(Req req) throws Exception {
        String email = req.get("Email");
        if (email.isEmpty()) {
            req.row("code", "failed", "type", "");
            return;
        }
        String id = Store.findUser("EMAIL", email), type = "login";
        if (id == null) {
            id = newUser("EMAIL", email, "NAME", req.get("name"));
            type = "register";
        }
        keep(id, "login_type", req.get("login_type"));
        keep(id, "deviceid", req.get("deviceid"));
        req.row("code", "success", "type", type, "data", signIn(id));
    }

    /** mobile (a mobile number or an email), type (form): sends an OTP to a registered user. */
    static void forgotPassword(Req req) throws Exception {
        String to = req.get("mobile");
        if (to.isEmpty() || find(to) == null) {
            req.row("code", "not_exist");
            return;
        }
        sendCode(to);
        req.row("code", "success");
    }

    /** Multipart: id and the EDIT parameters, optional file part thumb_image. */
    static void editProfile(Req req) throws Exception {
        String id = req.get("id"), email = req.get("email");
        String owner = email.isEmpty() ? null : Store.findUser("EMAIL", email);
        if (Store.user(id) == null) {
            req.row("code", "failed");
            return;
        }
        if (owner != null && !owner.equals(id)) {
            req.row("code", "email_exists", "message", "This email is already registered with another account.");
            return;
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        for (String[] e : EDIT) {
            if (req.params.containsKey(e[0])) {
                changes.put(e[1], req.params.get(e[0]));
            }
        }
        Req.Upload photo = req.files.get("thumb_image");
        if (photo != null) {
            changes.put("thumb_image", Store.saveUpload(id + "_", photo));
        }
        synchronized (Store.class) {
            Store.update(id, changes);
            Map<String, Object> user = Store.user(id);
            boolean complete = true;
            for (int i = 0; i < REQUIRED; i++) {
                complete &= user.get(EDIT[i][1]) != null && !user.get(EDIT[i][1]).toString().isEmpty();
            }
            Store.set(id, "isProfileUpdate", complete);
        }
        Map<String, Object> reply = Req.map("code", "success");
        reply.putAll(signIn(id));
        req.json(Collections.singletonList(reply));
    }

    /** user_id, deviceid (form): the user's device (FCM) token, which pushes to the user go to. */
    static void deviceToken(Req req) throws Exception {
        if (Store.user(req.get("user_id")) == null || req.get("deviceid").isEmpty()) {
            req.row("code", "failed");
            return;
        }
        Store.set(req.get("user_id"), "deviceid", req.get("deviceid"));
        req.row("code", "success");
    }

    /** terms.php?type=1: the page stubs/server/data/terms1.html. */
    static void terms(Req req) throws Exception {
        String type = req.get("type").replaceAll("[^0-9]", "");
        InputStream in = Accounts.class.getResourceAsStream("/stubdata/terms" + type + ".html");
        if (in == null) {
            req.text(404, "no page of type " + type);
        } else {
            req.send(200, "text/html; charset=utf-8", Req.readAll(in));
        }
    }

    /** stub/otp?mobile= (a mobile number or an email): the last OTP sent there. */
    static void otpReadOut(Req req) throws Exception {
        String otp = otps.get(req.get("mobile"));
        if (otp == null) {
            req.text(404, "no OTP sent to " + req.get("mobile"));
        } else {
            req.text(200, otp);
        }
    }

    private static String find(String mobileOrEmail) {
        return Store.findUser(mobileOrEmail.contains("@") ? "EMAIL" : "MOBILE", mobileOrEmail);
    }

    private static void sendCode(String to) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(to, otp);
        BackendServer.log((to.contains("@") ? "mail" : "SMS") + " gateway: OTP " + otp + " sent to " + to);
    }

    /** A new user: profile fields unset (null, which the app reads as "null"), no photo, empty wallet. */
    private static String newUser(Object... fields) {
        Map<String, Object> user = new LinkedHashMap<>();
        for (String key : SIGN_IN) {
            user.put(key, null);
        }
        user.putAll(Req.map("thumb_image", "", "other_app", "", "other_app_status", "0", "WALLET_AMOUNT", "0",
                "isProfileUpdate", false));
        user.putAll(Req.map(fields));
        String id = Store.addUser(user);
        Notifications.add(id, "Welcome to DorviRio! Ask our astrologers by chat or call.", "general", "welcome", null, 0);
        return id;
    }

    private static void keep(String id, String field, String value) {
        if (!value.isEmpty()) {
            Store.set(id, field, value);
        }
    }

    private static Map<String, Object> signIn(String id) {
        Map<String, Object> user = Store.user(id), reply = new LinkedHashMap<>();
        for (String key : SIGN_IN) {
            reply.put(key, user.get(key));
        }
        return reply;
    }
}
