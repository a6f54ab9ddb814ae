// Stand-in for the xiandan OnCountDownTimerListener, under the obfuscated name the app's build uses.
package in.xiandan.countdowntimer;

public interface ou39fu39fu39fu39f {
    /** Called each interval with the time left. */
    void ΟΟoΟ0(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
