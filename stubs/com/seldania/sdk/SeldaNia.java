// A plain stand-in for the ad SDK: it keeps what it was given, and its banner and app wall are plain views.
package com.seldania.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class SeldaNia {
    public static String appId;
    public static Activity activity;

    public static void initWithAppId(String appId, Activity activity) {
        SeldaNia.appId = appId;
        SeldaNia.activity = activity;
    }

    public static View getBanner() {
        TextView banner = new TextView(activity);
        banner.setText("Banner");
        return banner;
    }

    public static View getAppWall() {
        TextView appWall = new TextView(activity);
        appWall.setText("App wall");
        return appWall;
    }
}
