// Stand-in for the xiandan OnCountDownTimerListener under its plain name: the tick is onTick.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener extends ou39fu39fu39fu39f {
    void onTick(long millisUntilFinished);

    @Override
    default void ΟΟoΟ0(long millisUntilFinished) {
        onTick(millisUntilFinished);
    }
}
