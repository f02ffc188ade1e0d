/*
 * Stand-in for Agora's RTC SDK engine io.agora.rtc.RtcEngine: a voice device (microphone, speaker and
 * Agora's media network) that can't run here. Only the members the call screen calls; no audio is carried.
 * joinChannel enters the channel under the uid asked for (a new one for 0) and, on the main looper, reports
 * onJoinChannelSuccess and then onUserJoined for a new remote uid (standing in for the other side answering);
 * leaveChannel drops what is not yet reported. create hands out one engine until destroy.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RtcEngine {

    private static RtcEngine engine;
    private static int nextUid = 1000;

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("RtcEngine: no app id");
        }
        if (engine == null) {
            engine = new RtcEngine(handler);
        }
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) {
            engine.leaveChannel();
            engine = null;
        }
    }

    /** 0 when joining, -2 (invalid argument) without a channel name. */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        final int uid = optionalUid != 0 ? optionalUid : nextUid++;
        final int remoteUid = nextUid++;
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(channelName, uid, 0);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onUserJoined(remoteUid, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        main.removeCallbacksAndMessages(null);
        return 0;
    }
}
