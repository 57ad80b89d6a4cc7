/*
 * Inflates the profile layout and keeps references to its circular image, its full-name, user-name
 * and email edit fields, and its username label.
 */
package app.weldetia.monitor;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mikhaellopez.circularimageview.CircularImageView;

public class ProfileActivity extends AppCompatActivity {
    CircularImageView image;
    EditText ed_full_name, user_name, email_id;
    TextView tv_username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, which would otherwise find
        // no views and return null.
        setContentView(R.layout.activity_profile);
        ed_full_name = findViewById(R.id.ed_full_name);
        image = findViewById(R.id.image);
        user_name = findViewById(R.id.user_name);
        email_id = findViewById(R.id.email_id);
        tv_username = findViewById(R.id.tv_username);
    }
}
