// A stand-in for the app's backend server: the astrologers (seed data stubs/server/data/astrologers.json,
// their pictures astrologer/thumb_image?id=), their online status, chat rooms, reviews and the charge for a
// call; and for the push services the app calls: FCM's send (MyConfig.FCM_SEND_URL, Authorization
// R.string.SERVER_KEY) and voip_notification_ios.php, each push recorded for its device token.
// Read-outs: stub/push?token= (the pushes sent to a device), stub/room?room_id=. stub/astrologer?id=&field=value...
// stands in for the astrologer's own app changing loginstatus, online_for_chat, online_for_call, call_type.
package com.dorviRio.stubs;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Loads the seed list once in register, adding a picture link to each astrologer and moving their
 * reviews into a map of their own. Every later handler reads and writes astrologers, reviews,
 * pushes and rooms under the Store.class lock, which it shares with the user store, and hands out
 * copies. chargeCall reads and writes the Store user inside that same lock, so concurrent charges
 * subtract one after another.
 */
public class Astrologers {

    /** The FCM server key the app sends (R.string.SERVER_KEY). */
    static final String SERVER_KEY = "key=local-stand-in-fcm-server-key";
    /** Seed fields that are not part of the astrologer list reply. */
    private static final String[] STATUS = {"online_for_call", "online_for_chat", "call_type"};
    private static final Map<String, Map<String, Object>> astrologers = new LinkedHashMap<>();
    private static final Map<String, List<Object>> reviews = new HashMap<>();
    private static final Map<String, List<Object>> pushes = new HashMap<>();
    private static final Map<String, Object> rooms = new HashMap<>();
    private static int lastPush;

    @SuppressWarnings("unchecked")
    static void register(Map<String, BackendServer.Route> routes) {
        List<Map<String, Object>> seed = Req.GSON.fromJson(new InputStreamReader(
                Astrologers.class.getResourceAsStream("/stubdata/astrologers.json"), UTF_8),
                new TypeToken<List<Map<String, Object>>>() {
                }.getType());
        for (Map<String, Object> a : seed) {
            a.put("thumb_image", BackendServer.BASE + "astrologer/thumb_image?id=" + a.get("ID"));
            reviews.put((String) a.get("ID"), new ArrayList<>((List<Object>) a.remove("reviews")));
            astrologers.put((String) a.get("ID"), a);
        }
        routes.put("astrologersinfo.php", Astrologers::list);
        routes.put("astrologer/thumb_image", Astrologers::picture);
        routes.put("astrologer/astroonlineofflinestatus.php", Astrologers::status);
        routes.put("room_create.php", Astrologers::createRoom);
        routes.put("fcm/send", Astrologers::fcmSend);
        routes.put("voip_notification_ios.php", Astrologers::voipPush);
        routes.put("update_user_transaction_log.php", Astrologers::chargeCall);
        routes.put("astro_review.php", Astrologers::addReview);
        routes.put("astro_review_list.php", Astrologers::reviewList);
        routes.put("stub/push", req -> req.json(copy(pushes, req.get("token"))));
        routes.put("stub/room", req -> {
            Object room;
            synchronized (Store.class) {
                room = rooms.get(req.get("room_id"));
            }
            if (room == null) {
                req.text(404, "no room " + req.get("room_id"));
            } else {
                req.json(room);
            }
        });
        routes.put("stub/astrologer", Astrologers::setStatus);
    }

    /** token (form): [{code, data: every astrologer}]. */
    static void list(Req req) throws Exception {
        List<Object> data = new ArrayList<>();
        synchronized (Store.class) {
            for (Map<String, Object> a : astrologers.values()) {
                Map<String, Object> row = new LinkedHashMap<>(a);
                for (String field : STATUS) {
                    row.remove(field);
                }
                data.add(row);
            }
        }
        req.row("code", "success", "data", data);
    }

    static void picture(Req req) throws Exception {
        if (astrologer(req.get("id")) == null) {
            req.text(404, "no astrologer " + req.get("id"));
        } else {
            req.send(200, "image/png", Req.readAll(Astrologers.class.getResourceAsStream("/stubdata/astrologer.png")));
        }
    }

    /** astro_id (JSON): [{code, data: {online_for_call, online_for_chat}, call_type ("1" while on a call)}]. */
    static void status(Req req) throws Exception {
        Map<String, Object> a = astrologer(req.get("astro_id"));
        if (a == null) {
            req.row("code", "failed");
        } else {
            req.row("code", "success", "data", Req.map("online_for_call", a.get("online_for_call"),
                    "online_for_chat", a.get("online_for_chat")), "call_type", a.get("call_type"));
        }
    }

    /** room_id (JSON): opens the room (an existing one stays as it is). */
    static void createRoom(Req req) throws Exception {
        String roomId = req.get("room_id");
        if (roomId.isEmpty()) {
            req.json(Collections.singletonList(Req.map("status", "failed")));
            return;
        }
        synchronized (Store.class) {
            rooms.putIfAbsent(roomId, Req.map("room_id", roomId, "created", Instant.now().toString()));
        }
        req.json(Collections.singletonList(Req.map("status", "success", "room_id", roomId)));
    }

