// Stand-in for the SearchableSpinner library (com.toptoche.searchablespinnerlibrary), written for
// this project. The app only places it in layouts, casts to it and uses inherited Spinner methods,
// so it is a plain android.widget.Spinner with the constructors a layout inflater needs.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
