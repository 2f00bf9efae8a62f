// Stand-in for Audience Network's AdSettings: a test device is noted nowhere, as no ad is served.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
