/*
 * Gson model for a thumbnail set that maps only the medium-size entry, exposed through a plain
 * getter and setter.
 */
package com.dorviRio.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    /**
     * The medium-size thumbnail, under the JSON key "medium".
     */
    @SerializedName("medium")
    @Expose
    private Medium medium;

    public void setMedium(Medium medium) {
        this.medium = medium;
    }

    public Medium getMedium() {
        return medium;
    }
}
