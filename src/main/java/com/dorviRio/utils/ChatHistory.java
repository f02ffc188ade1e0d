/*
 * Plain holder for one chat message row: an int id, string fields for the message id, type,
 * sender, text, date time, rating, comment and reply id, and two int flags for deleted and
 * delivered. Getters exist for the message id, type, sender, text and date time; the id, rating,
 * flags, comment and reply id have setters only. No field is checked or defaulted, so anything not
 * set stays null or 0.
 */
package com.dorviRio.utils;

/** One row of ChatHistoryDBHandler's chathistory table. */
public class ChatHistory {
    private int id;
    private String messageId;
    private String messageType;
    private String senderType;
    private String message;
    private String dateTime;
    private String rating;
    private int deleted;
    private int isDelivered;
    private String comment;
    private String replyId;

    public void setId(int id) { this.id = id; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getMessageType() { return messageType; }
    public void setMessageType(String messageType) { this.messageType = messageType; }
    public String getSenderType() { return senderType; }
    public void setSenderType(String senderType) { this.senderType = senderType; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public void setRating(String rating) { this.rating = rating; }
    public void setDeleted(int deleted) { this.deleted = deleted; }
    public void setIsDelivered(int isDelivered) { this.isDelivered = isDelivered; }
    public void setComment(String comment) { this.comment = comment; }
    public void setReplyId(String replyId) { this.replyId = replyId; }
}
