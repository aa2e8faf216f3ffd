// A stand-in for the push SDK's entry (com.elbebex.wifilocating.push.Push): there is no push server here, start does nothing.
package com.elbebex.wifilocating.push;

import android.content.Context;

public class Push {

    public static void start(Context context, WkPushOption opt) {
    }
}
