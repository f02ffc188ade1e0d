package com.dorviRio.model.atrologer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One element of the astrologersinfo.php reply: the astrologers under "data".
 */
public class Astrologer {

    @Expose
    @SerializedName("data")
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
