/*
 * Keeps the signed-in user's profile, wallet figures, session flags and a few string settings in
 * one private SharedPreferences file named userData. Every setter puts one value and commits
 * synchronously, with the commit's success flag ignored. createLoginSession writes the whole
 * profile and marks the session as logged in, while updateSession rewrites profile fields without
 * touching the login flags. clearSession wipes the whole file and then drops the chat history
 * table; logoutUser does that and restarts at LoginActivity. Getters read straight from the file,
 * each with its own default for an absent key.
 */
package com.dorviRio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorviRio.Activity.LoginActivity;

import java.util.HashMap;

public class SessionManager {

    /**
     * These strings are the names values are stored under; renaming one strands values already
     * saved under the old name, because reads and writes use the same constant.
     */
    public static final String KEY_NAME = "username";
    public static final String KEY_ID = "userid";
    public static final String KEY_MOBILE = "usermobilemobile";
    public static final String KEY_EMAIL = "useremail";
    public static final String KEY_COUNTRY_CODE = "countrycode";
    public static final String KEY_DOB = "userdob";
    public static final String KEY_BIRTH_PLACE = "userbirthplace";
    public static final String KEY_BIRTH_TIME = "userbirthtime";
    public static final String KEY_BIRTH_LAT = "userbirthlat";
    public static final String KEY_BIRTH_LNG = "userbirthlng";
    public static final String KEY_ADDRESS = "useraddress";
    public static final String KEY_GENDER = "usergender";
    public static final String KEY_MARTIAL_STATUS = "usermartialstatus";
    public static final String KEY_OCCUPATION = "useroccupation";
    public static final String KEY_QUALIFICATION = "userqualification";
    public static final String KEY_PROFILE_PIC = "profilePic";
    public static final String KEY_PREVIOUS_WALLET_AMOUNT = "previousWalletAmount";
    public static final String KEY_WALLET_AMOUNT = "walletAmount";
    public static final String KEY_CALL_DURATION = "callDuration";
    public static final String KEY_CHAT_DURATION = "chatDuration";
    public static final String KEY_IS_PROFILE_UPDATE = "isProfileUpdate";
    public static final String KEY_FIRST_TIME = "firsttime";
    public static final String KEY_FIRST_LOGIN = "firstLogin";
    public static final String KEY_DEVICE_TOKEN = "deviceToken";
    public static final String KEY_LOGIN_SOCIAL = "social";
    public static final String KEY_LOGIN_MOBILE = "mobile";
    public static final String KEY_LOGIN_WITH = "loginWith";
    public static final String KEY_LAST_MESSAGE_ID = "lastmessageid";
    public static final String KEY_OTHER_APP = "other_app";
    public static final String KEY_OTHER_APP_STATUS = "other_app_status";
    /**
     * Used to open the preferences file, to build the chat history handler in clearSession and to
     * start LoginActivity in logoutUser.
     */
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    /**
     * Created once per instance; because every instance opens the same userData file, edits from
     * any instance land in the same store.
     */
    SharedPreferences.Editor editor;
    // Shared Preferences
    private static SharedPreferences pref;
    // Shared preferences file name
    private static final String PREF_NAME = "userData";
    // All Shared Preferences Keys
    private static final String IS_LOGIN = "isLogin";

    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        // pref is static, so each new instance replaces it for every instance. All instances open
        // the same file, so reads stay consistent.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // Every setter reuses this one editor, so two threads writing through the same instance
        // share its pending changes until one of them commits.
        editor = pref.edit();
    }

    /**
     * commit writes to disk on the calling thread before returning, so the new id is readable at
     * once from any instance.
     */
    public void setLastMessageID(String msgID) {
        editor.putString(KEY_LAST_MESSAGE_ID, msgID);
        editor.commit();
    }


    /**
     * These four settings use literal keys rather than constants, so their getters must use the
     * same spellings; their getters return an empty string when unset, and clearSession erases
     * them along with the profile.
     */
    public void setAccessKey(String accessKey) {
        editor.putString("accessKey", accessKey);
        editor.commit();
    }
    public void setRegion(String region) {
        editor.putString("region", region);
        editor.commit();
    }

    public void setBucket(String bucket) {
        editor.putString("bucket", bucket);
        editor.commit();
    }

    public void setSecretKey(String secretKey) {
        editor.putString("secretKey", secretKey);
        editor.commit();
    }
    public String getAccessKey() {
        return pref.getString("accessKey", "");
    }

    public String getRegion() {
        return pref.getString("region", "");
    }
    public String getBucket() {
        return pref.getString("bucket", "");
    }
    public String getSecretKey() {
        return pref.getString("secretKey", "");
    }
    /**
     * Returns "" both before any message id is stored and after createLoginSession resets it.
     */
    public String getLastMessageId() {
        return pref.getString(KEY_LAST_MESSAGE_ID, "");
    }

    /**
     * Create login session
     */
    public void createLoginSession(String uid, String uname, String mobile, String uemail,
                                   String countryCode, String dob, String birthPlace,
                                   String birthLat, String birthLng, String birthTime,
                                   String address, String gender,
                                   String maritalStatus, String occupation, String qualification,
                                   String profilePic, String walletAmount, Boolean isProfileUpdate, String otherApp, String otherAppStatus) {
        // Storing login value as TRUE
        editor.putString(KEY_LAST_MESSAGE_ID, "");
        // The reset message id, the login flag and the whole profile go into the file in one
        // commit, so isLoggedIn can never read true while only part of the profile has been
        // written.
        editor.putBoolean(IS_LOGIN, true);

        // Login always forces firsttime back to true, whatever setFirstTime stored earlier.
        editor.putBoolean(KEY_FIRST_TIME, true);
        // Storing user details in pref

        editor.putString(KEY_ID, uid);
        // putString with a null value removes the key, so a null argument here later reads back as
        // the matching getter's default (null, or "" via getUserDetails).
        editor.putString(KEY_NAME, uname);
        editor.putString(KEY_MOBILE, mobile);
        editor.putString(KEY_EMAIL, uemail);
        editor.putString(KEY_COUNTRY_CODE, countryCode);
        editor.putString(KEY_DOB, dob);
        editor.putString(KEY_BIRTH_PLACE, birthPlace);
        editor.putString(KEY_BIRTH_LAT, birthLat);
        editor.putString(KEY_BIRTH_LNG, birthLng);
        editor.putString(KEY_BIRTH_TIME, birthTime);
        editor.putString(KEY_ADDRESS, address);
        editor.putString(KEY_GENDER, gender);
        editor.putString(KEY_MARTIAL_STATUS, maritalStatus);
        editor.putString(KEY_OCCUPATION, occupation);
        editor.putString(KEY_QUALIFICATION, qualification);
        editor.putString(KEY_PROFILE_PIC, profilePic);
        // The wallet is kept as a string; getWalletBalance returns "0" when it is absent.
        editor.putString(KEY_WALLET_AMOUNT, walletAmount);
        // putBoolean takes a primitive, so a null isProfileUpdate is unboxed and throws
        // NullPointerException before anything is committed.
        editor.putBoolean(KEY_IS_PROFILE_UPDATE, isProfileUpdate);
        editor.putString(KEY_OTHER_APP, otherApp);
        editor.putString(KEY_OTHER_APP_STATUS, otherAppStatus);
        // commit changes
        editor.commit();
    }


    /**
     * Rewrites profile fields only; the login flag, first-time flags, country code, wallet amount
     * and profile-updated flag keep their stored values, and null arguments remove keys as in
     * createLoginSession.
     */
    public void updateSession(String uid, String uname, String mobile, String uemail,
                              String dob, String birthPlace,
                              String birthLat, String birthLng, String birthTime,
                              String address, String gender, String maritalStatus,
                              String occupation,
                              String qualification, String profilePic, String otherApp, String otherAppStatus) {
        editor.putString(KEY_ID, uid);
        editor.putString(KEY_NAME, uname);
        editor.putString(KEY_MOBILE, mobile);
        editor.putString(KEY_EMAIL, uemail);
        editor.putString(KEY_DOB, dob);
        editor.putString(KEY_BIRTH_PLACE, birthPlace);
        editor.putString(KEY_BIRTH_LAT, birthLat);
        editor.putString(KEY_BIRTH_LNG, birthLng);
        editor.putString(KEY_BIRTH_TIME, birthTime);
        editor.putString(KEY_ADDRESS, address);
        editor.putString(KEY_GENDER, gender);
        editor.putString(KEY_MARTIAL_STATUS, maritalStatus);
        editor.putString(KEY_OCCUPATION, occupation);
        editor.putString(KEY_QUALIFICATION, qualification);
        editor.putString(KEY_PROFILE_PIC, profilePic);
        editor.putString(KEY_OTHER_APP, otherApp);
        editor.putString(KEY_OTHER_APP_STATUS, otherAppStatus);
        // commit changes
        editor.commit();
    }


    /**
     * Takes a Boolean, so passing null throws NullPointerException on unboxing and nothing is
     * stored.
     */
    public void setFirstTime(Boolean isFirstTime) {
        editor.putBoolean(KEY_FIRST_TIME, isFirstTime);
        editor.commit();
    }

    public void setFirstLogin(boolean isFirstLogin) {
        editor.putBoolean(KEY_FIRST_LOGIN, isFirstLogin);
        editor.commit();
    }

    /**
     * Clear session details
     */
    public void clearSession() {
        // Clearing all data from Shared Preferences
        editor.clear();
        // The clear commits before the table drop below, so the preferences are already empty even
        // if dropping the table fails; this also erases the device token, login method and the
        // four string settings.
        editor.commit();

        // A fresh handler is built from the stored context just for this call.
        new ChatHistoryDBHandler(_context).dropTable();
    }

    /**
     * Every key maps to "" rather than null when absent, unlike the single-field getters below;
     * the wallet, durations, flags and device token are not included.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_ID, pref.getString(KEY_ID, ""));
        user.put(KEY_NAME, pref.getString(KEY_NAME, ""));
        user.put(KEY_MOBILE, pref.getString(KEY_MOBILE, ""));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, ""));
        user.put(KEY_COUNTRY_CODE, pref.getString(KEY_COUNTRY_CODE, ""));
        user.put(KEY_DOB, pref.getString(KEY_DOB, ""));
        user.put(KEY_BIRTH_PLACE, pref.getString(KEY_BIRTH_PLACE, ""));
        user.put(KEY_BIRTH_TIME, pref.getString(KEY_BIRTH_TIME, ""));
        user.put(KEY_BIRTH_LAT, pref.getString(KEY_BIRTH_LAT, ""));
        user.put(KEY_BIRTH_LNG, pref.getString(KEY_BIRTH_LNG, ""));
        user.put(KEY_ADDRESS, pref.getString(KEY_ADDRESS, ""));
        user.put(KEY_GENDER, pref.getString(KEY_GENDER, ""));
        user.put(KEY_MARTIAL_STATUS, pref.getString(KEY_MARTIAL_STATUS, ""));
        user.put(KEY_OCCUPATION, pref.getString(KEY_OCCUPATION, ""));
        user.put(KEY_QUALIFICATION, pref.getString(KEY_QUALIFICATION, ""));
        user.put(KEY_PROFILE_PIC, pref.getString(KEY_PROFILE_PIC, ""));
        user.put(KEY_OTHER_APP, pref.getString(KEY_OTHER_APP, ""));
        user.put(KEY_OTHER_APP_STATUS, pref.getString(KEY_OTHER_APP_STATUS, ""));
        // return user
        return user;
    }

    /**
     * NEW_TASK lets the context start an activity even when it is not an Activity, and CLEAR_TASK
     * finishes the activities already in that task, so Back cannot return to signed-in screens.
     */
    public void logoutUser() {
        // Clearing all data from Shared Preferences
        clearSession();

        // After logout redirect user to Login Activity
        Intent i = new Intent(_context, LoginActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Staring Login Activity
        _context.startActivity(i);
    }

    // Check for login
    public boolean isLoggedIn() {
        // False on a fresh install and again after clearSession, since the key is then absent.
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Absent values come back as null here, so callers must null-check, unlike getUserDetails.
     */
    public String getId() {
        return pref.getString(KEY_ID, null);
    }

    public String getName() {
        return pref.getString(KEY_NAME, null);
    }

    public String getMobile() {
        return pref.getString(KEY_MOBILE, null);
    }

    public String getEmail() {
        return pref.getString(KEY_EMAIL, null);
    }

    public String getAddress() {
        return pref.getString(KEY_ADDRESS, null);
    }

    public String getBirthDate() {
        return pref.getString(KEY_DOB, null);
    }

    public String getBirthTime() {
        return pref.getString(KEY_BIRTH_TIME, null);
    }

    /**
     * Birth latitude and longitude default to "" instead of null, unlike the neighbouring birth
     * fields.
     */
    public String getBirthLat() {
        return pref.getString(KEY_BIRTH_LAT, "");
    }

    public String getBirthLng() {
        return pref.getString(KEY_BIRTH_LNG, "");
    }

    public String getBirthPlace() {
        return pref.getString(KEY_BIRTH_PLACE, null);
    }

    public String getGender() {
        return pref.getString(KEY_GENDER, null);
    }

    public String getProfilePicUrl() {
        return pref.getString(KEY_PROFILE_PIC, null);
    }

    public String getOtherApp() {
        return pref.getString(KEY_OTHER_APP, null);
    }

    public String getOtherAppStatus() {
        return pref.getString(KEY_OTHER_APP_STATUS, null);
    }

    /**
     * Defaults to true, so a fresh install or a cleared session reads as a first run.
     */
    public Boolean getFirstTime() {
        return pref.getBoolean(KEY_FIRST_TIME, true);
    }

    public Boolean getFirstLogin() {
        return pref.getBoolean(KEY_FIRST_LOGIN, false);
    }

    /**
     * Null until setPreviousWalletBalance is first called, and null again after clearSession.
     */
    public String getPreviousWalletBalance() {
        return pref.getString(KEY_PREVIOUS_WALLET_AMOUNT, null);
    }

    public void setPreviousWalletBalance(String walletBalance) {
        editor.putString(KEY_PREVIOUS_WALLET_AMOUNT, walletBalance);
        editor.commit();
    }

    /**
     * Defaults to the string "0", so callers can parse it without a null check.
     */
    public String getWalletBalance() {
        return pref.getString(KEY_WALLET_AMOUNT, "0");
    }

    public void updateWalletBalance(String walletBalance) {
        editor.putString(KEY_WALLET_AMOUNT, walletBalance);
        editor.commit();
    }

    public void setCallDuration(String callDuration) {
        editor.putString(KEY_CALL_DURATION, callDuration);
        editor.commit();
    }

    /**
     * Both durations default to null when never set.
     */
    public String getCallDuration() {
        return pref.getString(KEY_CALL_DURATION, null);
    }

    public void setChatDuration(String chatDuration) {
        editor.putString(KEY_CHAT_DURATION, chatDuration);
        editor.commit();
    }

    public String getChatDuration() {
        return pref.getString(KEY_CHAT_DURATION, null);
    }

    public boolean getIsProfileUpdated() {
        return pref.getBoolean(KEY_IS_PROFILE_UPDATE, false);
    }

    public void setProfileUpdated(boolean value) {
        editor.putBoolean(KEY_IS_PROFILE_UPDATE, value);
        editor.commit();
    }

    public void setDeviceToken(String token) {
        editor.putString(KEY_DEVICE_TOKEN, token);
        editor.commit();
    }

    /**
     * Defaults to ""; the token is also lost on logout, since clearSession wipes the file.
     */
    public String getDeviceToken() {
        return pref.getString(KEY_DEVICE_TOKEN, "");
    }

    /**
     * Stored as a free-form string; getLoginWith returns "" until this is called.
     */
    public void setLoginWith(String loginWith) {
        editor.putString(KEY_LOGIN_WITH, loginWith);
        editor.commit();
    }

    public String getLoginWith() {
        return pref.getString(KEY_LOGIN_WITH, "");
    }

}
