// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter from MPAndroidChart, which the
// Maven proxy does not serve. Only what the app overrides: the axis label of a value.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

  public String getAxisLabel(float value, AxisBase axis) {
    return String.valueOf(value);
  }
}
