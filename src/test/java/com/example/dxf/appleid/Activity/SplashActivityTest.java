/*
 * Checks that the app's launch intent opens SplashActivity, that the splash image has a drawable,
 * and that the splash then starts SreachActivity and finishes itself.
 */
package com.example.dxf.appleid.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.example.dxf.appleid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsSplashThenStartsSearch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ImageView image = activity.findViewById(R.id.splash_imageView);
        assertNotNull(image.getDrawable());

        Intent next = null;
        // Waits up to 200 rounds of 50 ms, about 10 seconds, for the splash to start the next
        // activity. If none starts, next stays null and the assertion below throws a
        // NullPointerException.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SreachActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
