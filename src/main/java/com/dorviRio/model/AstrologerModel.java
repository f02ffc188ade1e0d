/*
 * Pairs an int astrologerImg with a name string; the constructor sets both, the setters replace
 * either one later, and nothing is checked, so a null name is stored as given.
 */
package com.dorviRio.model;

public class AstrologerModel {

    private int  astrologerImg;
    private String astrologerName ;


    public AstrologerModel(int astrologerImg,String astrologerName) {
    this.astrologerImg = astrologerImg;
    this.astrologerName = astrologerName ;
    }

    public void setAstrologerImg(int astrologerImg) {
        this.astrologerImg = astrologerImg;
    }

    public String getAstrologerName() {
        return astrologerName;
    }

    public void setAstrologerName(String astrologerName) {
        this.astrologerName = astrologerName;
    }

    public int getAstrologerImg() {
        return astrologerImg;
    }
}
