/*
 * Shows a non-cancelable dialog for rating and reviewing an astrologer. It loads the profile image
 * with Glide and shows the name. On submit it passes the review text and star rating to
 * RatingSubmitClicked, but only when the user has entered something.
 */
package com.dorviRio.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorviRio.Interface.RatingSubmitClicked;
import com.dorviRio.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyRatingDialog {


    public void showDialog(Context activity, String profileImage, String astrologerName, RatingSubmitClicked ratingSubmit) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_review_dialog);
        final Button btnSubmit = dialog.findViewById(R.id.btnRatingSubmit);
        final Button btnCancel = dialog.findViewById(R.id.btnRatingCancel);
        final EditText etReview = dialog.findViewById(R.id.etReview);
        final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        final CircleImageView astroProfilePic = dialog.findViewById(R.id.astroProfilePic);

        final TextView txtAstroName = dialog.findViewById(R.id.txtAstroName);


        // Glide loads the image from the profileImage string into the circular view once the
        // request completes.
        Glide.with(activity)
                .load(profileImage)
                .into(astroProfilePic);
        txtAstroName.setText(astrologerName);


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the check, so an empty submit still closes the dialog without
                // calling back.
                dialog.dismiss();

                // Calls back if either field has input; review text can be an empty string when
                // only stars are set.
                if (etReview.getText().toString().length() > 0 || ratingBar.getRating() > 0) {
                    // The rating is sent as a float string, for example 4 stars becomes "4.0" and
                    // 3.5 stays "3.5".
                    ratingSubmit.onRatingSubmitClicked(etReview.getText().toString(), String.valueOf(ratingBar.getRating()));
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
