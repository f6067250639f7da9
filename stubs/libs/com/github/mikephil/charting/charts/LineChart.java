// Stand-in for com.github.mikephil.charting.charts.LineChart from MPAndroidChart, which the Maven
// proxy does not serve. Only what the app calls (StoreRatingsActivity): its data, axes, description,
// legend, touch options, offsets, the right axis renderer and the selection listener.
// A plain View that holds what it is given; the chart itself is not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {

  /**
   * This handler is never given the view's size, unlike in MPAndroidChart, whose chart passes its
   * dimensions to the handler when the view is resized.
   */
  private final ViewPortHandler viewPortHandler = new ViewPortHandler();
  private final Transformer leftAxisTransformer = new Transformer(viewPortHandler);
  private final Transformer rightAxisTransformer = new Transformer(viewPortHandler);
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
  private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
  private final Description description = new Description();
  private final Legend legend = new Legend();
  private LineData data;
  private OnChartValueSelectedListener selectionListener;
  private YAxisRenderer rightAxisRenderer;
  private String noDataText = "No chart data available.";
  private boolean drawGridBackground = true;
  private boolean highlightPerTapEnabled = true;
  private boolean highlightPerDragEnabled = true;
  private boolean doubleTapToZoomEnabled = true;
  private final float[] extraOffsets = new float[4];

  public LineChart(Context context) {
    super(context);
  }

  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LineChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public LineData getData() {
    return data;
  }

  /**
   * Only stores the data and repaints, unlike MPAndroidChart, whose setData also recomputes the
   * data's minimum and maximum and the axis ranges.
   */
  public void setData(LineData data) {
    this.data = data;
    invalidate();
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public ViewPortHandler getViewPortHandler() {
    return viewPortHandler;
  }

  public Transformer getTransformer(YAxis.AxisDependency which) {
    return which == YAxis.AxisDependency.LEFT ? leftAxisTransformer : rightAxisTransformer;
  }

  public void setRendererRightYAxis(YAxisRenderer renderer) {
    rightAxisRenderer = renderer;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
    selectionListener = l;
  }

  public void setNoDataText(String text) {
    noDataText = text;
  }

  public void setDrawGridBackground(boolean enabled) {
    drawGridBackground = enabled;
  }

  /**
   * Stores the four values as given, unlike MPAndroidChart, which converts each one from dp to
   * pixels.
   */
  public void setExtraOffsets(float left, float top, float right, float bottom) {
    extraOffsets[0] = left;
    extraOffsets[1] = top;
    extraOffsets[2] = right;
    extraOffsets[3] = bottom;
  }

  public boolean isHighlightPerTapEnabled() {
    return highlightPerTapEnabled;
  }

  public void setHighlightPerTapEnabled(boolean enabled) {
    highlightPerTapEnabled = enabled;
  }

  public boolean isHighlightPerDragEnabled() {
    return highlightPerDragEnabled;
  }

  public void setHighlightPerDragEnabled(boolean enabled) {
    highlightPerDragEnabled = enabled;
  }

  public boolean isDoubleTapToZoomEnabled() {
    return doubleTapToZoomEnabled;
  }

  public void setDoubleTapToZoomEnabled(boolean enabled) {
    doubleTapToZoomEnabled = enabled;
  }
}
