// Stand-in for com.github.mikephil.charting.data.LineData from MPAndroidChart, which the Maven
// proxy does not serve. Only what the app calls: made from data sets, which it holds.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {

  private final List<LineDataSet> dataSets;

  public LineData(LineDataSet... dataSets) {
    this.dataSets = Arrays.asList(dataSets);
  }

  public List<LineDataSet> getDataSets() {
    return dataSets;
  }
}
