package com.dorviRio.model;

/** The reply of the cloud-recording "acquire" call. */
public class FirstModel {
    private String resourceId;

    public String getResourceId() {
        return resourceId;
    }
}
