/*
 * Runs for each countdown tick and sets the button label to the holder's formatting of the
 * milliseconds remaining at that tick.
 */
package app.courses.viewmore;

class TickUpdater implements Runnable {

    final StartCountdown startCountdown;
    final long millis;

    TickUpdater(StartCountdown startCountdown, long millis) {
        this.startCountdown = startCountdown;
        this.millis = millis;
    }

    @Override
    public void run() {
        startCountdown.textView.setText(startCountdown.holder.formatTimeLeft(millis));
    }
}
