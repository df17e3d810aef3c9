/*
 * Lets a user into the main screen only once a name is stored. onCreate reads the name from the
 * shared "MyPrefs" preferences, and if one is present it goes straight to MainActivity and
 * finishes. Otherwise it wires up a terms checkbox, a link to TNCActivity and a login button.
 * Login goes ahead only when the name field is non-empty and the box is ticked; it then saves the
 * name under the key MainActivity reads and replaces this screen.
 */
package app.selrovex.com.cashkingpro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class LoginActivity extends AppCompatActivity {
    EditText edt_uname;
    String uname;
    TextView txt_tnc, txt_login;
    /**
     * Tracks the checkbox state and is read only by the login click, so it starts false and the
     * box must be ticked after the screen opens.
     */
    boolean tnc = false;
    CheckBox cb_tnc;
    SharedPreferences sharedpreferences;
    /**
     * MainActivity opens the same preferences file and reads the name with LoginActivity.username,
     * so renaming either value breaks the hand-off between the two screens.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String username = "usernamestr";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getSupportActionBar().hide();
        edt_uname = findViewById(R.id.edt_uname);
        cb_tnc = findViewById(R.id.cb_tnc);
        txt_tnc = findViewById(R.id.txt_tnc);
        txt_login = findViewById(R.id.txt_login);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);


        // An empty string, whether it was stored or is the default for a missing key, means no
        // name is saved yet, so the sign-up controls get wired.
        uname = sharedpreferences.getString(username, "");
        if (uname.equals("")) {
            cb_tnc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        tnc = true;
                    } else {
                        tnc = false;
                    }
                }
            });

            txt_tnc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginActivity.this, TNCActivity.class);
                    startActivity(intent);
                }
            });

            txt_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The raw text is compared without trimming, so a name made only of spaces
                    // passes and is saved.
                    if (edt_uname.getText().toString().equals("")) {
                        edt_uname.setError("Empty");
                    } else {
                        if (tnc) {
                            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(username, edt_uname.getText().toString());
                            // commit() writes synchronously, so the name is on disk before
                            // MainActivity starts and reads it in its own onCreate.
                            editor.commit();
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("username", edt_uname.getText().toString());
                            startActivity(intent);
                            // finish() takes this screen off the back stack, so pressing back from
                            // MainActivity leaves the app instead of returning to the login form.
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, "Accept Terms & Condition", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        } else {
            // For a returning user the login controls are never wired, and the activity hands over
            // at once.
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("username", username);
            startActivity(intent);
            finish();
        }

    }
}
