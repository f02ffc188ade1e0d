/*
 * Same single int callback as ItemClicked, declared as a distinct type.
 */
package com.dorviRio.Interface;

public interface SlotsClicked {

    void onItemClicked(int position);
}
