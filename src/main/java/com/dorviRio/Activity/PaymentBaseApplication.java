package com.dorviRio.Activity;

import android.app.Application;

/** The app's Application class (AstrologerDetails reaches it through getApplication()). */
public class PaymentBaseApplication extends Application {
}
