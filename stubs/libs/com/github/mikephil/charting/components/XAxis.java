// Stand-in for com.github.mikephil.charting.components.XAxis from MPAndroidChart, which the Maven
// proxy does not serve. Only what the app calls: the position (BOTTOM) besides AxisBase's members.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

  public enum XAxisPosition {
    TOP, BOTTOM
  }

  private XAxisPosition position = XAxisPosition.TOP;

  public XAxisPosition getPosition() {
    return position;
  }

  public void setPosition(XAxisPosition pos) {
    position = pos;
  }
}
