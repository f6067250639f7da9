// Stand-in for com.github.mikephil.charting.components.ComponentBase from MPAndroidChart, which the
// Maven proxy does not serve. Only what the app calls: enabled, x/y offsets, text size and colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

  private boolean enabled = true;
  private float xOffset = 5f;
  private float yOffset = 5f;
  private float textSize = 10f;
  private int textColor = Color.BLACK;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public float getXOffset() {
    return xOffset;
  }

  public void setXOffset(float xOffset) {
    this.xOffset = xOffset;
  }

  public float getYOffset() {
    return yOffset;
  }

  public void setYOffset(float yOffset) {
    this.yOffset = yOffset;
  }

  public float getTextSize() {
    return textSize;
  }

  public void setTextSize(float size) {
    textSize = size;
  }

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int color) {
    textColor = color;
  }
}
