// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project.
// It provides only the members this app calls, plus read-back getters for tests.
package com.github.mikephil.charting.components;

/** The chart's description text, drawn in the bottom-right corner while enabled. */
public class Description {

    private String text = "";
    private boolean enabled = true;

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Appearance only; ignored by this stand-in. */
    public void setTextSize(float size) {
    }
}
