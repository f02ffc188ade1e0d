// Stand-in for the Facebook SDK's com.facebook.AccessToken (not served here): the signed-in stand-in
// account's user id and the permissions granted at login; the stand-in GraphRequest answers from it.
package com.facebook;

import java.util.Set;

public final class AccessToken {

    final String userId;
    final Set<String> permissions;

    public AccessToken(String userId, Set<String> permissions) {
        this.userId = userId;
        this.permissions = permissions;
    }
}
