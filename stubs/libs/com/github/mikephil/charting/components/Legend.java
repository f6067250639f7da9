// Stand-in for com.github.mikephil.charting.components.Legend from MPAndroidChart, which the Maven
// proxy does not serve. Only what the app calls: enabled (from ComponentBase).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
