// Stand-in for com.github.mikephil.charting.highlight.Highlight from MPAndroidChart, which the Maven
// proxy does not serve. Only what the app names: the highlighted point of a selection callback.
package com.github.mikephil.charting.highlight;

public class Highlight {

  private final float x;
  private final float y;

  public Highlight(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
