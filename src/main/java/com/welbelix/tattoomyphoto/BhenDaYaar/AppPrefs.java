package com.welbelix.tattoomyphoto.BhenDaYaar;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbelix.tattoomyphoto.R;

/** The app's preferences. */
public class AppPrefs {
    private static final String PIP_NAME = "PipName";
    private final Context context;
    private final SharedPreferences preferences;

    public AppPrefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** The content server's base URL, set by the download_url string resource. */
    public String getDownloadURL() {
        return context.getString(R.string.download_url);
    }

    /** The frame the user chose last. */
    public void setPipName(String pipName) {
        preferences.edit().putString(PIP_NAME, pipName).apply();
    }

    public String getPipName() {
        return preferences.getString(PIP_NAME, "");
    }
}
