// A stand-in for the app's backend server: its in-memory data, shared by every area. Users are maps of
// field name to value (the keys the replies use, e.g. "NAME", "WALLET_AMOUNT", "deviceid"); an area adds
// a field just by setting it. Every method locks Store.class, so a read-modify-write can do the same:
// synchronized (Store.class) { ... }. Read-outs: stub/user?id=|mobile=|email=, and uploads?name=.
package com.dorviRio.stubs;

import java.net.URLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {

    private static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private static final Map<String, Req.Upload> uploads = new HashMap<>();
    private static int lastId;

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("stub/user", Store::userReadOut);
        routes.put("uploads", Store::upload);
    }

    /** Adds a user with these fields and returns its new id (also its field "ID"). */
    public static synchronized String addUser(Map<String, Object> fields) {
        String id = String.valueOf(++lastId);
        Map<String, Object> user = new LinkedHashMap<>(fields);
        user.put("ID", id);
        users.put(id, user);
        return id;
    }

    /** A copy of the user's fields, or null when there is no such user. */
    public static synchronized Map<String, Object> user(String id) {
        Map<String, Object> user = users.get(id);
        return user == null ? null : new LinkedHashMap<>(user);
    }

    /** The id of the first user whose field equals the value (ignoring case), or null. */
    public static synchronized String findUser(String field, String value) {
        for (Map<String, Object> user : users.values()) {
            if (user.get(field) != null && String.valueOf(user.get(field)).equalsIgnoreCase(value)) {
                return (String) user.get("ID");
            }
        }
        return null;
    }

    public static synchronized void update(String id, Map<String, Object> fields) {
        users.get(id).putAll(fields);
    }

    public static synchronized void set(String id, String field, Object value) {
        users.get(id).put(field, value);
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public static synchronized String saveUpload(String prefix, Req.Upload file) {
        String name = prefix + file.filename.replaceAll("[^A-Za-z0-9._-]", "");
        uploads.put(name, file);
        return BackendServer.BASE + "uploads?name=" + name;
    }

    private static void upload(Req req) throws Exception {
        Req.Upload file;
        synchronized (Store.class) {
            file = uploads.get(req.get("name"));
        }
        if (file == null) {
            req.text(404, "no upload " + req.get("name"));
        } else {
            String type = URLConnection.guessContentTypeFromName(file.filename);
            req.send(200, type != null ? type : file.contentType != null ? file.contentType : "application/octet-stream", file.data);
        }
    }

    private static void userReadOut(Req req) throws Exception {
        String id = req.get("id");
        if (id.isEmpty()) {
            id = req.get("email").isEmpty() ? findUser("MOBILE", req.get("mobile")) : findUser("EMAIL", req.get("email"));
        }
        Map<String, Object> user = user(id);
        if (user == null) {
            req.text(404, "no such user");
        } else {
            req.json(user);
        }
    }
}
