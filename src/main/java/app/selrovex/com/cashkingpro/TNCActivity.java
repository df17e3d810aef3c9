/*
 * Shows the terms layout opened from the login screen's terms link and holds no logic of its own.
 */
package app.selrovex.com.cashkingpro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TNCActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc);
    }
}
