// Stand-in for com.wajahatkarim3.easyflipview.EasyFlipView from the EasyFlipView library, which the
// Maven proxy does not serve. Only what the app calls: flipTheView() and isFrontSide().
// A FrameLayout with two children, as the library takes them in a layout: the first is the back
// side, the second the front side. It shows the front side first; flipTheView() shows the other
// side (no flip animation is drawn).
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {

  private boolean frontSide = true;

  public EasyFlipView(Context context) {
    super(context);
  }

  public EasyFlipView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EasyFlipView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    showSide();
  }

  public void flipTheView() {
    frontSide = !frontSide;
    showSide();
  }

  public boolean isFrontSide() {
    return frontSide;
  }

  private void showSide() {
    if (getChildCount() < 2) {
      return;
    }
    View back = getChildAt(0);
    View front = getChildAt(1);
    front.setVisibility(frontSide ? VISIBLE : GONE);
    back.setVisibility(frontSide ? GONE : VISIBLE);
  }
}
