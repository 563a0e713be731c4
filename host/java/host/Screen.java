/*
 * Reads and drives the top activity's screen for the console host. windows() underlies everything:
 * it gathers visible root views from WindowManagerGlobal, the activity's decor first and its
 * dialogs and pop-ups after, and show, find, js, menu, covered and back walk that list, searching
 * topmost first. Views are judged shown by visibility and horizontal place, named by resource
 * entry name or text, and driven through real clicks, touch events and key events. Several private
 * framework and library fields and methods are reached by reflection, so their names must match
 * the libraries in use.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import am.widget.basetabstrip.BaseTabStrip;
import am.widget.gradienttabstrip.GradientTabStrip;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * What the console host shows and touches: the windows of the top activity (its own, then its
 * dialogs and pop-ups, topmost last) and their visible views.
 */
class Screen {
    /**
     * The stack's top decides which windows belong on screen, and its seen list identifies every
     * activity decor view.
     */
    private final ActivityStack stack;

    Screen(ActivityStack stack) {
        this.stack = stack;
    }

    /** The top activity's windows, bottom first. */
    List<View> windows() {
        List<View> windows = new ArrayList<>();
        Activity top = stack.top();
        if (top == null) return windows;
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        // Roots come in the window manager's own order, which is kept for dialogs and pop-ups, so
        // the last one in the list is taken as the topmost.
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root == null || root.getVisibility() != View.VISIBLE) continue;
            // The top activity's decor is moved to index 0 whatever its place in the list. Decors
            // of other activities are left out. Any other window counts when its context leads
            // back to the top activity, or to no activity at all, as with a window built from the
            // application context.
            if (root == top.getWindow().getDecorView()) {
                windows.add(0, root);
            } else if (!isActivityDecor(root) && (owner(root.getContext()) == top || owner(root.getContext()) == null)) {
                windows.add(root);
            }
        }
        return windows;
    }

    /**
     * Checks every activity the stack has seen, not only the top one. peekDecorView is used so
     * that asking never creates a decor.
     */
    private boolean isActivityDecor(View root) {
        for (Activity activity : stack.seen) {
            if (activity.getWindow() != null && activity.getWindow().peekDecorView() == root) return true;
        }
        return false;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears, since a dialog's context may be a
     * wrapper such as a themed context around its activity. Returns null when the chain ends in a
     * context that is not a wrapper.
     */
    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Gives the heading used by show and covered: the top activity's class name for an activity
     * decor, else the class of the object taking the window's callbacks (a dialog), else "pop-up"
     * for a root whose class name says Popup, else the root's own class name.
     */
    String windowName(View root) {
        if (isActivityDecor(root)) return "activity " + stack.top().getClass().getName();
        // Only roots that carry an mWindow field yield a window; other roots fall straight through
        // to the class-name fallback.
        Object window = ReflectionHelpers.hasField(root.getClass(), "mWindow") ? ReflectionHelpers.getField(root, "mWindow") : null;
        Object callback = window instanceof Window ? ((Window) window).getCallback() : null;
        // AppCompat wraps a window's callback
        while (callback != null && ReflectionHelpers.hasField(callback.getClass(), "mWrapped")) {
            callback = ReflectionHelpers.getField(callback, "mWrapped");
        }
        if (callback != null) return "dialog " + callback.getClass().getSimpleName();
        return root.getClass().getSimpleName().contains("Popup") ? "pop-up" : root.getClass().getSimpleName();
    }

    /**
     * A phone's frame, as the app sees it (nothing draws here): a pager's smooth scroll ends, and each view animation
     * steps, its view drawn by its parent; at its end the view hears onAnimationEnd (a pull starts its refresh there).
     * True while a view animation runs on.
     */
    boolean frame() {
        boolean animating = false;
        // Every window is stepped even after one reports it is animating, because |= does not
        // short-circuit.
        for (View window : windows()) animating |= frame(window);
        return animating;
    }

    private static boolean frame(View view) {
        // A pager whose private scroller has not finished has its private completeScroll called,
        // so a page change settles within this one frame.
        if (view instanceof ViewPager && !((Scroller) ReflectionHelpers.getField(view, "mScroller")).isFinished()) {
            ReflectionHelpers.callInstanceMethod(view, "completeScroll", ClassParameter.from(boolean.class, false));
        }
        if (view.getAnimation() != null && view.getParent() instanceof ViewGroup) {
            // Drawing the child through its parent, on a throwaway 1×1 canvas at the current
            // uptime, is what advances the view's attached Animation to now.
            ReflectionHelpers.callInstanceMethod(ViewGroup.class, view.getParent(), "drawChild",
                    ClassParameter.from(Canvas.class, new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))),
                    ClassParameter.from(View.class, view), ClassParameter.from(long.class, SystemClock.uptimeMillis()));
        }
        // This is read after the draw step, so an animation that ended during it no longer counts.
        boolean animating = view.getAnimation() != null && !view.getAnimation().hasEnded();
        // Children of a hidden group are not stepped.
        for (int i = 0; view instanceof ViewGroup && view.getVisibility() == View.VISIBLE
                && i < ((ViewGroup) view).getChildCount(); i++) {
            animating |= frame(((ViewGroup) view).getChildAt(i));
        }
        return animating;
    }

    /**
     * Each window gets a "-- name" heading, then its shown views indented two spaces per described
     * ancestor, then its visible toolbar menu items.
     */
    String show() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            out.append("-- ").append(windowName(root)).append('\n');
            dump(root, root, 1, out);
            for (MenuItem item : menuItems(root)) {
                out.append("  menu ").append(idName(item.getItemId())).append(" \"").append(item.getTitle()).append("\"\n");
            }
        }
        return out.toString();
    }

    /**
     * A view that describe rejects adds neither a line nor an indent, so its children print at its
     * own depth. A view that is not shown hides its whole subtree.
     */
    private void dump(View root, View view, int depth, StringBuilder out) {
        if (!shown(root, view)) return;
        String line = describe(view);
        if (line != null) {
            for (int i = 0; i < depth; i++) out.append("  ");
            out.append(line).append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(root, group.getChildAt(i), depth, out);
        }
    }

    /** Visible, and not a page beside the screen (e.g. a ViewPager's other pages). */
    private static boolean shown(View root, View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        // Before layout a zero width gives no position to test, so the view counts as shown.
        if (view.getWidth() == 0 || root.getWidth() == 0) return true;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view is shown when any column of it overlaps the root horizontally; the vertical
        // position is never tested. With a 1080-wide root, a 1080-wide page at x=1080 is hidden,
        // while one at x=-1079 still shows one column.
        return at[0] < root.getWidth() && at[0] + view.getWidth() > 0;
    }

    /** One line for a view worth naming (an id, a text, a control), else null. */
    private static String describe(View view) {
        // A view earns a line when it has a resource id or non-empty text, is an EditText, a tab
        // strip, a WebView or a CompoundButton, or has a content description. The " *" mark for a
        // click listener appears only on lines that are already worth printing.
        String id = idName(view.getId());
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        if (id != null) line.append(' ').append(id);
        boolean worth = id != null;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) line.append(" \"").append(clip(text)).append('"');
            CharSequence hint = ((TextView) view).getHint();
            if (view instanceof EditText && hint != null) line.append(" hint=\"").append(clip(hint)).append('"');
            // An empty EditText still counts, so blank fields show together with their hint.
            worth |= text != null && text.length() > 0 || view instanceof EditText;
        } else if (view instanceof BaseTabStrip) {
            line.append(" tabs=\"").append(text(view)).append('"');
            if (view instanceof GradientTabStrip) line.append(tagged((GradientTabStrip) view));
            worth = true;
        } else if (view instanceof WebView) {
            // no page is drawn here: what the app loaded (a URL, or HTML given as data)
            ShadowWebView web = Shadow.extract(view);
            ShadowWebView.LoadDataWithBaseURL data = web.getLastLoadDataWithBaseURL();
            // When the view has both a loaded URL and loaded data, the URL is shown.
            if (web.getLastLoadedUrl() != null) line.append(" url=\"").append(web.getLastLoadedUrl()).append('"');
            else if (data != null) line.append(" data=\"").append(clip(data.data)).append('"');
            worth = true;
        } else if (view.getContentDescription() != null) {
            line.append(" desc=\"").append(clip(view.getContentDescription())).append('"');
            worth = true;
        }
        if (view instanceof CompoundButton) {
            line.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
            worth = true;
        }
        if (view instanceof ImageView && id != null) line.append(" (image)");
        if (!view.isEnabled()) line.append(" (disabled)");
        if (view.hasOnClickListeners() && worth) line.append(" *");
        return worth ? line.toString() : null;
    }

    private static String clip(CharSequence text) {
        // Newlines become the two characters \n so that each view stays on one line. Text longer
        // than 80 characters is cut to 80 and an ellipsis is added.
        String s = text.toString().replace("\n", "\\n");
        return s.length() > 80 ? s.substring(0, 80) + "…" : s;
    }

    static String idName(int id) {
        // a resource id names a package in its top byte; ids the code sets itself (1000...) are no resources
        if (id == View.NO_ID || id >>> 24 == 0) return null;
        try {
            // Any id that fails the lookup gives null rather than an error.
            return "#" + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException none) {
            return null;
        }
    }

    /**
     * The views a target names, topmost window first: "#id", or a text (exact, else contained; a tab's title first),
     * with an optional "[N]" to take the N-th.
     */
    View find(String target) {
        // "Next[2]" splits into target "Next" and index 2. Without a suffix the first match is
        // taken, and an index past the number of matches gives null.
        int index = 1;
        if (target.matches(".*\\[\\d+]$")) {
            index = Integer.parseInt(target.substring(target.lastIndexOf('[') + 1, target.length() - 1));
            target = target.substring(0, target.lastIndexOf('['));
        }
        List<View> exact = new ArrayList<>();
        List<View> partial = new ArrayList<>();
        List<View> windows = windows();
        // Windows are walked from the last, the topmost, downward, so matches in a dialog come
        // before matches in the activity beneath it.
        for (int w = windows.size() - 1; w >= 0; w--) collect(windows.get(w), windows.get(w), target, exact, partial);
        // Any exact match hides all partial ones; partial matches are used only when there is no
        // exact one.
        List<View> found = exact.isEmpty() ? partial : exact;
        if (found.size() > 1 && index == 1) System.out.println("(" + found.size() + " match; took the first, [2] takes the next)");
        return index <= found.size() ? found.get(index - 1) : null;
    }

    private void collect(View root, View view, String target, List<View> exact, List<View> partial) {
        if (!shown(root, view)) return;
        // An "#id" target matches only by resource entry name, never by text.
        if (target.startsWith("#")) {
            if (target.equals(idName(view.getId()))) exact.add(view);
        } else {
            String text = text(view);
            // A tab strip holding the target as a title is inserted at the front of the exact
            // list, ahead of matches from higher windows, so a tab title beats a same-named text.
            // Text here includes a hint or content description, so those match as well.
            boolean tab = view instanceof BaseTabStrip && tabs((BaseTabStrip) view).contains(target);
            if (tab) exact.add(0, view);
            else if (text != null && text.equals(target)) exact.add(view);
            else if (text != null && text.contains(target)) partial.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(root, group.getChildAt(i), target, exact, partial);
        }
    }

    /**
     * Gives the text a target is matched against: a tab strip's titles joined with " | ", a
     * TextView's text, its hint when the text is empty, else the content description, or else
     * null.
     */
    private static String text(View view) {
        if (view instanceof BaseTabStrip) return String.join(" | ", tabs((BaseTabStrip) view));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText() != null && textView.getText().length() > 0) return textView.getText().toString();
            if (textView.getHint() != null) return textView.getHint().toString();
        }
        return view.getContentDescription() == null ? null : view.getContentDescription().toString();
    }

    /** The tabs that draw a red tag (a dot, or its text), as a phone shows them. */
    private static String tagged(GradientTabStrip strip) {
        // The adapter is read from the strip's private "adapter" field; when there is none, no tab
        // is tagged.
        GradientTabStrip.GradientTabAdapter adapter = ReflectionHelpers.getField(strip, "adapter");
        List<String> titles = tabs(strip);
        List<String> on = new ArrayList<>();
        for (int i = 0; adapter != null && i < titles.size(); i++) if (adapter.isTagEnable(i)) on.add(titles.get(i));
        return on.isEmpty() ? "" : " tagged=\"" + String.join(" | ", on) + "\"";
    }

    /** A tab strip's tab titles (it draws them: they are no views). */
    private static List<String> tabs(BaseTabStrip strip) {
        List<String> titles = new ArrayList<>();
        // Titles come from the strip's own getItemCount and getItemText, called by reflection. A
        // null title becomes the string "null".
        int count = ReflectionHelpers.callInstanceMethod(strip, "getItemCount");
        for (int i = 0; i < count; i++) {
            titles.add(String.valueOf((CharSequence) ReflectionHelpers.callInstanceMethod(strip, "getItemText",
                    ClassParameter.from(int.class, i))));
        }
        return titles;
    }

    /**
     * The page's script calls a JavaScript interface that the app added to a WebView on the screen (topmost window
     * first): words are "js", "OBJECT.METHOD", then the arguments (missing ones are null).
     */
    String js(String[] words) {
        // "js Bridge.post a b" splits at the last dot into object "Bridge" and method "post". The
        // remaining words become the arguments, all as strings.
        String object = words[1].substring(0, words[1].lastIndexOf('.'));
        String method = words[1].substring(words[1].lastIndexOf('.') + 1);
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            for (WebView web : webViews(windows.get(w), windows.get(w), new ArrayList<>())) {
                // The shadow returns the object the app registered under that interface name, or
                // null when this WebView has none.
                Object bridge = ((ShadowWebView) Shadow.extract(web)).getJavascriptInterface(object);
                if (bridge == null) continue;
                for (Method called : bridge.getClass().getMethods()) {
                    // Only public methods marked @JavascriptInterface can be called. The first
                    // such method with a matching name is used, whatever its parameter count.
                    if (!called.getName().equals(method) || !called.isAnnotationPresent(JavascriptInterface.class)) continue;
                    Object[] args = new Object[called.getParameterCount()];
                    // Words fill the parameters in order; extra words are dropped and missing ones
                    // stay null. For example, "js B.m x" on m(String, String) passes ("x", null).
                    // A parameter that cannot take a string makes invoke throw
                    // IllegalArgumentException, which is reported below.
                    for (int i = 0; i < args.length && i + 2 < words.length; i++) args[i] = words[i + 2];
                    try {
                        Object answer = called.invoke(bridge, args);
                        // A void method reports nothing; any other method shows its returned value
                        // as the page would receive it.
                        return called.getReturnType() == void.class ? null : "(the page got: " + answer + ")";
                    } catch (ReflectiveOperationException | IllegalArgumentException e) {
                        // When the method itself threw, its cause, the app's own exception, is
                        // shown instead of the reflection wrapper.
                        return "(the call failed: " + (e.getCause() != null ? e.getCause() : e) + ")";
                    }
                }
                // The first WebView that has the named interface ends the search, even when it
                // lacks the method.
                return "(" + object + " has no JavaScript method " + method + ")";
            }
        }
        return "(no WebView on the screen has the JavaScript interface " + object + ")";
    }

    /**
     * Collects only shown WebViews, in tree order, into the list passed in, which is also
     * returned.
     */
    private static List<WebView> webViews(View root, View view, List<WebView> found) {
        if (!shown(root, view)) return found;
        if (view instanceof WebView) found.add((WebView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            webViews(root, ((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Taps the link (a ClickableSpan) of a text that covers the target, if it has one. */
    static boolean tapLink(TextView view, String target) {
        // Only the first occurrence of the target is checked, and a link must cover all of it. For
        // "Terms" in "Terms of use", a span over 0..12 is tapped but a span over 0..3 is not.
        if (!(view.getText() instanceof Spanned)) return false;
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(target);
        if (at < 0) return false;
        for (ClickableSpan link : text.getSpans(at, at + target.length(), ClickableSpan.class)) {
            if (text.getSpanStart(link) <= at && text.getSpanEnd(link) >= at + target.length()) {
                link.onClick(view);
                return true;
            }
        }
        return false;
    }

    /** Taps the tab whose title is the target (exact, else contained). */
    static String tapTab(BaseTabStrip strip, String target) {
        // A trailing "[N]" is dropped, so the tab is chosen by title alone. An exact title beats
        // the first title that merely contains the target.
        List<String> titles = tabs(strip);
        target = target.replaceAll("\\[\\d+]$", "");
        int index = titles.indexOf(target);
        for (int i = 0; i < titles.size() && index < 0; i++) if (titles.get(i).contains(target)) index = i;
        // With no match, nothing is tapped and the message lists the titles to choose from.
        if (index < 0) return "(name a tab: " + String.join(" | ", titles) + ")";
        strip.performClick(index);
        return null;
    }

    /** Taps the view, or the nearest one around it that takes taps (a list row counts). */
    static String tap(View view) {
        // Climbs from the view to the first ancestor that is clickable, has a click listener, or
        // sits directly in an AdapterView. Reaching null means none did, and the search then turns
        // to the view's insides.
        View v = view;
        while (v != null && !v.isClickable() && !v.hasOnClickListeners()
                && !(v.getParent() instanceof AdapterView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) v = tappableInside(view);
        if (v == null) return "(nothing there takes taps)";
        if (!v.isEnabled()) return "(disabled: nothing happens)";
        // A list row without its own listener is clicked through the list, so the list's
        // item-click listener gets the row's position and id. A row that has a listener is clicked
        // directly.
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        return null;
    }

    /** What a finger on the view's middle reaches inside it (a banner's page), else null. */
    private static View tappableInside(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The finger lands at the view's centre in window coordinates. For example, a 1080×400
        // view at (0, 200) is touched at (540, 400).
        return tappableAt(view, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    private static View tappableAt(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last first, the ones drawn on top. Bounds include the left and
            // top edges but exclude the right and bottom, and the deepest tappable view under the
            // point wins over its parents.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() != View.VISIBLE || x < at[0] || x >= at[0] + child.getWidth()
                        || y < at[1] || y >= at[1] + child.getHeight()) continue;
                View inside = tappableAt(child, x, y);
                if (inside != null) return inside;
            }
        }
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    /** A finger stroke across the view, from its top left quarter to its bottom right quarter. */
    static String draw(View view) {
        // A disabled view gets no events at all.
        if (!view.isEnabled()) return "(disabled: nothing happens)";
        // A minimum size of 1 keeps every point inside the view's own coordinates even before
        // layout.
        float w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        long at = android.os.SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Four events 20 ms apart at 0.4, 0.467, 0.533 and 0.6 of the width and height. On a
            // 300×300 view the stroke runs from (120, 120) to (180, 180), dispatched to the view
            // itself.
            float f = 0.4f + i / 15f;
            MotionEvent event = MotionEvent.obtain(at, at + 20 * i, actions[i], w * f, h * f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        return null;
    }

    /** A finger dragged from the view's middle half a screen up, so what lies below comes in (up: the other way). */
    static String scroll(View view, boolean up) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, from = at[1] + view.getHeight() / 2f;
        // The stroke starts at the view's centre and moves half the root's height, kept inside the
        // root. On a 1920-high root, starting at y=1000, up=false goes to 40, while up=true
        // reaches 1960 and is held at 1919.
        float to = Math.max(0, Math.min(root.getHeight() - 1, from + (up ? 0.5f : -0.5f) * root.getHeight()));
        long start = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 12; i++) {
            // ten steps, then the finger rests before it lifts, so nothing flings on
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Steps 1 to 10 each move a tenth of the way. Step 11 repeats the end point 300 ms
            // later, and step 12 lifts there.
            float y = from + (to - from) * Math.min(i, 10) / 10;
            MotionEvent event = MotionEvent.obtain(start, start + 30 * i + (i > 10 ? 300 : 0), action, x, y, 0);
            // Events go to the root in window coordinates, so whichever view lies under the finger
            // handles them, not necessarily the given view.
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        return null;
    }

    /**
     * Only the topmost window takes a finger: on a view under a dialog or pop-up it lands outside that window
     * (one that closes on a touch outside closes) and the view gets nothing. Null when the view is on top.
     */
    String covered(View view) {
        List<View> windows = windows();
        // The last window is the topmost, and a view whose root is that window is reachable.
        View top = windows.get(windows.size() - 1);
        if (view.getRootView() == top) return null;
        long at = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A point at minus the window's width and height lies outside its bounds in its own
            // coordinates, which is what a window that closes on outside touches reacts to.
            MotionEvent event = MotionEvent.obtain(at, at, action, -top.getWidth(), -top.getHeight(), 0);
            top.dispatchTouchEvent(event);
            event.recycle();
        }
        return "(under the " + windowName(top) + ": the finger lands outside it)";
    }

    /** Types into the field the view is, or holds. */
    static String type(View view, String text) {
        // Uses the first EditText in depth-first order, the view itself first. It is focused, its
        // old text is replaced, and the cursor is put at the end.
        EditText field = field(view);
        if (field == null) return "(no text field there)";
        field.requestFocus();
        field.setText(text);
        field.setSelection(field.getText().length());
        return null;
    }

    /** The keyboard's action key (search, done...) on the field the view is, or holds. */
    static String enter(View view) {
        EditText field = field(view);
        if (field == null) return "(no text field there)";
        // The action is taken from the field's IME options; when none is set, DONE is sent.
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        return null;
    }

    /**
     * Depth-first search that does not skip hidden fields.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText field = field(((ViewGroup) view).getChildAt(i));
                if (field != null) return field;
            }
        }
        return null;
    }

    /** Back: the topmost dialog or pop-up gets the key; else the activity. */
    void back() {
        List<View> windows = windows();
        View top = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        // When a window other than the top activity's decor is on top, it gets the down and up
        // pair directly, and its own key handling decides whether it closes.
        if (top != null && top != stack.top().getWindow().getDecorView()) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (stack.top() != null) {
            // through the activity's key handling, as a phone's back key (HHMainAct's double-back exit)
            stack.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            stack.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** A toolbar's menu, or null when it is no toolbar or has no menu (asking would make one). */
    private static Menu toolbarMenu(View view) {
        // Both Toolbar kinds keep their menu view in a private mMenuView field. Testing that field
        // first keeps getMenu from being called on a toolbar that has no menu.
        if (!(view instanceof android.support.v7.widget.Toolbar || view instanceof android.widget.Toolbar)
                || ReflectionHelpers.getField(view, "mMenuView") == null) return null;
        return view instanceof android.widget.Toolbar ? ((android.widget.Toolbar) view).getMenu()
                : ((android.support.v7.widget.Toolbar) view).getMenu();
    }

    /** The visible toolbar menu items in a window, with the menu each belongs to. */
    private static void menus(View view, List<MenuItem> items, List<Menu> owners) {
        // Hidden views and everything under them contribute nothing. items and owners stay
        // index-aligned, with one owning menu per item.
        if (view.getVisibility() != View.VISIBLE) return;
        Menu menu = toolbarMenu(view);
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.add(menu.getItem(i));
                owners.add(menu);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) menus(((ViewGroup) view).getChildAt(i), items, owners);
        }
    }

    static List<MenuItem> menuItems(View root) {
        List<MenuItem> items = new ArrayList<>();
        menus(root, items, new ArrayList<>());
        return items;
    }

    /** Picks a toolbar menu item by "#id" or title. */
    String menu(String target) {
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            List<MenuItem> items = new ArrayList<>();
            List<Menu> owners = new ArrayList<>();
            menus(windows.get(w), items, owners);
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = items.get(i);
                // An item matches by "#id" entry name or by exact title. The first match, topmost
                // window first, is fired through its own menu so that the app's handler runs.
                if (target.equals(idName(item.getItemId())) || target.equals(String.valueOf(item.getTitle()))) {
                    if (!item.isEnabled()) return "(disabled: nothing happens)";
                    return owners.get(i).performIdentifierAction(item.getItemId(), 0) ? null : "(the item did nothing)";
                }
            }
        }
        // no toolbar shows it: the activity's options menu, by id
        if (target.startsWith("#")) {
            // The name is looked up as an id in the app's package, then among the platform's
            // android ids. The top activity's options menu is then clicked through Robolectric,
            // which reports whether an item with that id was found.
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(target.substring(1), "id",
                    RuntimeEnvironment.getApplication().getPackageName());
            if (id == 0) id = RuntimeEnvironment.getApplication().getResources().getIdentifier(target.substring(1), "id", "android");
            if (id != 0 && org.robolectric.Shadows.shadowOf(stack.top()).clickMenuItem(id)) return null;
        }
        return "(no menu item " + target + ")";
    }
}
