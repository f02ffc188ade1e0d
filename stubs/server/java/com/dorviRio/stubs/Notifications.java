// A stand-in for the app's backend server: each user's notifications (notificationpublic.php), newest
// first. Other areas add one with Notifications.add(userId, body, channel, type, name, astroId); a new
// user gets a welcome one. stub/notify?user_id=&body= stands in for the operator sending a general
// notification to a user.
package com.dorviRio.stubs;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Notifications {

    private static final Map<String, List<Map<String, Object>>> byUser = new HashMap<>();
    private static int lastId;

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("notificationpublic.php", Notifications::list);
        routes.put("stub/notify", req -> {
            add(req.get("user_id"), req.get("body"), "general", "general", null, 0);
            req.text(200, "ok");
        });
    }

    /** Adds a notification for the user, dated now; name may be null, astroId 0 when no astrologer. */
    public static void add(String userId, String body, String channel, String type, String name, int astroId) {
        synchronized (Store.class) {
            Map<String, Object> n = Req.map("id", ++lastId, "body", body,
                    "created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "channel", channel, "type", type, "astro_id", astroId);
            if (name != null) {
                n.put("name", name);
            }
            byUser.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, n);
        }
    }

    /** user_id (form). UTF-8 sent without a charset, as the app reads it as ISO-8859-1 and decodes again. */
    static void list(Req req) throws Exception {
        List<Map<String, Object>> rows;
        synchronized (Store.class) {
            rows = new ArrayList<>(byUser.getOrDefault(req.get("user_id"), new ArrayList<>()));
        }
        req.send(200, "application/json", Req.GSON.toJson(Req.map("code", "success", "data", rows)).getBytes(StandardCharsets.UTF_8));
    }
}
