/*
 * Assigns HHPathologyMapAct's web view, progress bar and toolbar fields by view id and sets them
 * to null on unbind. The one-argument constructor searches the activity window's decor view, so it
 * must run after the content view has been set.
 */
package pacs.app.galmenix.com.pathology;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHPathologyMapAct_ViewBinding implements Unbinder {
  private HHPathologyMapAct target;

  @UiThread
  public HHPathologyMapAct_ViewBinding(HHPathologyMapAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HHPathologyMapAct_ViewBinding(HHPathologyMapAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // contain all three views.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'progressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HHPathologyMapAct target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.mToolbar = null;
  }
}
