/*
 * Stand-in for Agora's RTC SDK callback class io.agora.rtc.IRtcEngineEventHandler (the SDK is not served
 * here). The stand-in RtcEngine calls these on the main looper; a screen overrides the ones it needs.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** This device is in the channel under uid. */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /** Another user (the other side of the call) joined the channel. */
    public void onUserJoined(int uid, int elapsed) {
    }
}
