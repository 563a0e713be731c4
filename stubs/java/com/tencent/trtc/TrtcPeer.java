// Far side of the Tencent TRTC stand-in (not part of the SDK): another user in the app's room, and the end of the
// ringing BGM. A test or the console host calls it once the app has entered a room; the app's TRTCCloudListener
// hears of it on the main thread (in a Robolectric test: ShadowLooper.idleMainLooper()).
//   TrtcPeer.enterRoom("10086"); TrtcPeer.setAudioAvailable("10086", true);   // the callee picks up
//   TrtcPeer.sendCustomCmd("10086", 1, "ACCEPT");  TrtcPeer.exitRoom("10086");
//   TrtcPeer.customCmdsSent()   // the commands the app sent in the room, as UTF-8 text
//   TrtcPeer.remoteViewOf("10086")   // the view the app renders that user's video in
// Each returns false (and reports nothing) when the room or the user is not there.
package com.tencent.trtc;

import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TrtcPeer {
    public static boolean enterRoom(String userId) {
        return TRTCCloud.sharedInstance(null).userEnters(userId);
    }

    public static boolean exitRoom(String userId) {
        return TRTCCloud.sharedInstance(null).userExits(userId);
    }

    public static boolean setAudioAvailable(String userId, boolean available) {
        return TRTCCloud.sharedInstance(null).userAudio(userId, available);
    }

    public static boolean sendCustomCmd(String userId, int cmdId, String text) {
        return TRTCCloud.sharedInstance(null).userCommand(userId, cmdId, text.getBytes(StandardCharsets.UTF_8));
    }

    public static List<String> customCmdsSent() {
        List<String> texts = new ArrayList<>();
        for (byte[] data : TRTCCloud.sharedInstance(null).sentCommands) texts.add(new String(data, StandardCharsets.UTF_8));
        return texts;
    }

    /** The ringing tone played with playBGM reaches its end. */
    public static boolean endBgm() {
        return TRTCCloud.sharedInstance(null).bgmEnds();
    }

    /** The view the app shows userId's video in (startRemoteView), or null. */
    public static View remoteViewOf(String userId) {
        return TRTCCloud.sharedInstance(null).remoteView(userId);
    }

    public static boolean isAppInRoom() {
        return TRTCCloud.sharedInstance(null).inRoom();
    }

    /** Forgets the room, the listener and the sent commands. */
    public static void reset() {
        TRTCCloud.reset();
    }
}
