/*
 * Stand-in for the Android Image Cropper's com.theartofdev.edmodo.cropper.CropImage (not served here).
 * There is no crop screen: activity(..).start(activity) hands on to the system image picker
 * (ACTION_GET_CONTENT, type image/*) under CROP_IMAGE_ACTIVITY_REQUEST_CODE, so the picked image comes
 * back uncropped, and getActivityResult reads the picked Uri (the result's data) back. The crop-screen
 * settings (guidelines, fixed aspect ratio) have nothing to act on. The system picker reports no
 * errors, so CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE never comes and getError() is null.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    // The callers pass null: the image is to be picked.
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return null;
        }
    }
}
