// Stand-in for com.github.mikephil.charting.data.LineDataSet from MPAndroidChart, which the Maven
// proxy does not serve. Only what the app calls: the entries and label, and the line's look (width,
// circles, colours, fill, values drawn, axis side). The values are held; nothing is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

  private final List<Entry> entries;
  private final String label;
  private float lineWidth = 2.5f;
  private float circleRadius = 4f;
  private int fillAlpha = 85;
  private int color = Color.rgb(140, 234, 255);
  private int fillColor = Color.rgb(140, 234, 255);
  private int circleColor = Color.rgb(140, 234, 255);
  private boolean drawCircleHole = true;
  private boolean drawValues = true;
  private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

  public LineDataSet(List<Entry> yVals, String label) {
    entries = yVals == null ? new ArrayList<Entry>() : yVals;
    this.label = label;
  }

  public List<Entry> getEntries() {
    return entries;
  }

  public String getLabel() {
    return label;
  }

  public float getLineWidth() {
    return lineWidth;
  }

  /**
   * Stores any width as given, unlike MPAndroidChart, which clamps it to 0–10 and converts it from
   * dp; a width of 12 reads back as 12 here.
   */
  public void setLineWidth(float width) {
    lineWidth = width;
  }

  public float getCircleRadius() {
    return circleRadius;
  }

  /**
   * Accepts any radius, unlike MPAndroidChart, which ignores values below 1 and converts the rest
   * from dp.
   */
  public void setCircleRadius(float radius) {
    circleRadius = radius;
  }

  public int getFillAlpha() {
    return fillAlpha;
  }

  public void setFillAlpha(int alpha) {
    fillAlpha = alpha;
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public int getFillColor() {
    return fillColor;
  }

  public void setFillColor(int color) {
    fillColor = color;
  }

  public void setCircleColor(int color) {
    circleColor = color;
  }

  public void setDrawCircleHole(boolean enabled) {
    drawCircleHole = enabled;
  }

  public void setDrawValues(boolean enabled) {
    drawValues = enabled;
  }

  public YAxis.AxisDependency getAxisDependency() {
    return axisDependency;
  }

  public void setAxisDependency(YAxis.AxisDependency dependency) {
    axisDependency = dependency;
  }
}
