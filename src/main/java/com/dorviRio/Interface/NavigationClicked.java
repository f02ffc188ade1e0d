/*
 * Callback with no arguments, so the implementer gets no item data.
 */
package com.dorviRio.Interface;

public interface NavigationClicked {

    void onNavigationItemClicked();

}
