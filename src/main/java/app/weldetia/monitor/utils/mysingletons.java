package app.weldetia.monitor.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one app-wide holder of the Volley request queue that every screen sends through.
 */
public class mysingletons {
    private static mysingletons mInstance;
    private final RequestQueue requestQueue;

    private mysingletons(Context context) {
        // The application context keeps the queue from holding on to the first screen.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized mysingletons getmInstance(Context context) {
        if (mInstance == null) {
            mInstance = new mysingletons(context);
        }
        return mInstance;
    }

    public <T> void addToRequestque(Request<T> request) {
        requestQueue.add(request);
    }
}
