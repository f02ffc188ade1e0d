package com.dorviRio.model.video;

/** The reply of the cloud-recording "/mode/mix/start" call. */
public class SecondModel {
    private String sid;
    private String resourceId;

    public String getSid() {
        return sid;
    }

    public String getResourceId() {
        return resourceId;
    }
}
