// Stand-in for com.github.mikephil.charting.components.YAxis from MPAndroidChart, which the Maven
// proxy does not serve. Only what the app calls: the axis side (AxisDependency) besides AxisBase's
// members.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

  public enum AxisDependency {
    LEFT, RIGHT
  }

  private final AxisDependency axisDependency;

  public YAxis(AxisDependency position) {
    axisDependency = position;
  }

  public AxisDependency getAxisDependency() {
    return axisDependency;
  }
}
