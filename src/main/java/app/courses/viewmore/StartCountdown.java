/*
 * A CountDownTimer that drives a test card's start button. Each tick posts a TickUpdater that
 * rewrites the label with the remaining time. Finishing posts a FinishUpdater that enables the
 * button. The holder supplies the text formatting, and the listener is kept until the finish step
 * attaches it.
 */
package app.courses.viewmore;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

class StartCountdown extends CountDownTimer {

    final View.OnClickListener listener;
    final TextView textView;
    final TestCardHolder holder;

    StartCountdown(TestCardHolder holder, long millisInFuture, long countDownInterval, TextView view, View.OnClickListener listener) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
        this.textView = view;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // Posting queues the change on the view's message queue instead of editing the view inside
        // the timer callback.
        textView.post(new FinishUpdater(this));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.post(new TickUpdater(this,millisUntilFinished));
    }
}
