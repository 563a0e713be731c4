/*
 * Binds the form fragment's web view and progress bar from its root view to its fields, and clears
 * them on unbind.
 */
package pacs.app.galmenix.com.conslulation.meter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHMeterFragment_ViewBinding implements Unbinder {
  private HHMeterFragment target;

  public HHMeterFragment_ViewBinding(HHMeterFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails at bind time, and the quoted field name appears in
    // the message.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HHMeterFragment target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.progressBar = null;
  }
}
