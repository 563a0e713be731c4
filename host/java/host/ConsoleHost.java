package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.galmenix.com.hhsdk.net.RequestQueueHolder;

import apistub.ApiServer;

import com.picker.ImagePicker;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import io.github.memfis19.annca.Annca;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.netease.nimlib.sdk.NimPeer;
import com.netease.nimlib.sdk.avchat.NimCallPeer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.tencent.imsdk.TimPeer;
import com.tencent.trtc.TrtcPeer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import pacs.app.galmenix.com.avchat.trtc.tim.TCommand;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start (./run.sh): runs the app under Robolectric against the API stand-in and takes typed
 * commands. main() starts the stand-in on a free loopback port, sets hh.api.host, then runs this
 * class through JUnit (Robolectric builds the manifest's Application); run() launches the
 * manifest's launcher, or the activity named on the command line, and reads commands from stdin
 * or a script. Not a test: surefire's name patterns do not match it.
 */
@RunWith(ConsoleHost.Runner.class)
public class ConsoleHost {
    private static final String HELP = String.join("\n",
            "commands:",
            "  show              the screen: activity, its windows (dialogs, pop-ups) and their visible views",
            "  tap TARGET        tap a view: #id, or a text (exact, else contained); TARGET[2] takes the 2nd match",
            "  type TARGET TEXT  type TEXT into the field TARGET (#id, its text or its hint; no TEXT empties it)",
            "  enter TARGET      the keyboard's action key (search, done...) on the field TARGET",
            "  menu TARGET       pick a toolbar menu item (#id or title)",
            "  back              the back key",
            "  wait N            let N seconds pass (timers, delayed steps)",
            "  open CLASS        open an activity by its class name (KEY=VALUE ... after it: string extras)",
            "  scroll TARGET     a finger drags the view TARGET (a list) half a screen up: what lies below comes in",
            "  scroll TARGET up  the finger drags it down: what lies above comes in (a list at its top: a pull to refresh)",
            "  draw TARGET       a finger stroke across the middle of the view TARGET (a signature pad, a ROI)",
            "  pick FILE...      the open picker or camera hands back these files",
            "  js OBJECT.METHOD ARG...",
            "                    the page on the screen calls a JavaScript interface the app added to its WebView",
            "                    (one word an ARG; a missing one is null), e.g. js HHBridge.send saveCallback 同意",
            "  scan TEXT         the QR scanner on the screen decodes TEXT (scan - : a code it cannot read)",
            "  peer WHAT         the far side of a call: call EXTRA (a NIM call rings the app), accept, refuse, busy,",
            "                    hangup, audio (NIM: switch to audio), notify JSON (a NIM custom notification),",
            "                    phone ringing|idle (the local phone); accept/refuse/busy/hangup answer the app's",
            "                    TRTC call while the app is in a room, else its last NIM call",
            "  help, quit");

    public static void main(String[] args) throws Exception {
        // --script FILE sets the script; any other argument is taken as the activity class, and
        // the last one wins.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--script") && i + 1 < args.length) System.setProperty("host.script", args[++i]);
            else System.setProperty("host.activity", args[i]);
        }
        ApiServer server = new ApiServer();
        server.echo = true;
        server.start();
        System.setProperty("hh.api.host", server.baseUrl());
        System.out.println("API stand-in at " + server.baseUrl() + " (seeded doctor: 13800000001 / 123456)");
        Result result = new JUnitCore().run(ConsoleHost.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        server.stop();
        // The exit status is 0 only when the JUnit run had no failures; failure traces go to
        // stderr before the server stops.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric as the tests use it; android.app.Application while the manifest's is not compiled. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            // Binds config() as the global config provider, so every run under this runner gets
            // the same qualifiers, shadows and application choice without annotations.
            super(testClass, defaultInjector().bind(GlobalConfigProvider.class, ConsoleHost::config).build());
        }
    }

    private static Config config() {
        // a tall screen, so long lists show more rows; pages report their loads (PageLoads)
        Config.Builder config = new Config.Builder().setQualifiers("w360dp-h1200dp").setShadows(PageLoads.class);
        // The manifest's application is replaced by android.app.Application only when it is named
        // but cannot be loaded; a manifest with no name keeps the default.
        String application = manifestApplication();
        if (application != null && !compiled(application)) {
            System.out.println("(the manifest's application " + application
                    + " is not compiled yet: android.app.Application stands in)");
            config.setApplication(Application.class);
        }
        return config.build();
    }

    private static String manifestApplication() {
        // Gets the merged manifest's path from the unit-test config properties on the classpath,
        // then takes the first application tag's android:name with a regex. Any failure, such as a
        // missing resource, file or attribute, gives null.
        try (InputStream in = ConsoleHost.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            Properties config = new Properties();
            config.load(in);
            String manifest = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_manifest"))),
                    StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<application[^>]*?android:name=\"([^\"]+)\"").matcher(manifest);
            return m.find() ? m.group(1) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean compiled(String className) {
        try {
            // Loads the class without initialising it (false), so no static initialiser runs just
            // to check that the class exists.
            Class.forName(className, false, ConsoleHost.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private final ActivityStack stack = new ActivityStack();
    private final Screen screen = new Screen(stack);
    /**
     * Volley requests that are queued and not yet finished; settle and wait keep going while the
     * set is non-empty. It is a synchronized set because the queue's event listener adds to it and
     * removes from it.
     */
    private final Set<Request<?>> inFlight = Collections.synchronizedSet(new HashSet<>());
    /**
     * Index into the application's list of shown toasts up to which report() has already printed.
     */
    private int toastsSeen;
    private String lastStatus = "";

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a finger works the phone: touch mode, where a view focusable by keys only (a tab row) takes no focus
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // view animations run as on a phone, stepped by the host's frames (Screen.frame)
        ShadowView.setUseRealViewAnimations(true);
        // Device.start runs before any activity opens, so the download service bind and the media
        // info provider are in place from the first screen.
        Device.start(app);
        RequestQueueHolder.getApplactionQueue(app).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.add(request);
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.remove(request);
        });
        // With no activity given, the manifest's launcher is opened, unless there is none or it
        // cannot be loaded; then the console starts with an empty stack.
        String activity = System.getProperty("host.activity");
        if (activity == null) {
            activity = launcher(app);
            if (activity == null) {
                System.out.println("(the manifest names no launcher activity: open one with: open CLASS)");
            } else if (!compiled(activity)) {
                System.out.println("(the launcher " + activity + " is not compiled yet: it is on the pom's exclusion list."
                        + " Start a compiled screen with ./run.sh CLASS, or: open CLASS)");
                activity = null;
            }
        }
        if (activity != null) attempt("open " + activity);
        else report();
        String script = System.getProperty("host.script");
        // Input from a script or a pipe is echoed with a prompt sign, so the transcript shows each
        // command before its output; the typed prompt appears only with a console.
        boolean echo = script != null || System.console() == null;
        if (!echo) System.out.println("type help for the commands");
        BufferedReader in = new BufferedReader(new InputStreamReader(
                script != null ? new FileInputStream(script) : System.in, StandardCharsets.UTF_8));
        while (true) {
            if (!echo) {
                System.out.print("> ");
                System.out.flush();
            }
            String line = in.readLine();
            if (line == null) break;
            line = line.trim();
            // Blank lines and lines starting with // are skipped, so scripts can carry comments.
            // quit, exit and end of input all end the loop.
            if (line.isEmpty() || line.startsWith("//")) continue;
            if (echo) System.out.println("> " + line);
            if (line.equals("quit") || line.equals("exit")) break;
            attempt(line);
        }
    }

    private static String launcher(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // The first activity that answers MAIN and LAUNCHER in the app's package, or null when
        // there is none.
        return found.isEmpty() ? null : found.get(0).activityInfo.name;
    }

    /** Runs one command, lets the app settle, then tells what changed; an error is shown, not fatal. */
    private void attempt(String line) {
        // On a failure, only the stack frames from the app's own packages are printed, and settle
        // runs again so work the app queued before the error still completes. report() runs either
        // way.
        try {
            String said = command(line);
            if (said != null) System.out.println(said);
            settle();
        } catch (Throwable t) {
            System.out.println("(error: " + t + ")");
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().startsWith("pacs.") || e.getClassName().startsWith("app.galmenix.")) {
                    System.out.println("    at " + e);
                }
            }
            try {
                settle();
            } catch (Throwable again) {
                System.out.println("(error: " + again + ")");
            }
        }
        report();
    }

    private String command(String line) throws IOException {
        // Splits into at most three parts, so the rest of the line stays whole in words[2]: type
        // #name Ann Lee types "Ann Lee". Most verbs re-read everything after the verb themselves,
        // so targets that contain spaces survive.
        String[] words = line.split("\\s+", 3);
        String verb = words[0];
        String target = words.length > 1 ? words[1] : null;
        // Only open, help, wait and peer work with an empty stack; every other verb needs a top
        // activity.
        if (stack.top() == null && !verb.equals("open") && !verb.equals("help") && !verb.equals("wait") && !verb.equals("peer")) {
            return "(no activity is open: open CLASS)";
        }
        switch (verb) {
            case "show":
            case "s":
                return "== " + stack.top().getClass().getName() + "\n" + screen.show().trim();
            case "tap":
            case "t":
                return target == null ? "tap what?" : touch(line.substring(verb.length()).trim(), null);
            case "type":
                return target == null ? "type TARGET TEXT" : touch(target, words.length < 3 ? "" : words[2]);
            case "enter": {
                if (target == null) return "enter what?";
                View field = screen.find(line.substring(verb.length()).trim());
                return field == null ? "(nothing on the screen matches " + target + ")" : Screen.enter(field);
            }
            case "menu":
                return target == null ? "menu what?" : screen.menu(line.substring(verb.length()).trim());
            case "back":
            case "b":
                screen.back();
                return null;
            case "wait":
                // wait N runs round(N × 10) steps of 100 ms each, so wait 2.5 gives 25 steps and a
                // bare wait gives 10. Each step sleeps 5 × 20 ms of real time and moves the main
                // looper's clock 100 ms. It then advances animations one frame, applies starts and
                // finishes, and idles the looper while requests are in flight, for at most 1500 ×
                // 20 ms, about 30 s.
                double seconds = target == null ? 1 : Double.parseDouble(target);
                for (int i = 0; i < Math.round(seconds * 10); i++) {
                    // real time too: the app's java.util.Timer countdowns (SMS code buttons) run on it
                    for (int n = 0; n < 5; n++) pause();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    screen.frame();
                    stack.step();
                    for (int n = 0; n < 1500 && !inFlight.isEmpty(); n++) {
                        pause();
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                }
                return null;
            case "open":
                if (target == null) return "open CLASS";
                // Extras come as KEY=VALUE words after the class and are always strings; a word
                // without = is skipped. The launch uses request code -1, so no caller waits for a
                // result.
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), target);
                for (String extra : words.length > 2 ? words[2].split("\\s+") : new String[0]) {
                    String[] pair = extra.split("=", 2);
                    if (pair.length == 2) intent.putExtra(pair[0], pair[1]);
                }
                stack.launch(intent, -1);
                return null;
            case "draw": {
                if (target == null) return "draw what?";
                View pad = screen.find(line.substring(verb.length()).trim());
                return pad == null ? "(nothing on the screen matches " + target + ")" : Screen.draw(pad);
            }
            case "scroll": {
                if (target == null) return "scroll what?";
                String named = line.substring(verb.length()).trim();
                // A trailing " up" chooses the other direction and is cut from the target before
                // the lookup.
                boolean up = named.endsWith(" up");
                View list = screen.find(up ? named.substring(0, named.length() - 3).trim() : named);
                if (list == null) return "(nothing on the screen matches " + target + ")";
                // When covered() returns a message because something covers the view, nothing is
                // scrolled and that message is returned instead.
                String covered = screen.covered(list);
                return covered != null ? covered : Screen.scroll(list, up);
            }
            case "pick": {
                // the gallery or camera (a device) hands back the files the user chose (a system gallery: the first
                // as data; a camera asked for an output writes the first there)
                if (stack.device == null) return "(no picker or camera is open)";
                String[] paths = line.substring(verb.length()).trim().split("\\s+");
                Intent asked = stack.device.intent;
                // When the request named an output Uri, as a camera's does, the first file's bytes
                // are copied there through the content resolver before the result is sent.
                Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (output != null) {
                    try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                        Files.copy(Paths.get(paths[0]), out);
                    }
                }
                // A GET_CONTENT request gets ImagePicker's result with the first file as its data
                // Uri; any other request gets Annca's result for all the paths. device is cleared
                // afterwards, so a second pick without a new request is refused.
                shadowOf(stack.device.activity).receiveResult(asked, Activity.RESULT_OK,
                        Intent.ACTION_GET_CONTENT.equals(asked.getAction())
                                ? ImagePicker.result(paths).setData(Uri.fromFile(new File(paths[0]))) : Annca.result(false, paths));
                stack.device = null;
                return null;
            }
            case "js":
                // The whole line split on spaces, verb included, goes to screen.js; a target
                // without a dot is refused.
                return target == null || !target.contains(".") ? "js OBJECT.METHOD ARG..." : screen.js(line.split("\\s+"));
            case "scan":
                return target == null ? "scan TEXT" : scan(line.substring(verb.length()).trim());
            case "peer":
                // The third part of the line, possibly empty, is the peer's argument.
                return target == null ? "peer what?" : peer(target, words.length > 2 ? words[2] : "");
            case "help":
                return HELP;
            default:
                return "(unknown command: help lists them)";
        }
    }

    /** Hands the capture stand-in (the scanner device) of the top activity a decoded text. */
    private String scan(String text) {
        // Only fragments of a FragmentActivity are searched; the first CaptureFragment found gets
        // the text, and "-" hands it null.
        if (stack.top() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) stack.top()).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CaptureFragment) {
                    ((CaptureFragment) fragment).handResult(text.equals("-") ? null : text);
                    return null;
                }
            }
        }
        return "(no QR scanner on the screen)";
    }

    /** The other party's user id in calls and IM. */
    private static final String FAR = "10086";
    private long deliveredCall;

    /** Plays the far side through the SDK stand-ins' peers (README: Stand-ins); false: nothing to act on. */
    private String peer(String what, String arg) {
        AVChatData placed = NimCallPeer.lastPlacedCall();
        // The NIM call to act on is the app's last placed call if its chat id is above the one
        // delivered by peer call, else the delivered one. Example: with deliveredCall 5, a placed
        // call with id 7 gives 7 and one with id 3 gives 5.
        long nim = placed != null && placed.getChatId() > deliveredCall ? placed.getChatId() : deliveredCall;
        // While the app is in a TRTC room, accept, refuse, busy and hangup act on that call
        // instead of on NIM.
        boolean trtc = TrtcPeer.isAppInRoom();
        boolean done;
        switch (what) {
            case "call":
                deliveredCall = NimCallPeer.deliverIncomingCall(FAR, arg).getChatId();
                return "(NIM call " + deliveredCall + " from " + FAR + ")";
            case "accept":
                // The non-short-circuit | runs both peer actions, and done is true if either
                // reports that it acted.
                done = trtc ? TrtcPeer.enterRoom(FAR) | TrtcPeer.setAudioAvailable(FAR, true)
                        : NimCallPeer.answer(nim, AVChatEventType.CALLEE_ACK_AGREE);
                break;
            case "refuse":
                done = trtc ? TrtcPeer.enterRoom(FAR) | TrtcPeer.sendCustomCmd(FAR, 1, TCommand.REJECT.getCommand())
                        : NimCallPeer.answer(nim, AVChatEventType.CALLEE_ACK_REJECT);
                break;
            case "busy":
                // busy over TRTC is sent as an IM custom message carrying the BUSY command in
                // JSON, stamped in seconds.
                done = trtc ? TimPeer.deliverCustom(FAR, ("{\"command\":\"" + TCommand.BUSY.getCommand() + "\"}")
                        .getBytes(StandardCharsets.UTF_8), System.currentTimeMillis() / 1000)
                        : NimCallPeer.answer(nim, AVChatEventType.CALLEE_ACK_BUSY);
                break;
            case "hangup":
                done = trtc ? TrtcPeer.exitRoom(FAR) : NimCallPeer.hangUp(nim);
                break;
            case "audio":
                done = NimCallPeer.sendControlCommand(nim, (byte) 8);
                break;
            case "notify":
                NimPeer.sendCustomNotification(arg);
                done = true;
                break;
            case "phone":
                // phone with any argument other than ringing sends the idle state.
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                        .putExtra(TelephonyManager.EXTRA_STATE, arg.equals("ringing")
                                ? TelephonyManager.EXTRA_STATE_RINGING : TelephonyManager.EXTRA_STATE_IDLE));
                done = true;
                break;
            default:
                return "(peer: call, accept, refuse, busy, hangup, audio, notify, phone)";
        }
        // Returns null when the peer acted, else a message naming the verb.
        return done ? null : "(the far side has no call to " + what + ")";
    }

    private String touch(String target, String text) {
        View view = screen.find(target);
        if (view == null) return "(nothing on the screen matches " + target + ")";
        String covered = screen.covered(view);
        if (covered != null) return covered;
        // A tap first tries a link span in a text view that matches the target. A tab strip gets
        // its tab by text, with any trailing [n] match index removed. Otherwise the view gets a
        // plain tap, or typing when text is non-null; the type command passes an empty string when
        // no TEXT is given.
        if (text == null && view instanceof TextView && Screen.tapLink((TextView) view, target)) return null;
        if (view instanceof am.widget.basetabstrip.BaseTabStrip && text == null) {
            return Screen.tapTab((am.widget.basetabstrip.BaseTabStrip) view, target.replaceAll("\\[\\d+]$", ""));
        }
        return text == null ? Screen.tap(view) : Screen.type(view, text);
    }

    /**
     * Runs the main looper until idle, opens and closes the activities the app asked for, and waits
     * for the replies of pending requests (up to about 30 s).
     */
    private void settle() {
        int quiet = 0;
        // Ends after three quiet rounds in a row or after 1500 rounds, about 30 s of 20 ms sleeps.
        // A round is busy if the stack changed, an animation ran, a request is in flight or the
        // looper still has due work, and any busy round resets the count.
        for (int round = 0; round < 1500 && quiet < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // a running view animation moves on a frame (16 ms) a round, as it would on a phone
            boolean animating = screen.frame();
            // While an animation runs, the clock moves 16 ms so the next frame's work becomes due.
            if (animating) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (stack.step() || animating || !inFlight.isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = 0;
            } else {
                quiet++;
            }
            pause();
        }
    }

    private static void pause() {
        try {
            // A real sleep lets threads outside the main looper, such as network replies and
            // timers, progress between looper passes.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** New toasts, and the screen when it changed. */
    private void report() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Prints only the toasts added since the last report, reading the text field from each
        // toast's shadow.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text");
            System.out.println("toast: " + text);
        }
        Activity top = stack.top();
        List<String> parts = new ArrayList<>();
        if (top != null) {
            parts.add(top.getClass().getSimpleName());
            for (View window : screen.windows()) {
                String name = screen.windowName(window);
                // Windows whose names start with "activity " are left out, since the activity's
                // class name already leads the status; the rest are joined with +.
                if (!name.startsWith("activity ")) parts.add(name);
            }
        }
        String status = top == null ? "(no activity open)" : "screen: " + String.join(" + ", parts);
        // The status is printed only when it differs from the last one, so an unchanged screen
        // stays quiet.
        if (!status.equals(lastStatus)) System.out.println(status);
        lastStatus = status;
    }
}
