/*
 * Loops a calling tone through the shared TRTCCloud background-music player until stopped.
 */
package pacs.app.galmenix.com.avchat.trtc;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.tencent.trtc.TRTCCloud;

public class CallBgmPlayer implements TRTCCloud.BGMNotify {
    private Context context;

    /**
     * stop sets this before it stops playback, so the completion callback does not restart the
     * tone.
     */
    private boolean stopped;

    public CallBgmPlayer(Context ctx){
        context = ctx;
    }

    public void start(){
        try{
            stopped = false;
            TRTCCloud.sharedInstance(context).playBGM("https://media.example/video/001/calling.mp3",this);
        }catch (Exception e){
            Logger.e(e.getMessage());
        }
    }
    @Override
    public void onBGMProgress(long l, long l1) {
        
    }

    @Override
    public void onBGMStart(int i) {
        Logger.e("start play sound");
    }

    @Override
    public void onBGMComplete(int i) {
        // Each time the tone ends, start runs again unless stop has been called, which keeps the
        // tone looping.
        if(stopped)
            return;
        start();
    }

    public void stop(){
        try{
            stopped = true;
            TRTCCloud.sharedInstance(context).stopBGM();
        }catch (Exception e){
            Logger.e(e.getMessage());
        }
    }
}
