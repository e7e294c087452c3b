/*
 * Checks both outcomes of the network helper. Then checks that the splash, started by the app's
 * launch intent, opens HomeActivity and finishes itself even with no active network.
 */
package com.obrevia.aplikasilagupsssleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brirelin.javafile.InternetConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher SplashScreen hands over to HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void splashOpensHomeAfterItsWaitEvenWithoutNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's default connectivity has a connected active network; clearing it drives
        // the null branch.
        assertTrue(InternetConnection.checkNetworkConnection(context));
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(InternetConnection.checkNetworkConnection(context));

        // This is the app's launch intent, as a home-screen tap would send it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Right after setup nothing has been started yet, because the hand-over waits.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        Intent started = null;
        // Polls up to 100 times with 100 ms real sleeps, about 10 s, until the next activity has
        // been started and the splash is finishing; the main looper is not idled here.
        for (int i = 0; i < 100 && (started == null || !splash.isFinishing()); i++) {
            Thread.sleep(100);
            started = shadowOf(splash).peekNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        System.out.println("SplashScreen started " + started.getComponent().getShortClassName()
                + " and finished itself");
    }
}
