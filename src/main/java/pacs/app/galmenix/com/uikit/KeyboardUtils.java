/*
 * Static helpers with no state of their own; each works only on the view or context it is given,
 * so they can be called from any screen on the main thread.
 */
package pacs.app.galmenix.com.uikit;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

/**
 * Small view helpers shared by the screens: the soft keyboard, the list divider and the in-app web
 * view settings.
 */
public class KeyboardUtils {

    /** A thin line between the rows of a vertical list (the theme's list divider). */
    public static RecyclerView.ItemDecoration getRecyclerDiver(Context context) {
        // Uses the theme's list divider drawable, and every call returns a new decoration.
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    /**
     * Scripts and DOM storage on, pages fitted to the screen, and links opened in the same view;
     * a screen may set its own WebViewClient afterwards.
     */
    public static void configWeb(WebView webView) {
        // Unlike ClickUtilsHelper.configWeb, this sets no text encoding or cache mode, and it
        // replaces any WebViewClient already set.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
    }

    public static void openSoftKeyboard(EditText editText) {
        // Focus comes first, since the keyboard attaches to the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may decline; with no input method service, nothing
        // happens.
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the keyboard of the activity the context belongs to; other contexts are ignored. */
    public static void closeSoftKeyboard(Context context) {
        if (!(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        // With no focused view, the decor view's window token is used, which still identifies the
        // activity's window.
        if (focus == null) focus = ((Activity) context).getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard however it was shown.
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
