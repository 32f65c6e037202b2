/*
 * Collects a six-digit SMS code across six one-character fields and signs the user in with it.
 * onCreate reads the number and verification ID that loginActivity sends. It then wires the verify
 * button, starts a 90-second countdown, and attaches a DigitTextWatcher and a BackspaceKeyListener
 * to each field. Both helpers share the digitFields array, indexed 0 to 5, so focus moves forward
 * as each digit is typed and back on delete or backspace. On verify, the digits are joined into
 * one code and paired with the verification ID in a credential for Firebase sign-in. Success opens
 * MainActivity in a new task; failure shows a toast.
 */
package com.mimeria.cricketpredictionandtips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public class otpVerification extends AppCompatActivity {

    public EditText digit1,digit2,digit3,digit4,digit5,digit6;
    public TextView timerText,mobileNumberText;
    public ProgressBar verifyProgressBar;
    public Button verifyButton;
    /**
     * Holds the six fields in screen order; the index given to each helper is a position in this
     * array.
     */
    public EditText[] digitFields;
    /**
     * verificationId comes from the launching intent and is null if the extra is absent; otpCode
     * is rebuilt on every valid verify tap.
     */
    public String verificationId,otpCode;
    public CountDownTimer countDownTimer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this,R.color.white));

        Intent intent=getIntent();
        String mobNo=intent.getStringExtra("mob_no");
        // The key is spelled exactly as loginActivity writes it, so the two must change together.
        verificationId=intent.getStringExtra("verificcation");
        mobileNumberText=findViewById(R.id.mobile_nootp);
        // mob_no holds the number without its prefix, so "+91 " is added for display; an input of
        // 9876543210 shows as "+91 9876543210".
        mobileNumberText.setText("+91 " + mobNo);
        verifyProgressBar=findViewById(R.id.progressBar2);
        verifyProgressBar.setVisibility(View.GONE);
        verifyButton=findViewById(R.id.verify);
        // digit1 to digit6 are assigned further down in onCreate; the handler only reads them when
        // tapped, by which time onCreate has finished.
        verifyButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyProgressBar.setVisibility(View.VISIBLE);
                verifyButton.setVisibility(View.INVISIBLE);
                // A field holding only whitespace counts as empty, and the progress bar and button
                // are restored before the toast.
                if(digit1.getText().toString().trim().isEmpty()
                        || digit2.getText().toString().trim().isEmpty()
                        ||digit3.getText().toString().trim().isEmpty()
                        ||digit4.getText().toString().trim().isEmpty()
                        ||digit5.getText().toString().trim().isEmpty()
                        ||digit6.getText().toString().trim().isEmpty()){
                    verifyProgressBar.setVisibility(View.GONE);
                    verifyButton.setVisibility(View.VISIBLE);
                    Toast.makeText(otpVerification.this, "Enter Valid Code", Toast.LENGTH_SHORT).show();
                }else{
                    // Each field holds at most one character, so fields 1, 2, 3, 4, 5, 6 give the
                    // code "123456".
                    otpCode=digit1.getText().toString()+digit2.getText().toString()+digit3.getText().toString()
                            +digit4.getText().toString()+digit5.getText().toString()+digit6.getText().toString();
                    // A credential is built and sent only when a verification ID arrived with the
                    // intent.
                    if(verificationId!=null){
                        verifyProgressBar.setVisibility(View.VISIBLE);
                        verifyButton.setVisibility(View.INVISIBLE);
                        PhoneAuthCredential credential= PhoneAuthProvider.getCredential(
                                verificationId, otpCode);
                        // A complete listener fires on both success and failure, so the views are
                        // restored first in either case.
                        FirebaseAuth.getInstance().signInWithCredential(credential)
                                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(Task<AuthResult> task) {
                                        verifyProgressBar.setVisibility(View.GONE);
                                        verifyButton.setVisibility(View.VISIBLE);
                                        if(task.isSuccessful()){
                                            Intent intent=new Intent(otpVerification.this,MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            // The unprefixed number is passed on to MainActivity
                                            // under the same mob_no key.
                                            intent.putExtra("mob_no",mobNo);
                                            startActivity(intent);

                                        }
                                        else{
                                            Toast.makeText(otpVerification.this, "Invalid Verification Code", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                }
            }
        });
        timerText=findViewById(R.id.didnt_receive);
        // Counts down 90000 ms in 1000 ms ticks, updating the label once a second.
        countDownTimer = new CountDownTimer(90000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder: 89500 ms left shows as 89 seconds.
                timerText.setText("Remaining Time :" + millisUntilFinished / 1000 + " seconds");
            }

            public void onFinish() {
                // Once the countdown ends, the verify button stops accepting taps.
                verifyButton.setEnabled(false);
            }
        }.start();

        digit1=findViewById(R.id.dig1);
        digit2=findViewById(R.id.digi2);
        digit3=findViewById(R.id.digi3);
        digit4=findViewById(R.id.digi4);
        digit5=findViewById(R.id.digi5);
        digit6=findViewById(R.id.digi6);

        // Must be built before the watchers are created, because the DigitTextWatcher constructor
        // reads digitFields.length to find the last field.
        digitFields=new EditText[]{digit1,digit2,digit3,digit4,digit5,digit6};
        digit1.addTextChangedListener(new DigitTextWatcher(0));
        digit2.addTextChangedListener(new DigitTextWatcher(1));
        digit3.addTextChangedListener(new DigitTextWatcher(2));
        digit4.addTextChangedListener(new DigitTextWatcher(3));
        digit5.addTextChangedListener(new DigitTextWatcher(4));
        digit6.addTextChangedListener(new DigitTextWatcher(5));
        digit1.setOnKeyListener(new BackspaceKeyListener(0));
        digit2.setOnKeyListener(new BackspaceKeyListener(1));
        digit3.setOnKeyListener(new BackspaceKeyListener(2));
        digit4.setOnKeyListener(new BackspaceKeyListener(3));
        digit5.setOnKeyListener(new BackspaceKeyListener(4));
        digit6.setOnKeyListener(new BackspaceKeyListener(5));

    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from writing to the label after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
    // moves focus to the previous digit when backspace is pressed on an empty field
    public class BackspaceKeyListener implements View.OnKeyListener {
        /**
         * Position of this listener's field in digitFields.
         */
        public int index;
        public BackspaceKeyListener(int index) {
            this.index = index;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_DOWN moves focus once per press instead of on both key down
            // and key up.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Focus moves back only from an empty field, and never from index 0, which has no
                // previous field.
                if (digitFields[index].getText().toString().isEmpty() && index!=0) {
                    digitFields[index -1].requestFocus();
                }
            }
            // Returning false leaves the key event unconsumed, so the field still handles the
            // delete itself.
            return false;
        }
    }
    //setting automatic focus change and also filters unwanted characters
    public class DigitTextWatcher implements TextWatcher {
        public int index;
        public boolean isFirstDigit = false;
        public boolean isLastDigit = false;
        /**
         * Set by onTextChanged to just the characters inserted by the latest edit, trimmed;
         * afterTextChanged rewrites the field from it.
         */
        public String lastText = "";
        public DigitTextWatcher(int index){
            this.index = index;

            if(index==0){
                isFirstDigit = true;
            } else if(index == digitFields.length-1){
                isLastDigit = true;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the newest input and drops the old digit. For example, typing 7 into a field
            // holding 3 leaves lastText as "7", so the field becomes "7". Pasting "456" is cut to
            // "4".
            String text = lastText;
            if (text.length() > 1) {
                text = String.valueOf(text.charAt(0));
            }
            // The listener is detached while setText runs, because otherwise the rewrite would
            // fire this watcher again and loop.
            digitFields[index].removeTextChangedListener(this);
            digitFields[index].setText(text);
            digitFields[index].setSelection(text.length());
            digitFields[index].addTextChangedListener(this);
            if (text.length() == 1) {
                if(!isLastDigit) {
                    digitFields[index+1].requestFocus();
                }
                // flag stays true only if none of the six fields is blank.
                boolean flag = true;
                for(EditText digit : digitFields){
                    if(digit.getText().toString().trim().length()==0)
                        flag = false;
                }
                // Only when the last field is filled and the others are complete does focus leave
                // the fields and the soft keyboard close.
                if(flag && isLastDigit){
                    digitFields[index].clearFocus();
                    //hide the keyboard
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }
            } else if (text.length() == 0) {
                // An empty result, from a delete or from typing only a space, moves focus to the
                // previous field unless this is the first one.
                if(!isFirstDigit) {
                    digitFields[index - 1].requestFocus();
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the inserted range is kept. A deletion has count 0 and yields "", and typing 7
            // after 3 gives s "37", start 1, count 1, so "7".
            lastText = s.subSequence(start, start + count).toString().trim();
        }
    }

}
