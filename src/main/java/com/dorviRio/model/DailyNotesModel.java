/*
 * Holds a notification text and its time, both as strings set by the constructor and replaceable
 * by setters; the time is never parsed, so whatever format the caller passes is kept unchanged.
 */
package com.dorviRio.model;

public class DailyNotesModel {
    private String notificationText;
    private String notiTime;
    public DailyNotesModel(String notificationText, String notiTime) {
        this.notificationText = notificationText;
        this.notiTime = notiTime;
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
}
