// A stand-in for the app's chat backend: the socket.io chat server at MyConfig.SOCKET_URL (netty-socketio,
// 127.0.0.1:8766) that keeps each room's messages, and update_user_message_transaction_log.php, which
// charges a chat to the user's wallet and records it in the user's list "transactions" (both shown by
// stub/user?id=).
package com.dorviRio.stubs;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Chat {

    public static final int SOCKET_PORT = 8766;
    /** Room id to its messages, oldest first. */
    private static final Map<String, List<Map<String, Object>>> rooms = new HashMap<>();
    private static int lastId;

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("update_user_message_transaction_log.php", Chat::chargeChat);
        startSocketServer();
    }

    private static void startSocketServer() {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(SOCKET_PORT);
        config.getSocketConfig().setReuseAddress(true); // a run right after another finds the port in TIME_WAIT
        SocketIOServer server = new SocketIOServer(config);
        server.addConnectListener(client -> client.sendEvent("connected"));
        // asked again for the handshake when the client is connected but has no room yet
        server.addEventListener("connectUser", Object.class, (client, data, ack) -> client.sendEvent("connected"));
        // {room}: joins the room and gets its history
        server.addEventListener("room", Map.class, (client, data, ack) -> {
            String room = String.valueOf(data.get("room"));
            client.joinRoom(room);
            List<Map<String, Object>> history;
            synchronized (Chat.class) {
                history = new ArrayList<>(rooms.getOrDefault(room, Collections.emptyList()));
            }
            client.sendEvent("history", reply(history));
        });
        // {room_id, user_id, astro_id, sender_id, send_by, body}: kept, then sent to everyone in the room
        server.addEventListener("chat message", Map.class, (client, data, ack) -> {
            String room = String.valueOf(data.get("room_id"));
            Map<String, Object> message;
            synchronized (Chat.class) {
                message = Req.map("id", String.valueOf(++lastId), "user_id", str(data, "user_id"),
                        "astro_id", str(data, "astro_id"), "sender_id", str(data, "sender_id"), "msg_type", "TEXT",
                        "send_by", str(data, "send_by"), "room_id", room, "body", str(data, "body"), "deleted", "0",
                        "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                rooms.computeIfAbsent(room, r -> new ArrayList<>()).add(message);
            }
            server.getRoomOperations(room).sendEvent("chat message", reply(message));
        });
        // a disconnect takes the client out of its room (netty-socketio); the app never emits "leave"
        try {
            server.start();
            BackendServer.log("chat (socket.io) listening on 127.0.0.1:" + SOCKET_PORT);
        } catch (Exception e) {
            BackendServer.log("chat port " + SOCKET_PORT + " is taken: the server already there answers (" + e + ")");
        }
    }

    /** The shape every chat event carries: [{code: "success", data: ...}]. */
    private static List<Map<String, Object>> reply(Object data) {
        return Collections.singletonList(Req.map("code", "success", "data", data));
    }

    private static String str(Map<?, ?> data, String key) {
        return data.get(key) == null ? "" : String.valueOf(data.get(key));
    }

    /** user_id, amount, duration, type, astro_id (form): takes amount from the wallet and records it. */
    @SuppressWarnings("unchecked")
    static void chargeChat(Req req) throws Exception {
        String id = req.get("user_id");
        int amount;
        try {
            amount = Integer.parseInt(req.get("amount"));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        synchronized (Store.class) {
            Map<String, Object> user = Store.user(id);
            if (user == null || amount < 0) {
                req.row("code", "false");
                return;
            }
            int balance = Integer.parseInt(String.valueOf(user.get("WALLET_AMOUNT")));
            List<Object> log = user.get("transactions") == null ? new ArrayList<>() : new ArrayList<>((List<Object>) user.get("transactions"));
            log.add(Req.map("type", req.get("type"), "astro_id", req.get("astro_id"), "duration", req.get("duration"),
                    "amount", String.valueOf(amount), "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            Store.update(id, Req.map("WALLET_AMOUNT", String.valueOf(balance - amount), "transactions", log));
        }
        BackendServer.log("chat of user " + id + " charged " + amount + " for " + req.get("duration"));
        req.row("code", "true");
    }
}
