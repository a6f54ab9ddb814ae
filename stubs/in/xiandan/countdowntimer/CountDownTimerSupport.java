// Stand-in for the xiandan CountDownTimerSupport under its plain name: the same timer as u39fu39fou39f0.
package in.xiandan.countdowntimer;

public class CountDownTimerSupport extends u39fu39fou39f0 {
    public CountDownTimerSupport(long millisInFuture, long interval) {
        super(millisInFuture, interval);
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        ooοοo(listener);
    }
}
