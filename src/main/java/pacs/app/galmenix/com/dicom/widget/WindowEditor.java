/*
 * Builds an input form for window width and level that shows the current values as hints, and
 * turns the typed text into a WindowLevel. getView must be called before getInputConfig, because
 * it assigns the edit fields that getInputConfig reads.
 */
package pacs.app.galmenix.com.dicom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.WindowLevel;

public class WindowEditor {
    private Context context;
    private WindowLevel config;
    private EditText wwEdit;
    private EditText wlEdit;

    public WindowEditor(Context context, WindowLevel config) {
        this.config = config;
        this.context = context;
    }

    public View getView() {
        View v = LayoutInflater.from(context).inflate(R.layout.hh_dicom_edit_wc, null);
        wwEdit = (EditText) v.findViewById(R.id.edit_ww);
        wlEdit = (EditText) v.findViewById(R.id.edit_wl);
        updateHints();
        return v;
    }

    private void updateHints() {
        wwEdit.setHint("窗宽：" + config.width);
        wlEdit.setHint("窗位：" + config.level);
    }

    public WindowLevel getInputConfig() {
        String ww = wwEdit.getText().toString();
        String wl = wlEdit.getText().toString();
        // If either field is blank, the original config is returned unchanged; non-numeric text
        // makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(ww) || TextUtils.isEmpty(wl)) {
            return config;
        } else {
            return new WindowLevel(Integer.parseInt(ww), Integer.parseInt(wl));
        }
    }
}
