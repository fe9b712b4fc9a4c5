// Stand-in for the chart library: the series a BarChart shows.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the bar series of a chart.
 */
public class BarData {
    private final List<BarDataSet> sets;

    public BarData(BarDataSet... sets) {
        this.sets = Arrays.asList(sets);
    }

    public List<BarDataSet> getDataSets() {
        return sets;
    }
}
