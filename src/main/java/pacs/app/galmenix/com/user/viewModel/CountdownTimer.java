/*
 * Counts down 60 one-second ticks on a daemon java.util.Timer and reports each remaining second to
 * the listener, so callbacks run on the timer's thread, not the UI thread. start() announces the
 * total and schedules ticks, and cancel() or the 60th second stops the timer and resets the count.
 */
package pacs.app.galmenix.com.user.viewModel;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTimer {

    interface CountdownListener {
        void onCancel();

        void onStart(int total);

        void locking(int sec);
    }

    private Timer timer;
    private int elapsed = 0;
    private CountdownListener listener;

    CountdownTimer(CountdownListener listener){
        this.listener = listener;
    }

    public void start() {
        stopTimer();
        listener.onStart(60);
        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs with elapsed 0..59 report 60 down to 1; the run at elapsed 60, about sixty
                // seconds after start, stops and resets instead.
                if (elapsed == 60) {
                    finishCountdown();
                    return;
                }
                onTick();
                elapsed++;
            }
        };
        timer.schedule(task, 0, 1000);
    }

    private void stopTimer(){
        if (timer != null){
            timer.cancel();
        }
        // Nulling the field makes a second stop or cancel a no-op.
        timer = null;
    }

    private void onTick() {
        listener.locking(60 - elapsed);
    }

    private void finishCountdown() {
        stopTimer();
        elapsed = 0;
        listener.onCancel();
    }

    void cancel() {
        finishCountdown();
    }

}
