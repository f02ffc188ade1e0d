package com.dorviRio.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A video thumbnail of the search reply. */
public class Medium {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
