// Stand-in for com.github.mikephil.charting.components.AxisBase from MPAndroidChart, which the
// Maven proxy does not serve. Only what the app calls: range, granularity, label count, lines drawn
// and the value formatter. The values are held; no axis is drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

  private float axisMinimum;
  private float axisMaximum;
  private float granularity = 1f;
  private boolean granularityEnabled;
  private int labelCount = 6;
  private boolean drawAxisLine = true;
  private boolean drawGridLines = true;
  private float[] gridDashedLine;
  private ValueFormatter valueFormatter;

  public float getAxisMinimum() {
    return axisMinimum;
  }

  public void setAxisMinimum(float min) {
    axisMinimum = min;
  }

  public float getAxisMaximum() {
    return axisMaximum;
  }

  public void setAxisMaximum(float max) {
    axisMaximum = max;
  }

  public void setGranularity(float granularity) {
    this.granularity = granularity;
    granularityEnabled = true;
  }

  public boolean isGranularityEnabled() {
    return granularityEnabled;
  }

  public void setGranularityEnabled(boolean enabled) {
    granularityEnabled = enabled;
  }

  public int getLabelCount() {
    return labelCount;
  }

  public void setLabelCount(int count) {
    labelCount = count;
  }

  public void setDrawAxisLine(boolean enabled) {
    drawAxisLine = enabled;
  }

  public void setDrawGridLines(boolean enabled) {
    drawGridLines = enabled;
  }

  public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    gridDashedLine = new float[] {lineLength, spaceLength, phase};
  }

  public ValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(ValueFormatter formatter) {
    valueFormatter = formatter;
  }
}
