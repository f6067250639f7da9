// Stand-in for com.github.mikephil.charting.utils.Transformer from MPAndroidChart, which the Maven
// proxy does not serve. Only what the app names: an axis side's value-to-pixel mapping, handed to a
// renderer (no mapping is computed here).
package com.github.mikephil.charting.utils;

public class Transformer {

  private final ViewPortHandler viewPortHandler;

  public Transformer(ViewPortHandler viewPortHandler) {
    this.viewPortHandler = viewPortHandler;
  }
}
