package com.mimeria.cricketpredictionandtips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void withNoSignedInUserSplashScreenOpensRegister() {
        FirebaseAuth.getInstance().f = null;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(Register.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
