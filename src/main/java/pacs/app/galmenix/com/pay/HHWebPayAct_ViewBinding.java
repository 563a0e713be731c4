/*
 * Links HHWebPayAct's WebView, progress bar and toolbar fields to views found by id, in the
 * activity's decor view or in a given root, and clears them again on unbind.
 */
package pacs.app.galmenix.com.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHWebPayAct_ViewBinding implements Unbinder {
  private HHWebPayAct target;

  public HHWebPayAct_ViewBinding(HHWebPayAct target) {
    // The one-argument form searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public HHWebPayAct_ViewBinding(HHWebPayAct target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'progressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HHWebPayAct target = this.target;
    // unbind may run only once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.mToolbar = null;
  }
}
