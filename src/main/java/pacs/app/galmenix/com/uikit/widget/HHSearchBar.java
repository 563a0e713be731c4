/*
 * A search field whose button appears only while the field holds text, passing the query to an
 * optional SearchListener. On every text change the TextWatcher calls updateSearchState, which
 * shows or hides the button and swaps the field's background. A search starts from a button click,
 * wired by the generated binding, or from the keyboard's search action. Both paths go through
 * onSearch, which hands the raw text to searchListener if one is set.
 */
package pacs.app.galmenix.com.uikit.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pacs.app.galmenix.com.R;

public class HHSearchBar extends FrameLayout {

    @BindView(R.id.search_btn)
    Button mSearchBtn;
    @BindView(R.id.hh_search_edit)
    EditText mText;
    @BindView(R.id.search_main)
    View mSearchMain;

    public SearchListener searchListener;

    public HHSearchBar(Context context) {
        super(context);
        initView();
    }

    public HHSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.hh_search_bar_view, this);
        ButterKnife.bind(this);
        mText.setOnEditorActionListener(this::onEditorAction);
        mText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing a first character gives length 1 and shows the button; deleting
                // it gives 0 and hides the button again.
                boolean hasText = s.length() > 0;
                updateSearchState(hasText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * On an empty field the search action is consumed and does nothing. With text present, the
     * search runs and false is returned, so the framework still applies its default handling.
     */
    private boolean onEditorAction(TextView view, int actionID, KeyEvent event) {
        boolean processed = false;
        if (actionID == EditorInfo.IME_ACTION_SEARCH) {
            if (hasText()) {
                onSearch();
            } else {
                processed = true;
            }
        }
        return processed;
    }

    /**
     * This only makes the container able to take focus in touch mode; it does not move focus
     * itself.
     */
    public void removeFocus(){
        mSearchMain.setFocusableInTouchMode(true);
    }

    private void updateSearchState(boolean search) {
        mSearchBtn.setVisibility(search ? View.VISIBLE : View.GONE);
        mText.setBackgroundResource(search ? R.drawable.hh_white_corner_half_bg : R.drawable.hh_white_corner_back);
    }

    private boolean hasText() {
        return mText.getText().length() > 0;
    }

    @OnClick(R.id.search_btn)
    protected void onSearch() {
        if (searchListener != null) {
            searchListener.onSearch(mText.getText().toString());
        }
    }

    public void setHint(String hint) {
        mText.setHint(hint);
    }

    public interface SearchListener {
        void onSearch(String text);
    }
}
