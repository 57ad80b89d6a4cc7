// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project.
// It provides only the members this app calls, plus read-back getters for tests.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A labelled list of entries and the colours they are drawn in (colours repeat in turn). */
public abstract class DataSet<E extends Entry> {

    /** Used when setColors was never called. */
    private static final int DEFAULT_COLOR = 0xFF90CAF9;

    private final List<E> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();

    protected DataSet(List<E> entries, String label) {
        this.entries = entries == null ? new ArrayList<E>() : new ArrayList<>(entries);
        this.label = label;
        colors.add(DEFAULT_COLOR);
    }

    /** The entries, in the order given (read-only). */
    public List<E> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public int getEntryCount() {
        return entries.size();
    }

    public E getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    /** Replaces the colours; entry i is drawn in colour i modulo the number of colours. */
    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    /** The colours last set (read-only). */
    public List<Integer> getColors() {
        return Collections.unmodifiableList(colors);
    }

    /** The colour entry index is drawn in. */
    public int getColor(int index) {
        return colors.isEmpty() ? DEFAULT_COLOR : colors.get(index % colors.size());
    }

    /** Appearance only; ignored by this stand-in (values are not drawn as text). */
    public void setValueTextSize(float size) {
    }
}
