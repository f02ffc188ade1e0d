/*
 * Gson target for one review: with @Expose and @SerializedName each field is read from its
 * snake_case key, and every value, the rating and date included, is kept as a String.
 */
package com.dorviRio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One review of an astrologer, as the reviews list (astro_review_list.php) sends it.
 */
public class ReviewModel {

    @Expose
    @SerializedName("user_name")
    private String userName;

    /**
     * Held as text, so a caller that needs a number has to parse it itself.
     */
    @Expose
    @SerializedName("rating")
    private String rating;

    @Expose
    @SerializedName("comment")
    private String comment;

    @Expose
    @SerializedName("review_date")
    private String reviewDate;

    public String getUserName() {
        return userName;
    }

    public String getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public String getReviewDate() {
        return reviewDate;
    }
}
