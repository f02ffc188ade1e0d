/*
 * TimeSlotDialog passes the chosen minutes through this int parameter.
 */
package com.dorviRio.Interface;

public interface ItemClicked {

    void onItemClicked(int position);
}
