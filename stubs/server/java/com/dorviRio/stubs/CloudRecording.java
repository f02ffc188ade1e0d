// A stand-in for the cloud-recording service of the call screen (Agora's Cloud Recording REST API, which
// can't be reached here; APIService2 acquireRecording/startRecording/queryRecording). "cloud_recording/acquire" hands out a
// resourceId for a channel (cname); "mode/mix/start" starts a recording of that resource's channel under a new
// sid, its playlist named <sid>_<channel>.m3u8; "mode/mix/query" (the app's query names no sid) answers the
// playlist of the recording started last. No audio is recorded. Read-out: stub/recording?channel= (the
// channel's last recording: resourceId, sid, fileList).
package com.dorviRio.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CloudRecording {

    private static final Map<String, String> channelOfResource = new HashMap<>();
    private static final Map<String, Map<String, Object>> lastOfChannel = new HashMap<>();
    private static Map<String, Object> last;

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("cloud_recording/acquire", CloudRecording::acquire);
        routes.put("mode/mix/start", CloudRecording::start);
        routes.put("mode/mix/query", CloudRecording::query);
        routes.put("stub/recording", CloudRecording::readOut);
    }

    // Retrofit's Gson writes the app's org.json.JSONObject bodies as {"nameValuePairs": {...}}.
    private static String field(Req req, String name) {
        JsonObject body = req.json != null && req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
        if (body.has("nameValuePairs")) {
            body = body.getAsJsonObject("nameValuePairs");
        }
        JsonElement value = body.get(name);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    private static void acquire(Req req) throws Exception {
        String cname = field(req, "cname");
        if (cname.isEmpty()) {
            req.text(400, "cname missing");
            return;
        }
        String resourceId = UUID.randomUUID().toString().replace("-", "");
        synchronized (CloudRecording.class) {
            channelOfResource.put(resourceId, cname);
        }
        req.json(Req.map("resourceId", resourceId));
    }

    private static void start(Req req) throws Exception {
        String resourceId = field(req, "resourceId");
        Map<String, Object> recording = null;
        synchronized (CloudRecording.class) {
            String cname = channelOfResource.remove(resourceId);
            if (cname != null) {
                String sid = UUID.randomUUID().toString().replace("-", "");
                recording = Req.map("resourceId", resourceId, "sid", sid, "fileList", sid + "_" + cname + ".m3u8");
                lastOfChannel.put(cname, recording);
                last = recording;
            }
        }
        if (recording == null) {
            req.text(404, "no such resourceId");
        } else {
            req.json(Req.map("resourceId", resourceId, "sid", recording.get("sid")));
        }
    }

    private static void query(Req req) throws Exception {
        Map<String, Object> recording;
        synchronized (CloudRecording.class) {
            recording = last;
        }
        if (recording == null) {
            req.text(404, "no recording");
        } else {
            req.json(Req.map("resourceId", recording.get("resourceId"), "sid", recording.get("sid"),
                    "serverResponse", Req.map("fileList", recording.get("fileList"))));
        }
    }

    private static void readOut(Req req) throws Exception {
        Map<String, Object> recording;
        synchronized (CloudRecording.class) {
            recording = lastOfChannel.get(req.get("channel"));
        }
        if (recording == null) {
            req.text(404, "no recording of " + req.get("channel"));
        } else {
            req.json(recording);
        }
    }
}
