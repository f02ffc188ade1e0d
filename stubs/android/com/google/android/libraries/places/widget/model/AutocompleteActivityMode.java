// Stand-in for the Places SDK's com.google.android.libraries.places.widget.model.AutocompleteActivityMode
// (not served here): how the picker is shown; the stand-in picker is always a full screen.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN }
