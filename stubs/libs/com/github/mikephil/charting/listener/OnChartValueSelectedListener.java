// Stand-in for com.github.mikephil.charting.listener.OnChartValueSelectedListener from
// MPAndroidChart, which the Maven proxy does not serve. Only what the app implements.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

  void onValueSelected(Entry e, Highlight h);

  void onNothingSelected();
}
