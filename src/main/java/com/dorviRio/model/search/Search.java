package com.dorviRio.model.search;

/**
 * One entry of the feature menu.
 */
public class Search {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
