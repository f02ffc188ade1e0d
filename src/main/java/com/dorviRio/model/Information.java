/*
 * Two public fields, iconId and title, assigned directly; no constructor or accessors.
 */
package com.dorviRio.model;

public class Information {
    public int iconId;
    public String title;
}
