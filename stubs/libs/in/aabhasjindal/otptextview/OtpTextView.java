// Stand-in for in.aabhasjindal.otptextview.OtpTextView from the OtpView (otptextview) library, which
// the Maven proxy does not serve. Only what the app calls: getOtp(), resetState(),
// getOtpChildEditText() and setOtpListener(OTPListener).
// A FrameLayout holding one digit field of N digits (the layout's app:length, 4 when not given).
// Every edit is reported to the listener, and the code is reported once all N digits are in.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class OtpTextView extends FrameLayout {

  private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

  private final int length;
  private final EditText otpChildEditText;
  private OTPListener otpListener;

  public OtpTextView(Context context) {
    this(context, null);
  }

  public OtpTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public OtpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    length = attrs == null ? 4 : attrs.getAttributeIntValue(APP_NAMESPACE, "length", 4);
    otpChildEditText = new EditText(context);
    otpChildEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    otpChildEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    otpChildEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (otpListener != null) {
          otpListener.onInteractionListener();
          if (s.length() == length) {
            otpListener.onOTPComplete(s.toString());
          }
        }
      }
    });
    addView(otpChildEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  public String getOtp() {
    return otpChildEditText.getText().toString();
  }

  /** Clears the digits. */
  public void resetState() {
    otpChildEditText.setText("");
  }

  public EditText getOtpChildEditText() {
    return otpChildEditText;
  }

  public void setOtpListener(OTPListener otpListener) {
    this.otpListener = otpListener;
  }
}
