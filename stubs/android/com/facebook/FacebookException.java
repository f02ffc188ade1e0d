// Stand-in for the Facebook SDK's com.facebook.FacebookException (not served here): a failed login.
package com.facebook;

public class FacebookException extends RuntimeException {
}
