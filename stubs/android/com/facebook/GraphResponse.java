// Stand-in for the Facebook SDK's com.facebook.GraphResponse (not served here): handed to the callback
// beside the answer's JSONObject; the callers read nothing from it.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
