/*
 * Wraps a list of Astrologer objects, stored and returned as given; it stays null until setList
 * runs.
 */
package com.dorviRio.model.atrologer;

import java.util.List;

public class AstrologerList {

    private List<Astrologer> list;

    public void setList(List<Astrologer> list) {
        this.list = list;
    }

    public List<Astrologer> getList() {
        return list;
    }
}
