/*
 * Registers a user by name and phone number. handleLogin checks the two fields, starts a
 * RegisterTask, and begins Firebase phone verification for the number with a +91 prefix. It then
 * adds a name, number and server-timestamp record to the Firestore users collection without
 * waiting for verification. Verification results arrive as callbacks on the main thread. A sent
 * code opens otpVerification with the verification id and resend token, instant verification signs
 * in and restarts at MainActivity, and some failures show a toast. onCreate must run first,
 * because it sets auth and the input fields.
 */
package com.mimeria.cricketpredictionandtips;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.RegisterTask;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class Register extends AppCompatActivity {

    public EditText phoneInput;
    public EditText nameInput;
    /**
     * Used as the preference key, not the value; the value stored under it is always true.
     */
    public String registeredKey = "yes";
    public boolean verified = true;
    /**
     * Assigned in onCreate; handleLogin and its callbacks rely on it being non-null.
     */
    public FirebaseAuth auth;
    /**
     * Both this and phoneNumber are overwritten from the inputs on every handleLogin call.
     */
    public String userName;
    public String phoneNumber;
    public String uploadUrl = "https://app-host.example/CricketPrediction/upload.php";
    /**
     * Bound in onCreate to the same view id as phoneInput, so the number sent for verification is
     * the text typed in the phone field.
     */
    public EditText mobileInput;

    /**
     * Takes a View so it can serve as a layout onClick handler. Each early exit sets field errors
     * and returns before any verification starts or anything is written.
     */
    public void handleLogin(View view) {
        Button buttonRegisterOTP = findViewById(R.id.register_btn);

        String fullName = nameInput.getText().toString();
        String phone = phoneInput.getText().toString();
        userName = fullName;
        phoneNumber = phone;

        // Both the phone and the name must be non-empty.
        if (!phone.isEmpty() && !userName.isEmpty()) {

            // Calling OTP Activity
            String fullMobile = "+91" + mobileInput.getText().toString();

            // The +91 prefix is 3 characters, so this needs at least 10 typed characters; for
            // example, "+91" plus "9876543210" is 13. Only the length is checked, not whether the
            // characters are digits.
            if (!fullMobile.trim().isEmpty() && fullMobile.trim().length() >= 13) {
                RegisterTask exec = new RegisterTask(this);
                exec.execute();
                PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    // This method be called when user get OTP
                    @Override
                    public void onCodeSent(String verificationId,
                                       PhoneAuthProvider.ForceResendingToken token) {
                        Log.d("TAG", "onCodeSent:" + verificationId);

                        // Anything that reads these extras must use these exact key strings.
                        Intent i = new Intent(Register.this, otpVerification.class);
                        i.putExtra("mob_no", mobileInput.getText().toString());
                        i.putExtra("verificcation", verificationId);
                        i.putExtra("mResendToken", token);
                        startActivity(i);
                    }

                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                        // Runs when the code is verified without manual entry. On a successful
                        // sign-in, NEW_TASK with CLEAR_TASK drops this screen and any others in
                        // the task, so Back cannot return to registration.
                        auth.signInWithCredential(phoneAuthCredential).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult result) {
                                startActivity(new Intent(Register.this, MainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        });
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        Log.w("TAG", "onVerificationFailed", e);
                        // Only these two exception types show a toast; any other failure is only
                        // logged.
                        if (e instanceof FirebaseAuthInvalidCredentialsException) {
                            Toast.makeText(Register.this, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (e instanceof FirebaseTooManyRequestsException) {
                            Toast.makeText(Register.this, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                Objects.requireNonNull(auth, "null reference");
                String phoneNo = "+91" + mobileInput.getText().toString();
                // The timeout is 120 seconds; converting from seconds to seconds leaves it at 120.
                Long timeOutDuration = Long.valueOf(120);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Long timeoutSeconds = timeUnit.convert(timeOutDuration, timeUnit);
                Preconditions.checkNotNull(auth, "FirebaseAuth instance cannot be null");
                Preconditions.checkNotNull(timeoutSeconds, "You must specify an auto-retrieval timeout; please call #setTimeout()");
                Preconditions.checkNotNull(mCallBack, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
                Preconditions.checkNotNull(this, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
                Executor executor = TaskExecutors.MAIN_THREAD;

                // With 120 this check passes; raising the timeout above 120 would throw here
                // before verification starts.
                if (timeoutSeconds < 0 || timeoutSeconds > 120) {
                    throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
                }
                Preconditions.checkNotEmpty(phoneNo, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
                Preconditions.checkArgument(true, "You cannot require sms validation without setting a multi-factor session.");
                Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second"
                        + " factor sign-in.");

                // Starts verification for phoneNo; results are delivered to mCallBack through the
                // main-thread executor chosen above.
                PhoneAuthProvider.verifyPhoneNumber(new PhoneAuthOptions(auth, timeoutSeconds, mCallBack, executor, phoneNo, this, null,
                        null, null, false));
                Objects.requireNonNull(auth);
                Preconditions.checkNotEmpty("en");
                // The language code is written while holding the lock object that auth exposes for
                // that field.
                synchronized (auth.languageCodeLock) {
                    auth.languageCode = "en";
                }
            } else {
                mobileInput.setError("Enter Valid Mobile Number");
                return;
            }


        } else {
            // Both errors are set whenever either field is empty.
            nameInput.setError("User Name Required");
            phoneInput.setError("Mobile No Required");
            return;
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // A placeholder that Firestore replaces with the server's own time when the document is
        // written.
        FieldValue serverTime = FieldValue.serverTimestamp();
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);

        Map<String, Object> User = new HashMap<>();

        User.put("name", userName);
        // Stores the phone field text as typed, without the +91 prefix.
        User.put("number", phone);
        User.put("date", serverTime);

        // add creates a new document with a generated id, so each call adds another record even
        // for the same number.
        db.collection("users").add(User)
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object result) {

                        // start executing
                        new RegisterTask(Register.this).execute();

                        SharedPreferences.Editor editor = preferences.edit();

                        // The preference key is the string held in registeredKey, and the value is
                        // true.
                        editor.putBoolean(Register.this.registeredKey, true);
                        editor.apply();
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // On failure nothing is written to preferences, so the registration flag stays
                // unset.
                Toast.makeText(Register.this, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });



    }



    /**
     * Must run before handleLogin, because it binds the input views and gets the FirebaseAuth
     * instance that handleLogin uses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_register);


        phoneInput = findViewById(R.id.phone);   // Phone Input
        nameInput = findViewById(R.id.name); // Name Input
        auth = FirebaseAuth.getInstance();       // <-- Initialize

        mobileInput = findViewById(R.id.phone);


    }
}
