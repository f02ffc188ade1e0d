// Stand-in for the Places SDK's com.google.android.libraries.places.api.model.TypeFilter (not served
// here): the kind of places to suggest.
package com.google.android.libraries.places.api.model;

public enum TypeFilter { CITIES }
