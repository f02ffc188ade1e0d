/*
 * Keeps a local SQLite database of chat messages, replies attached to them, and one note per date.
 * Chat rows are inserted by addChatHistory and later changed in place by message id (rating,
 * comment, delivery flag, reply link) or by local row id (deleted flag). A reply is stored as its
 * own row and linked by writing that row's id into the chat row's rid column, which getReply later
 * looks up. The insert and reply methods call createTable first, so a chat table removed by
 * dropTable or onUpgrade comes back on the next such write.
 */
package com.dorviRio.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryDBHandler extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes the
     * chat history table.
     */
    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "chatmanager";
    // Table names
    private static final String TABLE_CHAT_HISTORY = "chathistory";
    private static final String TABLE_REPLY = "reply";
    private static final String TABLE_DAILY_NOTES = "dailyNotes";

    // Chat history table column names
    private static final String KEY_ID = "id";
    private static final String KEY_MESSAGE_ID = "messageid";
    private static final String KEY_SENDER_TYPE = "sendertype";
    private static final String KEY_MSG_TYPE = "messagetype";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_R_ID = "rid";
    private static final String KEY_DATE_TIME = "datetime";
    private static final String KEY_IS_DELIVERED = "isdelivered";
    private static final String KEY_RATING = "rating";
    private static final String KEY_COMMENT = "comment";
    private static final String KEY_DELETED = "ismsgdeleted";

    // Reply Table Columns names
    private static final String KEY_REPLY_ID = "replyid";
    private static final String KEY_REPLY_MSG_TYPE = "replymsgtype";
    private static final String KEY_REPLY_TEXT = "replytext";
    private static final String KEY_REPLY_DATE_TIME = "replydatetime";
    private static final String KEY_REPLY_DELETED = "isreplydeleted";

    // Daily Notes Columns names
    private static final String KEY_DATE = "date";
    private static final String KEY_NOTES = "notes";

    public ChatHistoryDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the chat history table is dropped; reply and dailyNotes rows survive, and
        // createTable's IF NOT EXISTS leaves them untouched. All stored chat messages are lost on
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT_HISTORY);

        onCreate(db);
    }

    /**
     * Every statement uses IF NOT EXISTS, so repeated calls are harmless; this is why the insert
     * and reply methods can call it before each write and recreate a table removed by dropTable.
     */
    public void createTable(SQLiteDatabase db) {
        // Text columns are NOT NULL with an empty default, so an explicit null for any of them
        // makes SQLite reject the row instead of storing null. rid holds the linked reply row id
        // as text.
        String CREATE_CHAT_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CHAT_HISTORY + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_MESSAGE_ID + " TEXT NOT NULL DEFAULT '', "
                + KEY_SENDER_TYPE + " TEXT NOT NULL DEFAULT '', "
                + KEY_MSG_TYPE + " TEXT NOT NULL DEFAULT '', "
                + KEY_MESSAGE + " TEXT NOT NULL DEFAULT '', "
                + KEY_DATE_TIME + " TEXT NOT NULL DEFAULT '', "
                + KEY_RATING + " TEXT NOT NULL DEFAULT '', "
                + KEY_IS_DELIVERED + " INTEGER DEFAULT 0, "
                + KEY_COMMENT + " TEXT NOT NULL DEFAULT '', "
                + KEY_R_ID + " TEXT NOT NULL DEFAULT '', "
                + KEY_DELETED + " INTEGER DEFAULT 0" + ")";
        db.execSQL(CREATE_CHAT_HISTORY_TABLE);

        String CREATE_REPLY_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_REPLY + "("
                + KEY_REPLY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_REPLY_MSG_TYPE + " TEXT NOT NULL DEFAULT '', "
                + KEY_REPLY_TEXT + " TEXT NOT NULL DEFAULT '', "
                + KEY_REPLY_DATE_TIME + " TEXT NOT NULL DEFAULT '', "
                + KEY_REPLY_DELETED + " INTEGER DEFAULT 0" + ")";
        db.execSQL(CREATE_REPLY_TABLE);

        String CREATE_DAILY_NOTES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_DAILY_NOTES + "("
                + KEY_DATE + " DATE PRIMARY KEY, "
                + KEY_NOTES + " TEXT " + ")";

        db.execSQL(CREATE_DAILY_NOTES_TABLE);
    }

    /**
     * Only message id, sender type, type, text and time are written; rating, comment, rid and both
     * flags start at their column defaults. SQLiteDatabase.insert returns -1 rather than throwing
     * on a constraint failure, and that result is ignored here.
     */
    public void addChatHistory(ChatHistory chatHistory) {
        SQLiteDatabase db = this.getWritableDatabase();
        createTable(db);
        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGE_ID, chatHistory.getMessageId());
        values.put(KEY_SENDER_TYPE, chatHistory.getSenderType());
        values.put(KEY_MSG_TYPE, chatHistory.getMessageType());
        values.put(KEY_MESSAGE, chatHistory.getMessage());
        values.put(KEY_DATE_TIME, chatHistory.getDateTime());
        db.insert(TABLE_CHAT_HISTORY, null, values);
        db.close();
    }

    /**
     * True when at least one chat row has this message id; duplicates are possible because
     * messageid is not unique.
     */
    public boolean isMessagePresent(String message_id) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " +
                TABLE_CHAT_HISTORY + " WHERE " + KEY_MESSAGE_ID + " = ?", new String[]{String.valueOf(message_id)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        sqLiteDatabase.close();
        return false;
    }

    /**
     * Inserts the reply row, then stores its new replyid as text in the rid column of every chat
     * row with this message id. Example: if the reply gets id 7, matching rows get rid "7". The
     * reply row is kept even when no chat row matches, in which case false is returned. A failed
     * insert yields -1, which is then written as "-1".
     */
    public boolean addReplyHistory(String messageId, String replyText, String time) {
        SQLiteDatabase db = this.getWritableDatabase();
        createTable(db);
        ContentValues values = new ContentValues();
        values.put(KEY_REPLY_TEXT, replyText);
        values.put(KEY_REPLY_DATE_TIME, time);
        long l_replyId = db.insert(TABLE_REPLY, null, values);  //value returned is long

        String replyId = "" + l_replyId; //converting long to string

        ContentValues values2 = new ContentValues();
        values2.put(KEY_R_ID, replyId);

        int hasUpdated = db.update(TABLE_CHAT_HISTORY, values2, KEY_MESSAGE_ID
                + " = ?", new String[]{messageId});

        db.close();
        return hasUpdated > 0;
    }

    /**
     * Marks the message with rid "0"; AUTOINCREMENT ids start at 1, so getReply("0") finds no
     * reply and returns an empty Bundle.
     */
    public boolean addReplyBlank(String messageId) {
        SQLiteDatabase db = this.getWritableDatabase();
        createTable(db);
        ContentValues values = new ContentValues();
        values.put(KEY_R_ID, "0");
        int hasUpdated = db.update(TABLE_CHAT_HISTORY, values, KEY_MESSAGE_ID
                + " = ?", new String[]{messageId});

        db.close();
        return hasUpdated > 0;
    }

    /**
     * Returns a Bundle with keys "reply" and "dateTime" for the matching reply row, or an empty
     * Bundle when the id is unknown or the query throws.
     */
    public Bundle getReply(String replyId) {
        Bundle bundle = new Bundle();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT " + KEY_REPLY_TEXT + ", " + KEY_REPLY_DATE_TIME +
                    " FROM " + TABLE_REPLY + " WHERE " + KEY_REPLY_ID + " = ?", new String[]{String.valueOf(replyId)});
            if (cursor.moveToFirst()) {
                bundle.putString("reply", cursor.getString(cursor.getColumnIndex(KEY_REPLY_TEXT)));
                bundle.putString("dateTime", cursor.getString(cursor.getColumnIndex(KEY_REPLY_DATE_TIME)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Reads the first row matching both message id and sender type. For a "text" message it
     * returns the message body, for "audio" the stored date-time, and for any other type or no
     * match an empty string.
     */
    public String getMessageOrTime(String messageId, String SenderType) {
        String message_time = "";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT " + KEY_MSG_TYPE + ", " + KEY_MESSAGE + ", "
                    + KEY_DATE_TIME + " FROM " + TABLE_CHAT_HISTORY + " WHERE " + KEY_MESSAGE_ID + " = ? AND "
                    + KEY_SENDER_TYPE + " = ?", new String[]{String.valueOf(messageId), String.valueOf(SenderType)});
            if (cursor.moveToFirst()) {
                String messageType = cursor.getString(cursor.getColumnIndex(KEY_MSG_TYPE));
                if (messageType.equalsIgnoreCase("text")) {
                    message_time = cursor.getString(cursor.getColumnIndex(KEY_MESSAGE));
                } else if (messageType.equalsIgnoreCase("audio")) {
                    message_time = cursor.getString(cursor.getColumnIndex(KEY_DATE_TIME));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message_time;
    }

    /**
     * Matches on the local autoincrement id, not the server message id, and only sets the
     * ismsgdeleted flag to 1; the row stays in the table.
     */
    public void updateDeleted(int id) {
        String intId = String.valueOf(id);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_DELETED, 1);
        db.update(TABLE_CHAT_HISTORY, contentValues, KEY_ID
                + " = ?", new String[]{intId});
        db.close();
    }

    /**
     * Updates every row with this message id; an unknown id changes nothing and gives no signal.
     */
    public void updateRating(String messageId, String rating) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_RATING, rating);
        db.update(TABLE_CHAT_HISTORY, contentValues, KEY_MESSAGE_ID
                + " = ?", new String[]{messageId});
        db.close();
    }

    /**
     * isDelivered is stored as given, so any int value is accepted.
     */
    public void updateIsDelivered(String messageId, int isDelivered) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_IS_DELIVERED, isDelivered);
        db.update(TABLE_CHAT_HISTORY, contentValues, KEY_MESSAGE_ID
                + " = ?", new String[]{messageId});
        db.close();
    }

    public void updateComment(String messageId, String comment) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_COMMENT, comment);
        db.update(TABLE_CHAT_HISTORY, contentValues, KEY_MESSAGE_ID
                + " = ?", new String[]{messageId});
        db.close();
    }

    /**
     * Returns rows in whatever order SQLite yields them, since the query has no ORDER BY. Integer
     * columns are read as strings and parsed; if any step throws, the exception is logged and the
     * rows collected so far are returned, so a missing table gives an empty list.
     */
    public List<ChatHistory> getAllChatHistory() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        List<ChatHistory> chatHistoryList = new ArrayList<>();
        try {
            cursor = db.rawQuery("SELECT  * FROM "
                    + TABLE_CHAT_HISTORY, null);
            if (cursor.moveToFirst()) {
                do {
                    ChatHistory chatHistory = new ChatHistory();
                    chatHistory.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                    chatHistory.setMessageId(cursor.getString(cursor.getColumnIndex(KEY_MESSAGE_ID)));
                    chatHistory.setMessageType(cursor.getString(cursor.getColumnIndex(KEY_MSG_TYPE)));
                    chatHistory.setSenderType(cursor.getString(cursor.getColumnIndex(KEY_SENDER_TYPE)));
                    chatHistory.setMessage(cursor.getString(cursor.getColumnIndex(KEY_MESSAGE)));
                    chatHistory.setDateTime(cursor.getString(cursor.getColumnIndex(KEY_DATE_TIME)));
                    chatHistory.setRating(cursor.getString(cursor.getColumnIndex(KEY_RATING)));
                    chatHistory.setDeleted(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_DELETED))));
                    chatHistory.setIsDelivered(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_IS_DELIVERED))));
                    chatHistory.setComment(cursor.getString(cursor.getColumnIndex(KEY_COMMENT)));
                    chatHistory.setReplyId(cursor.getString(cursor.getColumnIndex(KEY_R_ID)));
                    chatHistoryList.add(chatHistory);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
        return chatHistoryList;
    }

    /**
     * Drops only the chat history table; the next addChatHistory, addReplyHistory or addReplyBlank
     * recreates it empty through createTable.
     */
    public void dropTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT_HISTORY);
        db.close();
    }

    /**
     * True only when both chathistory and reply exist; the dailyNotes table is not checked.
     */
    public boolean isTableExists() {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'chathistory'", null);
        Cursor cursor1 = sqLiteDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'reply'", null);
        if (cursor != null && cursor1 != null) {
            if (cursor.getCount() > 0 && cursor1.getCount() > 0) {
                cursor.close();
                cursor1.close();
                return true;
            }
            cursor.close();
            cursor1.close();
        }
        sqLiteDatabase.close();
        return false;
    }


    //------Notes Table-----------

    public void addNote(String date, String notes) {
        // Writes the note whether or not a row for the date exists (an existing row is replaced).
        SQLiteDatabase db = this.getWritableDatabase();

        // Does not call createTable, so it depends on the notes table already created in onCreate
        // or by an earlier createTable call.
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_DATE, date);
        contentValues.put(KEY_NOTES, notes);
        db.insertWithOnConflict(TABLE_DAILY_NOTES, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        Log.e("TAG", "note added " + date);
    }

    /**
     * Returns an empty string when no row matches the date string exactly, and null if the row was
     * saved with null notes.
     */
    public String getNotes(String date) {
        String notes = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM "
                + TABLE_DAILY_NOTES + " where " + KEY_DATE + " =?", new String[]{date});
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                notes = cursor.getString(cursor.getColumnIndex(KEY_NOTES));
                Log.e("TAG", "getNotes: " + notes);
            }
        }
        cursor.close();
        return notes;
    }

    /**
     * Unlike addNote this only changes an existing row; for a date with no note nothing is
     * written.
     */
    public void updateNote(String date, String note) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_NOTES, note);
        db.update(TABLE_DAILY_NOTES, contentValues, KEY_DATE
                + " = ?", new String[]{date});
        db.close();
        Log.e("TAG", "update Notes: " + note + " entryDate " + date);
    }
}
