// A stand-in for the app's backend server: the user's special-report orders (user field "orders").
// reportspecialplaced.php lists them; orders are placed outside this app, so stub/order stands in for that:
// it adds one (JSON or form: id, rname, language, is_send "0" or "1"; dated today) and answers its oid.
package com.dorviRio.stubs;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Orders {

    private static int lastOid;

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("reportspecialplaced.php", Orders::placed);
        routes.put("stub/order", Orders::add);
    }

    /** id (form): [{"code":"success"}, {oid, rname, language, order_date, is_send}, ...]. */
    static void placed(Req req) throws Exception {
        Map<String, Object> user = Store.user(req.get("id"));
        if (user == null) {
            req.row("code", "failed");
            return;
        }
        List<Object> reply = new ArrayList<>();
        reply.add(Req.map("code", "success"));
        if (user.get("orders") != null) {
            reply.addAll((List<?>) user.get("orders"));
        }
        req.json(reply);
    }

    static void add(Req req) throws Exception {
        String id = req.get("id"), oid;
        synchronized (Store.class) {
            Map<String, Object> user = Store.user(id);
            if (user == null) {
                req.text(404, "no such user");
                return;
            }
            List<Object> orders = new ArrayList<>();
            if (user.get("orders") != null) {
                orders.addAll((List<?>) user.get("orders"));
            }
            oid = String.valueOf(++lastOid);
            orders.add(Req.map("oid", oid, "rname", req.get("rname"), "language", req.get("language"),
                    "order_date", LocalDate.now().toString(), "is_send", req.get("is_send").equals("1") ? "1" : "0"));
            Store.set(id, "orders", orders);
        }
        req.text(200, oid);
    }
}
