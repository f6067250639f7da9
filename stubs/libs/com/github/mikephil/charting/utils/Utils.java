// Stand-in for com.github.mikephil.charting.utils.Utils from MPAndroidChart, which the Maven proxy
// does not serve. The app imports it and calls none of its members.
package com.github.mikephil.charting.utils;

public abstract class Utils {
}
