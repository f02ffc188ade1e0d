// Stand-in for the Android Image Cropper's com.theartofdev.edmodo.cropper.CropImageView (not served
// here): only its Guidelines setting is used by the callers.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    public enum Guidelines { ON }

    private CropImageView() {
    }
}
