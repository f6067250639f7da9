// Stand-in for in.aabhasjindal.otptextview.OTPListener from the OtpView (otptextview) library, which
// the Maven proxy does not serve. Only what the app implements: told of every edit, and of the code
// once all its digits are in.
package in.aabhasjindal.otptextview;

public interface OTPListener {

  void onInteractionListener();

  void onOTPComplete(String otp);
}
