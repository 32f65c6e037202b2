/*
 * Checks where SplashScreen sends the user at launch by setting the shared FirebaseAuth instance's
 * current user directly. With no user it opens Register; with a user it opens MainActivity.
 */
package com.mimeria.cricketpredictionandtips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Throws if the splash started nothing, since getNextStartedActivity then gives null.
     */
    public static String nextScreen(SplashScreen splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withNoSignedInUserSplashScreenOpensRegister() {
        // The auth object is one shared instance, so each test sets the user itself instead of
        // relying on the other test's value.
        FirebaseAuth.getInstance().currentUser = null;
        assertEquals(Register.class.getName(), nextScreen(Robolectric.buildActivity(SplashScreen.class).setup().get()));
    }

    @Test
    public void aSignedInUserIsSentToMainActivity() {
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("uid-1");
        assertEquals(MainActivity.class.getName(), nextScreen(Robolectric.buildActivity(SplashScreen.class).setup().get()));
    }
}
