package com.dorviRio.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of the YouTube search reply; nextPageToken is null on the last page. */
public class VideoListModel {

    @SerializedName("items")
    @Expose
    private List<Items> items;

    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;

    public List<Items> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
