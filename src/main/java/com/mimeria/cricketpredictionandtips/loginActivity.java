/*
 * Collects an Indian mobile number, starts Firebase phone-number verification for it, and sends
 * the user on according to the result. A tap on the send button checks the length of the number
 * with the +91 prefix, swaps the button for a progress bar, and passes PhoneAuthOptions with a
 * 120-second auto-retrieval timeout to PhoneAuthProvider.verifyPhoneNumber. The callbacks run on
 * the main thread. A sent code hands the number, verification ID and resend token to
 * otpVerification. An instant verification signs in and opens MainActivity in a fresh task. A
 * failure brings the button back.
 */
package com.mimeria.cricketpredictionandtips;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.internal.Preconditions;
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

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class loginActivity extends AppCompatActivity {
    /**
     * Read inside the verification callbacks and the click handler through loginActivity.this, so
     * it must be set in onCreate before any tap.
     */
    public FirebaseAuth firebaseAuth;
    public EditText mobileNumberField;
    public ProgressBar progressBar;
    public Button sendOtpButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this,R.color.white));

        firebaseAuth=FirebaseAuth.getInstance();
        mobileNumberField=findViewById(R.id.mobile_num_ed);
        progressBar=findViewById(R.id.progressBar);
        // The bar stays hidden until a request is in flight; the click handler and every callback
        // swap it with the send button.
        progressBar.setVisibility(View.GONE);
        sendOtpButton=findViewById(R.id.send_otp);

        final ArrayList<String> verificationId = new ArrayList<String>();

        sendOtpButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three-character "+91" prefix counts toward the length test, so the input needs
                // ten or more characters. For example, "9876543210" gives "+919876543210", which is 13
                // characters.
                String phoneNumber = new StringBuilder("+91")
                        .append(mobileNumberField.getText().toString()).toString();
                if(phoneNumber.trim().isEmpty() || phoneNumber.trim().length()<13){
                            // The error is shown on the field and no verification request is made
                            // for this tap.
                            mobileNumberField.setError("Enter Valid Mobile Number");
                        }else{

                        // Hiding the button while a request is pending stops a second tap from
                        // starting another verification; each of the three callbacks below shows
                        // it again.
                        progressBar.setVisibility(View.VISIBLE);
                        sendOtpButton.setVisibility(View.INVISIBLE);

                        PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                            @Override
                            public void onCodeSent(String sentVerificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                                // The SMS verification code has been sent to the provided phone number, we
                                // now need to ask the user to enter the code and then construct a credential
                                // by combining the code with a verification ID.
                                Log.d("TAG", "onCodeSent:" + sentVerificationId);
                                progressBar.setVisibility(View.GONE);
                                sendOtpButton.setVisibility(View.VISIBLE);
                                // mob_no carries the raw input without +91. otpVerification reads
                                // mob_no and the verification key by these exact strings, so both
                                // sides must keep the same spelling, including verificcation.
                                Intent intent=new Intent(loginActivity.this,otpVerification.class);

                                intent.putExtra("mob_no",mobileNumberField.getText().toString());
                                intent.putExtra("verificcation",sentVerificationId);
                                intent.putExtra("mResendToken",forceResendingToken);
                                startActivity(intent);
                            }

                            @Override
                            public void onVerificationCompleted(PhoneAuthCredential credential) {
                                progressBar.setVisibility(View.GONE);
                                sendOtpButton.setVisibility(View.VISIBLE);
                                loginActivity.this.firebaseAuth.signInWithCredential(credential).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                                    @Override
                                    public void onSuccess(AuthResult result) {
                                        // NEW_TASK together with CLEAR_TASK empties the back
                                        // stack, so Back from MainActivity does not return to the
                                        // login screen.
                                        startActivity(new Intent(loginActivity.this, MainActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    }
                                });
                            }

                            @Override
                            public void onVerificationFailed(FirebaseException e) {
                                // This callback is invoked in an invalid request for verification is made,
                                // for instance if the the phone number format is not valid.
                                Log.w("TAG", "onVerificationFailed", e);

                                progressBar.setVisibility(View.GONE);
                                sendOtpButton.setVisibility(View.VISIBLE);

                                // Only these two exception types show a toast; any other
                                // FirebaseException is only logged, though the views are restored
                                // either way.
                                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                                    progressBar.setVisibility(View.GONE);
                                    sendOtpButton.setVisibility(View.VISIBLE);
                                    Toast.makeText(loginActivity.this, "Error "+e.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (e instanceof FirebaseTooManyRequestsException) {
                                    Toast.makeText(loginActivity.this, "Error "+e.getMessage(), Toast.LENGTH_SHORT).show();
                                }


                            }
                        };

                        // The steps below build PhoneAuthOptions directly, running its null, range
                        // and empty checks before the constructor call.
                        FirebaseAuth firebaseAuth = loginActivity.this.firebaseAuth;
                        Objects.requireNonNull(firebaseAuth, "null reference");
                        String fullPhoneNumber = "+91"+mobileNumberField.getText().toString();
                        Long timeout = 120L;
                        TimeUnit unit = TimeUnit.SECONDS;
                        // Converting from SECONDS to SECONDS leaves the value unchanged, so
                        // timeoutSeconds is 120.
                        Long timeoutSeconds = TimeUnit.SECONDS.convert(timeout, unit);
                        loginActivity activity = loginActivity.this;
                        Preconditions.checkNotNull(firebaseAuth, "FirebaseAuth instance cannot be null");
                        Preconditions.checkNotNull(timeoutSeconds, "You must specify an auto-retrieval timeout; please call #setTimeout()");
                        Preconditions.checkNotNull(mCallbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
                        Preconditions.checkNotNull(activity, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
                        // Callbacks are delivered on the main thread, which lets them change views
                        // and start activities directly.
                        Executor executor = TaskExecutors.MAIN_THREAD;

                        // The allowed range is 0 to 120 inclusive, so 120 passes; a value outside
                        // it would throw out of onClick.
                        if (timeoutSeconds < 0L || timeoutSeconds > 120L) {
                            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
                        }

                        // fullPhoneNumber always starts with "+91", so this check cannot fail
                        // here.
                        Preconditions.checkNotEmpty(fullPhoneNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
                        Preconditions.checkArgument(true, "You cannot require sms validation without setting a multi-factor session.");
                        Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
                        PhoneAuthOptions phoneAuthOptions = new PhoneAuthOptions(firebaseAuth, timeoutSeconds, mCallbacks, executor, fullPhoneNumber, activity, null, null, null, false);
                        // starts the phone number verification
                        PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions);

                        FirebaseAuth auth = loginActivity.this.firebaseAuth;
                        Objects.requireNonNull(auth);
                        // The language code is written while holding the instance's
                        // languageCodeLock, so other threads that use the same lock see a
                        // consistent value.
                        Preconditions.checkNotEmpty("en");
                        // sets the auth language code to "en"
                        synchronized (auth.languageCodeLock) {
                            auth.languageCode = ("en");
                        }
                    }
            }
        });
    }
}
