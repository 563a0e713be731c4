/*
 * Drives two repeating callbacks for a running call: a one-second tick that reports elapsed time
 * and a 30-second heartbeat. Both run on daemon java.util.Timer threads but post their work
 * through a Handler. The listener is therefore called on the thread whose Looper was current when
 * the CallTimer was constructed. start resets elapsed and restarts both timers, and stop cancels
 * both.
 */
package pacs.app.galmenix.com.avchat;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class CallTimer {

    private Timer timer;
    private Timer heartbeatTimer;
    private TimerListener listener;
    private long elapsed;
    private Handler handler;

    public CallTimer(TimerListener listener){
        this.listener = listener;
        handler = new Handler();
    }

    private void cancelTimer(){
        if(null != timer){
            timer.cancel();
            timer = null;
        }
    }

    public void stop(){
        cancelTimer();
        cancelHeartbeat();
    }

    public void start(){
        cancelTimer();
        // The first tick fires at once, so the listener sees 1000 right after start, then 2000 one
        // second later, and so on.
        this.elapsed = 0;
        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                handler.post(()->{
                    onTick();
                });
            }
        };
        timer.schedule(task, 0, 1000);
        startHeartbeat();
    }

    private void startHeartbeat(){
        cancelHeartbeat();
        heartbeatTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(()->{
                    onHeartbeat();
                });
            }
        };
        heartbeatTimer.schedule(task, 0, 30 * 1000);
    }

    private void cancelHeartbeat(){
        if(null != heartbeatTimer){
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    private void onTick(){
        elapsed += 1000;
        if(null != listener)listener.onTimer(elapsed);
    }

    private void onHeartbeat(){
        if(null != listener)listener.onHeart();
    }

    public interface TimerListener{
        void onTimer(long elapsed);
        void onHeart();
    }
}
