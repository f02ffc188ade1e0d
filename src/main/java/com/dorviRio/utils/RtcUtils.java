package com.dorviRio.utils;

/** The voice call's channel name, the same for the user's and the astrologer's side. */
public class RtcUtils {

    private RtcUtils() {
    }

    public static String channelName(String userId, String astroId) {
        return "call_" + userId + "_" + astroId;
    }
}
