// Stand-in for com.github.mikephil.charting.components.Description from MPAndroidChart, which the
// Maven proxy does not serve. Only what the app calls: enabled (from ComponentBase).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
