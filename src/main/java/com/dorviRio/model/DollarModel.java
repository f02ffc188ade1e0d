package com.dorviRio.model;

/** The currency-rate reply: the rates against the dollar, of which the app reads INR. */
public class DollarModel {
    private DollarCurrenyModel rates;

    public DollarCurrenyModel getRates() {
        return rates;
    }
}
