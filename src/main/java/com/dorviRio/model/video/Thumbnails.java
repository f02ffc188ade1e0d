package com.dorviRio.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    /**
     * The JSON key "medium" is read into mDefault, which is exposed through getDefault and
     * setDefault.
     */
    @SerializedName("medium")
    @Expose
    private Medium mDefault;

    public void setDefault(Medium mDefault) {
        this.mDefault = mDefault;
    }

    public Medium getDefault() {
        return mDefault;
    }
}
