package com.welbelix.tattoomyphoto.Benchod;

/** One app of the More Apps list. */
public class AppDataBean {
    private final String appName;
    private final String packageName;
    private final String icon;

    public AppDataBean(String appName, String packageName, String icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    /** Its package in the store. */
    public String getPackageName() {
        return packageName;
    }

    /** Its icon's file name on the content server. */
    public String getIcon() {
        return icon;
    }
}
