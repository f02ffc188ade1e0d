/*
 * Gson model of a YouTube search item with nested Id and Snippet types, plus a Parcelable form
 * that carries only the videoId and title. A copy rebuilt from a Parcel has fresh Id and Snippet
 * objects holding those two strings, so its thumbnails are null.
 */
package com.dorviRio.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One video of the YouTube search reply. A Parcel carries its id and title (what YoutubeVideoPlayer reads). */
public class Items implements Parcelable {

    @SerializedName("id")
    @Expose
    private Id id;

    @SerializedName("snippet")
    @Expose
    private Snippet snippet;

    public static class Id {
        @SerializedName("videoId")
        @Expose
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    public static class Snippet {
        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("thumbnails")
        @Expose
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    /**
     * Reads in the order writeToParcel writes, videoId then title; changing one order without the
     * other swaps the two fields.
     */
    protected Items(Parcel in) {
        id = new Id();
        // Setting the private fields directly works because Id and Snippet are nested in this
        // class.
        id.videoId = in.readString();
        snippet = new Snippet();
        snippet.title = in.readString();
    }

    public static final Creator<Items> CREATOR = new Creator<Items>() {
        @Override
        public Items createFromParcel(Parcel in) {
            return new Items(in);
        }

        @Override
        public Items[] newArray(int size) {
            return new Items[size];
        }
    };

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both id and snippet have to be set here, since each is dereferenced to write its string.
        dest.writeString(id.getVideoId());
        dest.writeString(snippet.getTitle());
    }
}
