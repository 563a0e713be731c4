// Stand-in for XEditText (com.xw.repo.XEditText), not served: an EditText that, once given a separator and a
// pattern of group lengths, shows what is typed or set in those groups joined by the separator
// (pattern {4,4,4,4,4} and " ": "6222 0201 2345 6789"); getTextTrimmed() gives the text without them.
package com.xw.repo;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

public class XEditText extends AppCompatEditText {
    private String separator = "";
    private int[] pattern;
    private boolean formatting;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * Unlike XEditText, this stub reads no custom attributes from attrs and adds no clear button,
     * so the separator and pattern can only be set from code.
     */
    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    public void setSeparator(String separator) {
        this.separator = separator == null ? "" : separator;
        allowSeparator();
        format(getText());
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        allowSeparator();
    }

    /** A number field keeps its separator: digits and the separator are the accepted keys. */
    private void allowSeparator() {
        if (separator != null && !separator.isEmpty()
                && (getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
            setKeyListener(DigitsKeyListener.getInstance("0123456789" + separator));
        }
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        format(getText());
    }

    /** Sets the text, formatted with the separator and pattern. */
    public void setTextEx(CharSequence text) {
        setText(text);
        if (getText() != null) format(getText());
    }

    /** The text with the separators taken out, trimmed. */
    public String getTextTrimmed() {
        return strip(getText() == null ? "" : getText().toString()).trim();
    }

    private String strip(String text) {
        return separator.isEmpty() ? text : text.replace(separator, "");
    }

    private void format(Editable s) {
        if (formatting || s == null || separator.isEmpty() || pattern == null || pattern.length == 0) return;
        String current = s.toString();
        int cursor = getSelectionEnd() < 0 ? current.length() : getSelectionEnd();
        int plainBeforeCursor = strip(current.substring(0, Math.min(cursor, current.length()))).length();
        String plain = strip(current);
        StringBuilder out = new StringBuilder();
        int groupEnd = 0;
        int group = 0;
        int newCursor = -1;
        for (int i = 0; i < plain.length(); i++) {
            if (group < pattern.length && i == groupEnd + pattern[group]) {
                groupEnd += pattern[group];
                group++;
                if (group < pattern.length) out.append(separator);
            }
            if (i == plainBeforeCursor) newCursor = out.length();
            out.append(plain.charAt(i));
        }
        if (newCursor < 0) newCursor = out.length();
        String formatted = out.toString();
        if (TextUtils.equals(formatted, current)) return;
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        setSelection(Math.min(newCursor, getText().length()));
    }
}
