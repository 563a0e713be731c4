/*
 * Finds the WebView, the progress bar and the toolbar in the activity's window and stores them in
 * HHBrowserAct's fields; unbind sets those fields back to null.
 */
package pacs.app.galmenix.com.browser;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHBrowserAct_ViewBinding implements Unbinder {
  private HHBrowserAct target;

  public HHBrowserAct_ViewBinding(HHBrowserAct target) {
    // The lookup starts at the window's decor view, so it covers every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public HHBrowserAct_ViewBinding(HHBrowserAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'progressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HHBrowserAct target = this.target;
    // Rejects a second unbind, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.progressBar = null;
    target.mToolbar = null;
  }
}
