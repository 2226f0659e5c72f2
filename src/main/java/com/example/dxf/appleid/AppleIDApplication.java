/*
 * Initialises the Juhe SDK once when the app process starts, before MainActivity's JuheData lookup
 * runs.
 */
package com.example.dxf.appleid;

import android.app.Application;

import com.thinkland.sdk.android.JuheSDKInitializer;

public class AppleIDApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JuheSDKInitializer.initialize(getApplicationContext());
    }
}
