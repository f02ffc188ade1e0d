// A stand-in for the YouTube Data API's search (MyConfig.YOUTUBE_SEARCH_URL) and its player pages. The search
// lists a channel's videos from stubs/server/data/youtube_videos.tsv (publishedAt, channelId, videoId, title a
// line), always newest first, maxResults (default 5, at most 50) a page, paged by nextPageToken/pageToken; a
// missing or wrong key gets 403. youtube/embed?v= is the video's player page, youtube/thumbnail?v= its thumbnail.
// stub/youtube/key?key= replaces the key the API accepts (as regenerating it would) and answers the old one.
package com.dorviRio.stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Youtube {

    /** The key issued to the app (MyConfig.YOUTUBE_API_KEY). */
    private static volatile String apiKey = "youtube-api-key";
    private static List<String[]> videos;

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("youtube/v3/search", Youtube::search);
        routes.put("youtube/embed", Youtube::player);
        routes.put("youtube/thumbnail", Youtube::thumbnail);
        routes.put("stub/youtube/key", Youtube::key);
    }

    /** channelId, maxResults, pageToken, key (query); part, order and type are always snippet, date, video. */
    static void search(Req req) throws Exception {
        if (!req.get("key").equals(apiKey)) {
            Map<String, Object> error = Req.map("code", 403, "message", "The request is missing a valid API key.");
            req.send(403, "application/json; charset=utf-8", Req.GSON.toJson(Req.map("error", error)).getBytes(UTF_8));
            return;
        }
        List<Object> items = new ArrayList<>();
        for (String[] v : videos()) {
            if (v[1].equals(req.get("channelId"))) {
                Map<String, Object> thumbnail = Req.map("url", BackendServer.BASE + "youtube/thumbnail?v=" + v[2], "width", 320, "height", 180);
                items.add(Req.map("kind", "youtube#searchResult", "id", Req.map("kind", "youtube#video", "videoId", v[2]),
                        "snippet", Req.map("publishedAt", v[0], "channelId", v[1], "title", v[3], "thumbnails", Req.map("medium", thumbnail))));
            }
        }
        int from = req.get("pageToken").isEmpty() ? 0 : Integer.parseInt(req.get("pageToken"));
        int to = Math.min(items.size(), from + (req.get("maxResults").isEmpty() ? 5 : Math.min(50, Integer.parseInt(req.get("maxResults")))));
        Map<String, Object> reply = Req.map("kind", "youtube#searchListResponse");
        if (to < items.size()) {
            reply.put("nextPageToken", String.valueOf(to));
        }
        reply.put("pageInfo", Req.map("totalResults", items.size(), "resultsPerPage", to - from));
        reply.put("items", items.subList(Math.min(from, to), to));
        req.json(reply);
    }

    static void player(Req req) throws Exception {
        String[] v = find(req.get("v"));
        if (v == null) {
            req.text(404, "no video " + req.get("v"));
        } else {
            req.send(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>" + v[3] + "</title></head><body><h3>"
                    + v[3] + "</h3><p>Playing video " + v[2] + " of " + v[0].substring(0, 10) + "</p></body></html>").getBytes(UTF_8));
        }
    }

    static void thumbnail(Req req) throws Exception {
        if (find(req.get("v")) == null) {
            req.text(404, "no video " + req.get("v"));
        } else {
            req.send(200, "image/png", Req.readAll(Youtube.class.getResourceAsStream("/stubdata/thumbnail.png")));
        }
    }

    static void key(Req req) throws Exception {
        String old = apiKey;
        apiKey = req.get("key");
        req.text(200, old);
    }

    private static String[] find(String videoId) throws Exception {
        for (String[] v : videos()) {
            if (v[2].equals(videoId)) {
                return v;
            }
        }
        return null;
    }

    /** The data file's videos, newest first. */
    private static synchronized List<String[]> videos() throws Exception {
        if (videos == null) {
            List<String[]> list = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(Youtube.class.getResourceAsStream("/stubdata/youtube_videos.tsv"), UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        list.add(line.split("\t"));
                    }
                }
            }
            list.sort((a, b) -> b[0].compareTo(a[0]));
            videos = list;
        }
        return videos;
    }
}
