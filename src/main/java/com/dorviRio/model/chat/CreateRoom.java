package com.dorviRio.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The room_create.php reply: its status and the room's id.
 */
public class CreateRoom {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("room_id")
    private String room_id;

    public String getStatus() {
        return status;
    }

    public String getRoom_id() {
        return room_id;
    }
}
