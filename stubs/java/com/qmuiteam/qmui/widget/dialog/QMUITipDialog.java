// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui.widget.dialog.QMUITipDialog), not served for the support
// library: a small dialog with a tip icon; icon type 1 is a loading spinner.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class QMUITipDialog extends Dialog {
    static final int ICON_TYPE_LOADING = 1;

    QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private int iconType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            FrameLayout box = new FrameLayout(context);
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.setBackgroundColor(0xcc000000);
            // Any other icon type leaves the box empty, while QMUI draws its success, failure and
            // info icons for types 2 to 4.
            if (iconType == ICON_TYPE_LOADING) box.addView(new ProgressBar(context));
            dialog.setContentView(box);
            if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }
    }
}
