/*
 * Drives MainActivity's buttons, dialogs and options menu under Robolectric and checks the intents
 * started and the dialogs shown. A fresh activity is built before each test. The click helper
 * presses a view by id and returns the next intent the activity started, or null if it started
 * none. Dialogs are reached through ShadowDialog.getLatestDialog, so each check uses the dialog
 * opened most recently.
 */
package com.mimeria.cricketpredictionandtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    public MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public Intent click(int id) {
        main.findViewById(id).performClick();
        // getNextStartedActivity also removes the intent it returns, so a later call sees only
        // intents started after this one.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Used for both the call button and the help dialog's call button, which must dial the same
     * number.
     */
    public static void assertDial(Intent intent) {
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:5550100199", intent.getDataString());
    }

    @Test
    public void shareAppOpensAChooserAroundSend() {
        Intent chooser = click(R.id.button8);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Please download"));
        // The chooser wraps the send intent, and the shared text must also be the subject.
        assertEquals(text, send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void whatsAppAndCallOpenTheirIntents() {
        Intent whatsApp = click(R.id.button4);
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        // Only the start of the data string is fixed, so anything added after the greeting may
        // change.
        assertTrue(whatsApp.getDataString().startsWith("https://api.whatsapp.com/send?phone=+91 5550100199&text=Hello sir"));
        assertDial(click(R.id.button5));
    }

    @Test
    public void privacyShowsItsDialogAndCloseDismissesIt() {
        click(R.id.button6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The privacy dialog has no call button, which tells it apart from the help dialog opened
        // by button7.
        assertNull(dialog.findViewById(R.id.btn_call));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void helpShowsItsDialogWithCloseAndCall() {
        click(R.id.button7);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        // The first help dialog was closed, so a second one is opened; getLatestDialog then gives
        // the new one.
        click(R.id.button7);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_call).performClick();
        // Pressing call must both dismiss the dialog and start the dial intent.
        assertFalse(dialog.isShowing());
        assertDial(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signOutClearsThePreferencesAndOpensRegister() {
        SharedPreferences prefs = main.getSharedPreferences(main.getString(R.string.app_name), Context.MODE_PRIVATE);
        prefs.edit().putBoolean("yes", true).commit();
        // The activity fills the menu itself through onCreateOptionsMenu, and then sign_out is
        // fired as if it had been chosen.
        Menu menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(R.id.sign_out, 0);
        // Every key is gone, not just yes, so sign-out must clear the whole preferences file named
        // after the app.
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(Register.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void adminGetDataOpensWithItsLayout() {
        adminGetData admin = Robolectric.buildActivity(adminGetData.class).setup().get();
        // Checks only that some view was set under the content frame.
        assertNotNull(((ViewGroup) admin.findViewById(android.R.id.content)).getChildAt(0));
    }
}
