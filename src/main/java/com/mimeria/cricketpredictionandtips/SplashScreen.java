/*
 * Routes at launch by Firebase sign-in state. With no current user it opens Register, and with a
 * user whose uid is non-empty it opens MainActivity. In both cases this screen finishes, and it
 * never sets a content view.
 */
package com.mimeria.cricketpredictionandtips;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class SplashScreen extends AppCompatActivity {

        public String userId;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            FirebaseUser user= firebaseAuth.getCurrentUser();

            // Check if a user id exists

            try {
                // getUid on a null user throws a NullPointerException, which the catch below
                // treats as being signed out.
                userId =  user.getUid();
            }
            catch (NullPointerException e){
                Intent intent = new Intent(SplashScreen.this, Register.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);

            }
            if (userId != null && !userId.isEmpty()) {
                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
}
