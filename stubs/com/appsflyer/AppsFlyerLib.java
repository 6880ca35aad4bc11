// Stand-in for the AppsFlyer attribution SDK (an ad-attribution service, shipped as an AAR that Maven
// puts on no class path): it logs each event with android.util.Log and sends nothing.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only writes an info log line, while the real SDK records and sends the in-app event.
        Log.i("AppsFlyer", eventName + " " + eventValues);
    }
}
