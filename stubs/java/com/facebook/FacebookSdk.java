// Stand-in for the Facebook SDK's entry point: initialises nothing and reaches no server.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
