/*
 * Holds one notification entry: a name, message text and time as strings, plus user_id, channel
 * and type strings and two int ids. All fields are set together by the single constructor and can
 * be read or replaced one at a time afterwards; there is no no-argument constructor and no value
 * is checked.
 */
package com.dorviRio.model;

public class NotificationModel {
    private String name;

    private String notificationText;
    private String notiTime;
    private String user_id,channel,type;
    private int id,astro_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAstro_id() {
        return astro_id;
    }

    public void setAstro_id(int astro_id) {
        this.astro_id = astro_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Arguments are positional: the six Strings come first in the order name, text, time, user_id,
     * channel, type, then id and astro_id; swapping two of the Strings still compiles without
     * complaint.
     */
    public NotificationModel(String name, String notificationText, String notiTime, String user_id, String channel, String type, int id, int astro_id) {
        this.name = name;
        this.notificationText = notificationText;
        this.notiTime = notiTime;
        this.user_id=user_id;
        this.channel=channel;
        this.type=type;
        this.id=id;
        this.astro_id=astro_id;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public String getNotiTime() {
        return notiTime;
    }

    public void setNotiTime(String notiTime) {
        this.notiTime = notiTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
