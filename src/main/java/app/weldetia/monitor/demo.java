/*
 * Activity that only shows the activity_demo layout; it reads no extras and holds no state.
 */
package app.weldetia.monitor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class demo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
    }
}
