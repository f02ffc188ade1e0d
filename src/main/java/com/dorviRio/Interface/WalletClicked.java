/*
 * ShowGSTDialog passes the payment amount and the chosen method's label.
 */
package com.dorviRio.Interface;

public interface WalletClicked {

    void onItemClicked( float rupee, String amount);
}
