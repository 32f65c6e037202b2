/*
 * Runs the sign-up and sign-in screens (Register, loginActivity, otpVerification and GetNumber)
 * against the shared FirebaseAuth object, the users collection and a local UploadServer. setUp
 * clears the signed-in user, the instantly verified numbers and the users list. It also sends
 * AsyncTask work to a paused executor, so an upload runs only when a test calls background.runAll.
 * Main-looper work runs only when idle is called. clickAndFollow calls idle after each click and
 * then returns the next started intent, or null.
 */
package com.mimeria.cricketpredictionandtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.server.UploadServer;

import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {
    /**
     * Built on port 0 so the system picks a free port. Register is pointed at it through
     * server.url().
     */
    public UploadServer server;
    /**
     * Work handed to it waits until runAll, so a test controls when the upload happens.
     */
    public PausedExecutorService background = new PausedExecutorService();
    /**
     * Read when the test object is built, which is before setUp clears it.
     */
    public List<Map<String, Object>> users = FirebaseFirestore.getInstance().collection("users").documents;

    @Before
    public void setUp() throws Exception {
        FirebaseAuth.getInstance().currentUser = null;
        FirebaseAuth.getInstance().instantlyVerified.clear();
        users.clear();
        server = new UploadServer(0);
        // Must be set before any AsyncTask starts; otherwise that task would run outside the
        // test's control.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void tearDown() {
        server.stop();
        // Passing null puts back the default time zone the JVM started with, undoing the zone set
        // in the Register test.
        TimeZone.setDefault(null);
    }

    public static void idle() {
        // Runs the main-looper tasks that are due now; delayed ones, such as later countdown
        // ticks, stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static Intent clickAndFollow(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The code that the sign-in stand-in logged for the number. */
    public static String sentCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuth");
        // Takes the newest entry under the tag and throws if there is none.
        String message = logs.get(logs.size() - 1).msg;
        // The last six characters are taken as the code, so the code must be six characters at the
        // very end of the message.
        return message.substring(message.length() - 6);
    }

    public static otpVerification codeScreen() {
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        type(login, R.id.mobile_num_ed, "9876543210");
        // The code screen is built from the intent the login started, so it gets the same extras
        // the login passed on.
        return Robolectric.buildActivity(otpVerification.class, clickAndFollow(login, R.id.send_otp)).setup().get();
    }

    public static void typeCode(otpVerification screen, String code) {
        for (int i = 0; i < code.length(); i++) {
            // One character goes into each box in order; a code longer than digitFields would
            // throw ArrayIndexOutOfBoundsException.
            screen.digitFields[i].setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void registerNeedsNameAndPhone() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        clickAndFollow(register, R.id.register_btn);
        // An empty form sets both errors at once, so the check does not stop at the first empty
        // field.
        assertEquals("User Name Required", ((EditText) register.findViewById(R.id.name)).getError().toString());
        assertEquals("Mobile No Required", ((EditText) register.findViewById(R.id.phone)).getError().toString());

        type(register, R.id.name, "Asha");
        type(register, R.id.phone, "98765");
        // Five digits are refused: no activity starts, and the checks below show that nothing was
        // stored or marked in the preferences.
        assertNull(clickAndFollow(register, R.id.register_btn));
        assertEquals("Enter Valid Mobile Number", ((EditText) register.findViewById(R.id.phone)).getError().toString());
        assertTrue(users.isEmpty());
        assertFalse(register.getSharedPreferences(register.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("yes", false));
    }

    @Test
    public void registerUploadsSavesAndSendsTheCode() throws Exception {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        register.uploadUrl = server.url();
        type(register, R.id.name, "Asha");
        type(register, R.id.phone, "9876543210");
        // A zone where it is three in the afternoon now, which a twelve-hour clock would write as 03.
        long hour = 3600000L;
        // System.currentTimeMillis() % (24 * hour) is the time of day in UTC. Subtracting it from
        // fifteen hours gives the offset that makes local time 15:00. For example, at 10:00 UTC
        // the offset is +5 hours, and at 20:00 UTC it is -5 hours. Both fit in an int.
        TimeZone.setDefault(new SimpleTimeZone((int) (15 * hour - System.currentTimeMillis() % (24 * hour)), "PM"));
        Intent next = clickAndFollow(register, R.id.register_btn);
        // runAll runs the paused upload, and idle then delivers what it posted back to the main
        // thread.
        background.runAll();
        idle();

        // Each record is one POST body, with its form keys and values decoded.
        Map<String, String> upload = server.records.get(0);
        assertEquals("Asha", upload.get("user"));
        assertEquals("9876543210", upload.get("mobile"));
        assertTrue(upload.get("date").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The parse uses the zone set above. At 15:00 a 12-hour format would write 03, which
        // parses as 03:00, twelve hours from now, and fails the one-minute check below.
        Date uploaded = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(upload.get("date"));
        assertTrue(Math.abs(System.currentTimeMillis() - uploaded.getTime()) < 60000);
        assertEquals(otpVerification.class.getName(), next.getComponent().getClassName());
        assertEquals("9876543210", next.getStringExtra("mob_no"));
        // The verificcation extra must hold an id that FirebaseAuth has a sent code for.
        assertTrue(FirebaseAuth.getInstance().sentCodes.containsKey(next.getStringExtra("verificcation")));
        assertEquals("en", FirebaseAuth.getInstance().languageCode);
        assertEquals("Asha", users.get(0).get("name"));
        assertEquals("9876543210", users.get(0).get("number"));
        // Firestore gets a Date object here, while the upload sent a formatted string.
        assertTrue(users.get(0).get("date") instanceof Date);
        assertTrue(register.getSharedPreferences(register.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("yes", false));
    }

    @Test
    public void loginChecksTheNumberAndOpensTheCodeScreen() {
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        type(login, R.id.mobile_num_ed, "9876543");
        assertNull(clickAndFollow(login, R.id.send_otp));
        assertEquals("Enter Valid Mobile Number", ((EditText) login.findViewById(R.id.mobile_num_ed)).getError().toString());

        type(login, R.id.mobile_num_ed, "9876543210");
        Intent next = clickAndFollow(login, R.id.send_otp);
        assertEquals(otpVerification.class.getName(), next.getComponent().getClassName());
        assertEquals("9876543210", next.getStringExtra("mob_no"));
        assertTrue(FirebaseAuth.getInstance().sentCodes.containsKey(next.getStringExtra("verificcation")));
        // The send button must be visible again once the code has been sent.
        assertEquals(View.VISIBLE, login.findViewById(R.id.send_otp).getVisibility());
    }

    @Test
    public void loginShowsTheErrorOfARefusedNumber() {
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        type(login, R.id.mobile_num_ed, "98765abcde");
        assertNull(clickAndFollow(login, R.id.send_otp));
        // The number has ten characters but is refused further on. The failure appears as a toast
        // starting with Error, not as an error on the field.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error "));
        assertEquals(View.VISIBLE, login.findViewById(R.id.send_otp).getVisibility());
    }

    @Test
    public void anInstantlyVerifiedNumberSignsInWithNoCode() {
        // The number is listed with +91 before the ten typed digits, so both screens must send it
        // in that form for it to match.
        FirebaseAuth.getInstance().instantlyVerified.add("+919876543210");
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        type(login, R.id.mobile_num_ed, "9876543210");
        // The instantly verified number skips the code screen and goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), clickAndFollow(login, R.id.send_otp).getComponent().getClassName());
        assertTrue(FirebaseAuth.getInstance().currentUser != null);

        // The user is cleared so that the Register half proves its own sign-in, not the one left
        // over from login.
        FirebaseAuth.getInstance().currentUser = null;
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        type(register, R.id.name, "Asha");
        type(register, R.id.phone, "9876543210");
        assertEquals(MainActivity.class.getName(), clickAndFollow(register, R.id.register_btn).getComponent().getClassName());
        assertTrue(FirebaseAuth.getInstance().currentUser != null);
    }

    @Test
    public void codeBoxesMoveFocusAndKeepOneDigit() {
        otpVerification screen = codeScreen();
        screen.digit1.setText("1");
        // Typing one digit moves focus to the next box.
        assertTrue(screen.digit2.hasFocus());
        screen.digit2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Delete in the empty second box sends focus back to the first.
        assertTrue(screen.digit1.hasFocus());
        screen.digit3.setText("456");
        // Of the three characters set at once, only the first is kept.
        assertEquals("4", screen.digit3.getText().toString());
    }

    @Test
    public void verifyChecksTheCodeAndSignsIn() {
        otpVerification screen = codeScreen();
        String code = sentCode();
        typeCode(screen, code.substring(0, 5));
        assertNull(clickAndFollow(screen, R.id.verify));
        // Five of six digits give Enter Valid Code and start nothing.
        assertEquals("Enter Valid Code", ShadowToast.getTextOfLatestToast());

        // A wrong code that surely differs from the sent one: all zeros, or all ones if zeros were
        // sent.
        typeCode(screen, code.equals("000000") ? "111111" : "000000");
        assertNull(clickAndFollow(screen, R.id.verify));
        assertEquals("Invalid Verification Code", ShadowToast.getTextOfLatestToast());
        // A wrong code must leave no user signed in.
        assertNull(FirebaseAuth.getInstance().currentUser);

        typeCode(screen, code);
        Intent next = clickAndFollow(screen, R.id.verify);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, which clears the earlier screens from
        // the task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("9876543210", next.getStringExtra("mob_no"));
        assertTrue(FirebaseAuth.getInstance().currentUser != null);
    }

    @Test
    public void countdownShowsTheTimeThenDisablesVerify() {
        otpVerification screen = codeScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) screen.findViewById(R.id.didnt_receive)).getText().toString()
                .matches("Remaining Time :8\\d seconds"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // Ninety more seconds must end the countdown and disable verify.
        assertFalse(((Button) screen.findViewById(R.id.verify)).isEnabled());
    }

    @Test
    public void getNumberChecksTheNumberThenSavesTheSignedInUser() {
        GetNumber screen = Robolectric.buildActivity(GetNumber.class).setup().get();
        EditText phone = screen.findViewById(R.id.editTextPhone);
        for (String bad : new String[] {"abcdefghij", "98765"}) {
            type(screen, R.id.editTextPhone, bad);
            assertNull(clickAndFollow(screen, R.id.button3));
            // Letters and a short number both give the same error and start nothing.
            assertEquals("Phone number is not valid", phone.getError().toString());
        }

        // A signed-in user is set first because GetNumber saves the signed-in user.
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("uid-2");
        type(screen, R.id.editTextPhone, "9876543210");
        Intent next = clickAndFollow(screen, R.id.button3);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> user = users.get(0);
        // getDisplayName and getEmail give null here, so only the keys are checked, not their
        // values.
        assertTrue(user.containsKey("name") && user.containsKey("email"));
        assertEquals("9876543210", user.get("number"));
        // Unlike Register's Date object, this date's text must start with a two-digit day, a
        // three-letter month and a four-digit year, separated by dashes.
        assertTrue(user.get("date").toString().matches("\\d\\d-\\w{3}-\\d{4}.*"));
    }
}
