/*
 * MyCustomDialog calls yes for OK and no for cancel.
 */
package com.dorviRio.Interface;

public interface DialogYesClicked {
    void onDialogYesClicked();

    void onDialogNoClicked();
}
