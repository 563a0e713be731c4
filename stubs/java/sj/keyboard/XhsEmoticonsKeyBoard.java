// Stand-in for sj.keyboard.XhsEmoticonsKeyBoard (XhsEmoticonsKeyboard library): the chat input bar
// (voice/text switch, input box or hold-to-talk button, face, multimedia and send buttons) over a
// FuncLayout of function panels. The voice button swaps the input box for the talk button and back;
// face and multimedia open their panels (keys -1 and -2) in place of the soft keyboard and close them
// again; the send button replaces the multimedia button while there is text; back closes an open
// panel. Its views come from the layout view_keyboard_xhs.
package sj.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pacs.app.galmenix.com.R;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class XhsEmoticonsKeyBoard extends LinearLayout implements View.OnClickListener {
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPPS = -2;

    protected Context mContext;
    protected ImageView mBtnVoiceOrText;
    protected Button mBtnVoice;
    protected EmoticonsEditText mEtChat;
    protected ImageView mBtnFace;
    protected ImageView mBtnMultimedia;
    protected Button mBtnSend;
    protected FuncLayout mLyKvml;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_keyboard_xhs, this);
        mBtnVoiceOrText = findViewById(R.id.btn_voice_or_text);
        mBtnVoice = findViewById(R.id.btn_voice);
        mEtChat = findViewById(R.id.et_chat);
        mBtnFace = findViewById(R.id.btn_face);
        mBtnMultimedia = findViewById(R.id.btn_multimedia);
        mBtnSend = findViewById(R.id.btn_send);
        mLyKvml = findViewById(R.id.ly_kvml);

        mBtnVoiceOrText.setOnClickListener(this);
        mBtnFace.setOnClickListener(this);
        mBtnMultimedia.setOnClickListener(this);
        // Touching the input box goes back from a panel to the soft keyboard.
        mEtChat.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mLyKvml.getVisibility() == VISIBLE) {
                mLyKvml.hideAllFuncView();
            }
            return false;
        });
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = TextUtils.isEmpty(s);
                mBtnSend.setVisibility(empty ? GONE : VISIBLE);
                mBtnMultimedia.setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    /** Adds the multimedia panel's view. */
    public void addFuncView(View view) {
        mLyKvml.addFuncView(FUNC_TYPE_APPPS, view);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    public void setFuncViewHeight(int height) {
        mLyKvml.updateHeight(height);
    }

    /** True while the window is shrunk by a soft keyboard. */
    public boolean isSoftKeyboardPop() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int rootHeight = getRootView().getHeight();
        return rootHeight > 0 && rootHeight - visible.bottom > rootHeight / 4;
    }

    /** Opens the panel under key in place of the soft keyboard, or, when it is open, goes back to typing. */
    public void toggleFuncView(int key) {
        if (mLyKvml.getCurrentFuncKey() == key) {
            mLyKvml.hideAllFuncView();
            EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat);
        } else {
            showText();
            EmoticonsKeyboardUtils.closeSoftKeyboard(mEtChat);
            mLyKvml.showFuncView(key);
        }
    }

    private void showText() {
        mEtChat.setVisibility(VISIBLE);
        mBtnVoice.setVisibility(GONE);
    }

    /** Shows the voice or the keyboard icon, whichever switches away from the current input. */
    protected void checkVoice() {
        mBtnVoiceOrText.setImageResource(mBtnVoice.getVisibility() == VISIBLE
                ? android.R.drawable.ic_menu_edit : android.R.drawable.ic_btn_speak_now);
    }

    /** Closes the soft keyboard and any open panel. */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mLyKvml.hideAllFuncView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_voice_or_text) {
            if (mBtnVoice.getVisibility() == VISIBLE) {
                showText();
                EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat);
            } else {
                reset();
                mEtChat.setVisibility(GONE);
                mBtnVoice.setVisibility(VISIBLE);
            }
            checkVoice();
        } else if (id == R.id.btn_face) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        } else if (id == R.id.btn_multimedia) {
            toggleFuncView(FUNC_TYPE_APPPS);
        }
    }

    /** Back with a panel open closes it. */
    public void onBackKeyClick() {
        if (mLyKvml.getVisibility() == VISIBLE) {
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mLyKvml.getVisibility() == VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackKeyClick();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
