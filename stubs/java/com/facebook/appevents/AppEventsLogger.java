// Stand-in for the Facebook SDK's AppEventsLogger: logs and sends no app event.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
