package com.dorviRio.model;

/**
 * One numbered row of a title and its value (numerology and panchang lists).
 */
public class NumerologyModel {
    private String number;
    private String title;
    private String value;

    public NumerologyModel(String number, String title, String value) {
        this.number = number;
        this.title = title;
        this.value = value;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
