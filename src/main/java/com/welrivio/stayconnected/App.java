/*
 * Holds the running Application in a static field set in onCreate, so code without a Context can
 * reach it through getContext.
 */
package com.welrivio.stayconnected;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    private static App sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static Context getContext() {
        return sInstance;
    }

    public static String getTag() {
        return "StayConnected";
    }
}