    /** FCM's legacy send: {to, priority, data} with Authorization "key=…"; the push is recorded for "to". */
    static void fcmSend(Req req) throws Exception {
        if (!SERVER_KEY.equals(req.ex.getRequestHeaders().getFirst("Authorization"))) {
            req.text(401, "Unauthorized");
            return;
        }
        // This stub accepts and records any non-empty token. Real FCM answers an unknown or
        // malformed token with a NotRegistered or InvalidRegistration error in results instead.
        String to = req.get("to");
        if (to.isEmpty()) {
            req.json(Req.map("success", 0, "failure", 1, "results", Collections.singletonList(Req.map("error", "MissingRegistration"))));
            return;
        }
        int id = record(to, req.json.getAsJsonObject().get("data"));
        req.json(Req.map("multicast_id", id, "success", 1, "failure", 0, "canonical_ids", 0,
                "results", Collections.singletonList(Req.map("message_id", "0:" + id))));
    }

    /** The iOS VoIP push: deviceToken, user_id (the call's channel), name, slot (JSON). */
    static void voipPush(Req req) throws Exception {
        if (req.get("deviceToken").isEmpty()) {
            req.row("code", "false");
            return;
        }
        record(req.get("deviceToken"), req.json);
        req.row("code", "true");
    }

    /** user_id, duration, amount, type, astro_id, m3u8_url, m3u8_folder_name (form): the call is charged. */
    @SuppressWarnings("unchecked")
    static void chargeCall(Req req) throws Exception {
        String id = req.get("user_id"), amount = req.get("amount");
        if (Store.user(id) == null || astrologer(req.get("astro_id")) == null || !amount.matches("[1-9][0-9]{0,6}")) {
            req.row("code", "false");
            return;
        }
        String balance;
        synchronized (Store.class) {
            Map<String, Object> user = Store.user(id);
            balance = String.valueOf(Integer.parseInt(String.valueOf(user.get("WALLET_AMOUNT"))) - Integer.parseInt(amount));
            List<Object> log = user.get("transactions") == null ? new ArrayList<>() : new ArrayList<>((List<Object>) user.get("transactions"));
            log.add(Req.map("type", req.get("type"), "amount", amount, "duration", req.get("duration"), "astro_id", req.get("astro_id"),
                    "m3u8_url", req.get("m3u8_url"), "balance", balance, "time", Instant.now().toString()));
            Store.update(id, Req.map("WALLET_AMOUNT", balance, "transactions", log));
        }
        BackendServer.log("wallet of user " + id + " charged " + amount + " for a " + req.get("type") + ", balance " + balance);
        req.row("code", "true", "wallet_amount", balance);
    }

    /** user_id, astro_id, rating, comment (JSON). */
    static void addReview(Req req) throws Exception {
        Map<String, Object> user = Store.user(req.get("user_id"));
        if (user == null || astrologer(req.get("astro_id")) == null) {
            req.row("code", "false");
            return;
        }
        synchronized (Store.class) {
            reviews.get(req.get("astro_id")).add(0, Req.map("user_name", user.get("NAME") == null ? "" : user.get("NAME"),
                    "rating", req.get("rating"), "comment", req.get("comment"),
                    "review_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        }
        req.row("code", "true");
    }

    /** astro_id (JSON): [{code, data: the reviews, newest first}]. */
    static void reviewList(Req req) throws Exception {
        if (astrologer(req.get("astro_id")) == null) {
            req.row("code", "false");
        } else {
            req.row("code", "true", "data", copy(reviews, req.get("astro_id")));
        }
    }

    static void setStatus(Req req) throws Exception {
        synchronized (Store.class) {
            Map<String, Object> a = astrologers.get(req.get("id"));
            if (a == null) {
                req.text(404, "no astrologer " + req.get("id"));
                return;
            }
            for (String field : new String[]{"loginstatus", STATUS[0], STATUS[1], STATUS[2]}) {
                if (req.params.containsKey(field)) {
                    a.put(field, req.get(field));
                }
            }
        }
        req.text(200, "ok");
    }

    /** A copy of the astrologer's fields, or null. */
    private static Map<String, Object> astrologer(String id) {
        synchronized (Store.class) {
            return astrologers.containsKey(id) ? new LinkedHashMap<>(astrologers.get(id)) : null;
        }
    }

    private static int record(String token, Object payload) {
        synchronized (Store.class) {
            pushes.computeIfAbsent(token, k -> new ArrayList<>()).add(Req.map("id", ++lastPush, "payload", payload,
                    "time", Instant.now().toString()));
            BackendServer.log("push " + lastPush + " to device " + token);
            return lastPush;
        }
    }

    private static List<Object> copy(Map<String, List<Object>> map, String key) {
        synchronized (Store.class) {
            return new ArrayList<>(map.getOrDefault(key, new ArrayList<>()));
        }
    }
}
