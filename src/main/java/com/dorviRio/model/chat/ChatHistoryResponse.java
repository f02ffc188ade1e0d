/*
 * Gson envelope for a chat history reply: the data list of ChatHistoryLive messages plus a status
 * code kept as a String.
 */
package com.dorviRio.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChatHistoryResponse {
    @SerializedName("data")
    @Expose
    private ArrayList<ChatHistoryLive> data = null;
    @SerializedName("code")
    @Expose
    private String code;

    public ArrayList<ChatHistoryLive> getData() {
        return data;
    }

    public void setData(ArrayList<ChatHistoryLive> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ChatHistoryResponse(ArrayList<ChatHistoryLive> data, String code) {
        this.data = data;
        this.code = code;
    }
}
