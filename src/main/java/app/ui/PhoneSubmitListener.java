/*
 * Checks a typed phone number, stores the signed-in user's name, email, that number and a given
 * date as a new Firestore document, and returns to MainActivity with a fresh task. Invalid input
 * leaves the user on the screen with an error on the field.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mimeria.cricketpredictionandtips.GetNumber;
import com.mimeria.cricketpredictionandtips.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class PhoneSubmitListener implements View.OnClickListener {
    public final GetNumber activity;
    public final String date;
    public final EditText phoneInput;

    @Override
    public final void onClick(View view) {
        String input = this.phoneInput.getText().toString();
        // Accepts any 10-character input that is not made only of letters: "98765abcde" passes
        // because it contains digits, while "abcdefghij" is rejected.
        if (!Pattern.matches("[a-zA-Z]+", input) && input.length() == 10) {
            String number = this.phoneInput.getText().toString();
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user nothing is stored and no navigation happens; the method still
            // returns without showing an error.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                String name = user.getDisplayName();
                String email = user.getEmail();
                // Fall back to a provider's display name when the account has none
                for (UserInfo userInfo : user.getProviderData()) {
                    // Only the first provider with a display name fills a missing name; later
                    // providers never replace it.
                    if (name == null && userInfo.getDisplayName() != null) {
                        name = userInfo.getDisplayName();
                    }
                }
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                HashMap hashMap = new HashMap();
                hashMap.put("name", name);
                hashMap.put("email", email);
                hashMap.put("number", number);
                hashMap.put("date", this.date);
                // The write runs asynchronously, so the navigation below starts without waiting
                // for it to succeed or fail.
                firestore.collection("users").add(hashMap).addOnSuccessListener(new SignUpSuccessListener(this.activity)).addOnFailureListener(
                        new SignUpFailureListener(this.activity));
                Intent intent = new Intent(this.activity,
                        MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes this screen and the rest of the task,
                // so back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
            }
            return;
        }
        // Reached both for letters-only input and for any length other than 10.
        this.phoneInput.setError("Phone number is not valid");
        this.phoneInput.requestFocus();
    }

    public PhoneSubmitListener(GetNumber getNumber, EditText editText, String str) {
        this.activity = getNumber;
        this.phoneInput = editText;
        this.date = str;
    }
}
