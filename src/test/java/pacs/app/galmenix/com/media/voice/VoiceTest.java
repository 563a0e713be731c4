/*
 * Exercises VoiceRecorder, VoicePlayer, AudioCache and the two voice widgets. ApiServerRule serves
 * the recorded file back for the remote case. The first test records to the cache's record file,
 * plays that file, then uploads its bytes and loads them through HHVoiceView by URL, so each later
 * step depends on the recording made earlier. The second test drives VoiceRecordPopup with taps
 * and compares the path it reports with the recorder's own path. Lengths and ticks follow the main
 * looper's clock, which idle and idleFor advance.
 */
package pacs.app.galmenix.com.media.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apistub.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.Device;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.media.voice.cache.AudioCache;
import pacs.app.galmenix.com.media.voice.widget.HHVoiceView;
import pacs.app.galmenix.com.media.voice.widget.VoiceRecordPopup;
import pacs.app.galmenix.com.user.UserScreens;

/**
 * Voice notes: a recording ticks every half second and ends with the beep; it plays back
 * to its end; a remote note is downloaded into the audio cache once, shows its length and plays;
 * the record popup records, plays the note back and sends its file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void aRecordedNotePlaysBackAndARemoteOneIsCachedAndPlayed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Device.start(activity.getApplication());
        List<Long> ticks = new ArrayList<>();
        boolean[] completed = new boolean[1];
        VoiceRecorder recorder = VoiceRecorder.createRecorder(activity);
        String path = AudioCache.getRecordFile(activity);
        recorder.start(path, new VoiceRecorder.RecordCallback() {
            @Override
            public void onRecording(long elapsedMillis) {
                ticks.add(elapsedMillis);
            }

            @Override
            public void onComplate() {
                completed[0] = true;
            }

            @Override
            public void onError(String message) {
                // Throwing here turns a recorder error into a test failure instead of a recording
                // that just stops.
                throw new AssertionError(message);
            }

            @Override
            public void onUpdateMic(double vol) {
            }
        });
        // the ticks come from a timer thread; the recording lasts 2.5 s on the clock
        for (int i = 0; i < 200 && ticks.size() < 3; i++) {
            // Each pass runs the queued main-thread work and then gives the timer thread 20 ms of
            // real time. It stops once three ticks have arrived, or after 200 passes (about 4 s).
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Moving the looper clock forward 2.5 s fixes the note's length, which the player reports
        // below as 2.5″.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Returning false means this click stopped the recording. completed is checked right after
        // with no idle, so onComplate has already run by the time the click returns.
        assertFalse("the second click stops the recording", recorder.onControlClick());
        assertTrue(completed[0]);
        // Ticks at 0 and then 500 show the half-second step.
        assertEquals(Long.valueOf(0), ticks.get(0));
        assertEquals(Long.valueOf(500), ticks.get(1));

        VoicePlayer player = VoicePlayer.getInstance(activity);
        assertEquals("2.5″", player.getAudioTime(path));
        boolean[] finished = new boolean[1];
        // play returns true once playback has started. The finish flag is only read after the
        // clock has passed the note's length.
        assertTrue(player.play(path, new VoicePlayer.PlayCallback() {
            @Override
            public void finish() {
                finished[0] = true;
            }

            @Override
            public void cancel() {
            }

            @Override
            public void progress(int duration, int progress) {
            }
        }));
        assertTrue(player.playing(path));
        // 2600 ms is a little longer than the 2.5 s note, so the end of playback happens inside
        // this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertTrue(finished[0]);
        assertFalse(player.playing(path));

        // The recorded bytes are stored on the rule's server under the amr type. The URL it
        // returns is what the bubble loads.
        String url = api.server.storeFile(Files.readAllBytes(new File(path).toPath()), "amr");
        // Builds the bubble with viewType 1 given as an XML-style attribute, the way layout
        // inflation would pass it.
        AttributeSet sent = Robolectric.buildAttributeSet().addAttribute(R.attr.viewType, "1").build();
        HHVoiceView bubble = new HHVoiceView(activity, sent);
        bubble.loadVoiceUrl(url);
        TextView time = bubble.findViewById(R.id.h_voice_time);
        // Waits for the time text to be filled. The asserts that follow expect the cached length
        // and the cached file to both be present by then.
        await(() -> time.getText().length() > 0);
        assertEquals("2.5″", time.getText().toString());
        assertEquals("2.5″", AudioCache.getCacheTime(url));
        assertTrue(AudioCache.existsFile(url, activity));
        // The click plays the cached copy, which is why playing is checked on createPath's result
        // rather than on the URL. The icon turning into an AnimationDrawable shows the playing
        // state.
        bubble.findViewById(R.id.voice_layout).performClick();
        assertTrue(((ImageView) bubble.findViewById(R.id.h_chat_voice_icon)).getDrawable() instanceof AnimationDrawable);
        assertTrue(player.playing(AudioCache.createPath(url, activity)));
    }

    @Test
    public void thePopupRecordsPlaysBackAndSendsTheNote() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Device.start(activity.getApplication());
        // Forces ButterKnife's static debounce flag to true so the popup accepts its first tap,
        // whatever an earlier test left behind.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        String[] sent = new String[1];
        VoiceRecordPopup popup = new VoiceRecordPopup(activity);
        popup.finishListener = path -> sent[0] = path;
        popup.show(activity.getWindow().getDecorView(), true);
        View panel = popup.getContentView();
        TextView time = panel.findViewById(R.id.time);
        // recording starts 100 ms after the popup shows and ticks every half second
        await(() -> time.getText().toString().equals("00:01"));
        // The first tap on stop_or_play ends the recording and shows the bottom layout. The second
        // tap plays the note back.
        tap(panel.findViewById(R.id.stop_or_play));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.bottom_layout).getVisibility());
        tap(panel.findViewById(R.id.stop_or_play));
        // A recorder from createRecorder reports the popup's file here, which is the file the
        // player must be playing.
        String recorded = VoiceRecorder.createRecorder(activity).getVoicePath();
        assertTrue(VoicePlayer.getInstance(activity).playing(recorded));
        // Send passes the path to finishListener, closes the popup and stops playback, as the
        // three asserts below expect.
        tap(panel.findViewById(R.id.send));
        assertEquals(recorded, sent[0]);
        assertFalse(popup.isShowing());
        assertFalse(VoicePlayer.getInstance(activity).playing(recorded));
        // More than 6 bytes means something was written beyond the 6-byte AMR file header.
        assertTrue(new File(recorded).length() > 6);
    }

    private static void tap(View view) {
        view.performClick();
        // Running the looper after each click finishes posted work, such as the debounce reset,
        // before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock and the looper run until the condition holds. */
    private static void await(BooleanSupplier condition) {
        UserScreens.until(condition);
    }
}
