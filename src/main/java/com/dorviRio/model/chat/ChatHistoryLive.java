/*
 * Plain data holder for one chat message as received in JSON, with each field bound by Gson to the
 * snake_case key named in its annotation. Every value, including ids, the time and the deleted
 * marker, is kept as a raw String, so any numeric or boolean meaning has to be parsed by the
 * caller. ChatHistoryResponse carries a list of these under its data key.
 */
package com.dorviRio.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatHistoryLive {

    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("astro_id")
    @Expose
    private String astro_id;

    @SerializedName("sender_id")
    @Expose
    private String sender_id;

    @SerializedName("msg_type")
    @Expose
    private String msg_type;

    @SerializedName("send_by")
    @Expose
    private String send_by;

    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("deleted")
    @Expose
    private String deleted;

    @SerializedName("room_id")
    @Expose
    private String room_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAstro_id() {
        return astro_id;
    }

    public void setAstro_id(String astro_id) {
        this.astro_id = astro_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getSend_by() {
        return send_by;
    }

    public void setSend_by(String send_by) {
        this.send_by = send_by;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returned exactly as received, with no conversion to a boolean.
     */
    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Takes id first, before user_id, which differs from the field declaration order; callers must
     * follow this parameter order, since all ten are Strings and a swapped argument compiles
     * without complaint.
     */
    public ChatHistoryLive(String id, String user_id, String astro_id, String sender_id, String msg_type, String send_by, String body, String time, String deleted, String room_id) {
        this.id = id;
        this.user_id = user_id;
        this.astro_id = astro_id;
        this.sender_id = sender_id;
        this.msg_type = msg_type;
        this.send_by = send_by;
        this.body = body;
        this.time = time;
        this.deleted = deleted;
        this.room_id = room_id;
    }

    /**
     * No-argument constructor lets Gson create an empty instance and fill fields from JSON; keys
     * absent from the input leave the matching field null.
     */
    public ChatHistoryLive() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
