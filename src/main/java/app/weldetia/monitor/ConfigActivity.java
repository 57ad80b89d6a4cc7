/*
 * Edits the server address that every request in the app posts to. The field starts with the
 * address in use. Saving writes the new address to preferences and to the two static fields that
 * hold it, then closes the screen.
 */
package app.weldetia.monitor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.weldetia.monitor.Constant.AppConfig;
import app.weldetia.monitor.utils.Common;

import es.dmoral.toasty.Toasty;

/**
 * "Change Configuration": shows the server address in use and stores a new one under "urls",
 * where LoginActivity and HomeActivity read it.
 */
public class ConfigActivity extends AppCompatActivity {
    EditText et_url;
    Button bt_save;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        et_url = findViewById(R.id.et_url);
        bt_save = findViewById(R.id.bt_save);
        // Fallback order: the address already in Common.URLS, then the stored "urls" value, then
        // AppConfig.URL_DEV when both are missing or empty.
        String url = Common.URLS;
        if (url == null || url.isEmpty()) {
            url = sharedpreferences.getString("urls", "");
        }
        if (url.isEmpty()) {
            url = AppConfig.URL_DEV;
        }
        et_url.setText(url);
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped; an empty result is refused and nothing is
                // changed.
                String newUrl = et_url.getText().toString().trim();
                if (newUrl.isEmpty()) {
                    Toast.makeText(ConfigActivity.this, "Please Enter Server Address", Toast.LENGTH_SHORT).show();
                    return;
                }
                sharedpreferences.edit().putString("urls", newUrl).apply();
                // Updating the statics as well lets requests made later in this process use the
                // new address without reading preferences again.
                Common.URLS = newUrl;
                AppConfig.URL_DEV = newUrl;
                Toasty.success(ConfigActivity.this, "Configuration Saved", Toast.LENGTH_SHORT, true).show();
                finish();
            }
        });
    }
}
