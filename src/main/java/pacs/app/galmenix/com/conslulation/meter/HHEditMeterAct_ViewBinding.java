/*
 * Binds the edit screen's toolbar, web view and progress bar from a view tree to the activity's
 * fields, and clears them again on unbind.
 */
package pacs.app.galmenix.com.conslulation.meter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHEditMeterAct_ViewBinding implements Unbinder {
  private HHEditMeterAct target;

  public HHEditMeterAct_ViewBinding(HHEditMeterAct target) {
    // With no explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HHEditMeterAct_ViewBinding(HHEditMeterAct target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails at bind time, and the
    // quoted field name appears in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HHEditMeterAct target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.progressBar = null;
  }
}
