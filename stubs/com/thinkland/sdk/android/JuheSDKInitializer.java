// Stand-in for the Juhe data SDK, which no registry serves: keeps the context that JuheData uses.
package com.thinkland.sdk.android;

import android.content.Context;

public class JuheSDKInitializer {

    static Context context;

    public static void initialize(Context context) {
        JuheSDKInitializer.context = context.getApplicationContext();
    }
}
