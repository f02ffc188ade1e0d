/*
 * Holds one INR string, set by the constructor or setter and returned unchanged by getINR.
 */
package com.dorviRio.model;

public class DollarCurrenyModel {
    private String INR;

    public String getINR() {
        return INR;
    }

    public void setINR(String INR) {
        this.INR = INR;
    }

    public DollarCurrenyModel(String INR) {
        this.INR = INR;
    }
}
