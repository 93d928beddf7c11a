/*
 * Runs once the start countdown ends: it sets the button label back to the start-now text,
 * attaches the stored click listener and enables the button.
 */
package app.courses.viewmore;

import com.dornerio.tbapp.resource_module.R;

class FinishUpdater implements Runnable {
    final StartCountdown startCountdown;

    FinishUpdater(StartCountdown startCountdown) {
        this.startCountdown = startCountdown;
    }

    @Override
    public void run() {
        startCountdown.textView.setText(startCountdown.holder.itemView.getContext().getString(R.string.start_now));
        startCountdown.textView.setOnClickListener(startCountdown.listener);
        startCountdown.textView.setEnabled(true);
    }
}
