// Stand-in for the Facebook SDK's com.facebook.CallbackManager (not served here): in the SDK it is where
// the activity results of Facebook's own screens land. This stand-in starts no such screen (LoginManager
// hands the login to the registered callback itself), so no result is ever its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
