// Stand-in for com.github.mikephil.charting.renderer.YAxisRenderer from MPAndroidChart, which the
// Maven proxy does not serve. Only what the app uses: made from the view port, axis and transformer,
// the label paint, and drawYLabels to override. The chart stand-in draws no axis, so it is not called.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer {

  protected final ViewPortHandler mViewPortHandler;
  protected final YAxis mYAxis;
  protected final Transformer mTrans;
  protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
    mViewPortHandler = viewPortHandler;
    mYAxis = yAxis;
    mTrans = trans;
  }

  protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
  }
}
