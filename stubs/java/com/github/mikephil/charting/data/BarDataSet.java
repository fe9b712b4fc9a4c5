// Stand-in for the chart library: a labelled, coloured series of bars.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The bars of one series, drawn in one colour (the label is not drawn).
 */
public class BarDataSet {
    private final List<BarEntry> entries;
    private int color = 0xFF8CEAFF;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }
}
