// Stand-in for com.github.mikephil.charting.utils.ViewPortHandler from MPAndroidChart, which the
// Maven proxy does not serve. Only what the app names: the chart's drawing area, handed to a
// renderer.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

  private final RectF contentRect = new RectF();

  public RectF getContentRect() {
    return contentRect;
  }
}
