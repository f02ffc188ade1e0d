/*
 * MyRatingDialog sends the review text and the rating as a string.
 */
package com.dorviRio.Interface;

public interface RatingSubmitClicked {
    void onRatingSubmitClicked(String msg, String rating);
}
