/*
 * Customises an emoticon keyboard widget for chat. It hides the face button and the function
 * panel, and turns the voice button into a voice-recording panel that asks for audio and storage
 * permissions. It also adds a grid of function items. The host must call bindActivity before the
 * voice panel is used, because the permission request and the recording popup both use that
 * activity. voiceListener must be set before the first recording, because the popup is created
 * once and keeps the listener it was given then. updateFuncsItem must run before the multimedia
 * button is clicked, because the panel height is computed from its item count.
 */
package pacs.app.galmenix.com.message.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.media.voice.VoicePlayer;
import pacs.app.galmenix.com.media.voice.widget.VoiceRecordPopup;
import pacs.app.galmenix.com.message.widget.funcView.FuncItemClickListener;
import pacs.app.galmenix.com.message.widget.funcView.FuncViewItem;
import pacs.app.galmenix.com.message.widget.funcView.HHKeyboardFuncView;
import pacs.app.galmenix.com.message.widget.funcView.HHKeyboardRecordView;
import pacs.app.galmenix.com.message.widget.funcView.RecordListener;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.utils.EmoticonsKeyboardUtils;


public class HHMessageKeyboard extends XhsEmoticonsKeyBoard {
    /**
     * Negative key under which the recording view is registered in the function-panel container,
     * so showRecordView can toggle it.
     */
    private static int voiceFuncIndex = -1 * 3;
    private VoiceRecordPopup voicePopup;
    public Activity activity;
    public VoiceRecordPopup.OnFinishListener voiceListener;
    private HHKeyboardFuncView funcView;
    public DismissListener dismissListener;

    /**
     * Order here matters: the face button is hidden, the panel is hidden, and the voice button is
     * rewired to the record view before that view is registered.
     */
    public HHMessageKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideFaceButton();
        hiddenKeyboard(View.GONE);
        mBtnVoiceOrText.setOnClickListener(v -> onVoiceButtonClick(v));
        initVoiceView();
        initIcons();
    }

    private void onVoiceButtonClick(View v) {
        showRecordView();
    }

    /**
     * 检查state, 改变语音与文字图片
     */
    @Override
    protected void checkVoice() {
        // Shows the keyboard icon while the soft keyboard is down and the voice icon while it is
        // up.
        if (!isSoftKeyboardPop()) {
            mBtnVoiceOrText.setImageResource(R.drawable.hh_keyboard_icon_key);
        } else {
            mBtnVoiceOrText.setImageResource(R.drawable.hh_keyboard_icon_voice);
        }
    }

    @Override
    public void reset() {
        super.reset();
        mBtnVoiceOrText.setImageResource(R.drawable.hh_keyboard_icon_voice);
    }

    private void initIcons() {
        mBtnMultimedia.setImageResource(R.drawable.hh_keyboard_icon_func);
        mBtnVoiceOrText.setImageResource(R.drawable.hh_keyboard_icon_voice);
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets the record view's own height after the toggle, since the multimedia panel sets a
     * different one; permissions are requested each time it is shown.
     */
    private void showRecordView() {
        toggleFuncView(voiceFuncIndex);
        setFuncViewHeight((int) getResources().getDimension(R.dimen.hh_record_view_height));
        requestRecordPermissions();
    }

    private void requestRecordPermissions() {
        requestPermissionsIfNeeded(new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
    }

    /**
     * Asks only for the permissions not already granted, and makes no request when all are
     * granted.
     */
    protected final void requestPermissionsIfNeeded(String[] permissions, int requestCode) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String p :
                permissions) {
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(mContext, p))
                deniedPermissions.add(p);
        }
        if (!deniedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
    }

    public void initVoiceView() {
        HHKeyboardRecordView v = new HHKeyboardRecordView(getContext());
        // Starting a recording stops any voice playback first; the popup then appears only if the
        // audio-permission check in AppUtils passes.
        v.listener = new RecordListener() {
            @Override
            public void onStart() {
                VoicePlayer.getInstance(mContext).stop();
                showVoicePopup();
            }

            @Override
            public void onStop() {

            }
        };
        mLyKvml.addFuncView(voiceFuncIndex, v);
    }


    /**
     * Handles only the face and multimedia buttons; the multimedia panel height is reset on each
     * toggle because the record view may have changed it.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_face) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        } else if (viewId == R.id.btn_multimedia) {
            toggleFuncView(FUNC_TYPE_APPPS);
            setFuncViewHeight(getFuncViewHeight());
        }
    }

    /**
     * Five or more items need two rows: for example, 5 items give twice the one-line height, and 4
     * items give one line.
     */
    private int getFuncViewHeight() {
        return (int) getResources().getDimension(R.dimen.hh_func_height_one_line) *
                (isSmallFuncSet() ? 1 : 2);
    }

    /**
     * Returns false while the recording popup is showing and true otherwise.
     */
    public boolean onKeyDown() {
        return !getVoicePopup().isShowing();
    }

    private void showVoicePopup() {
        if (AppUtils.Permissions.audio(getContext())) {
            getVoicePopup().show(this, true);
        }
    }

    private VoiceRecordPopup getVoicePopup() {
        if (null == voicePopup) {
            voicePopup = new VoiceRecordPopup(this.activity);
            voicePopup.finishListener = voiceListener;
        }
        return voicePopup;
    }

    private void hideFaceButton() {
        this.mBtnFace.setVisibility(GONE);
    }

    /**
     * The view and its listener are created only on the first call; later calls replace the items,
     * and the listener passed to them is not used.
     */
    public void updateFuncsItem(ArrayList<FuncViewItem> items, FuncItemClickListener listener) {
        if (null == funcView) {
            funcView = new HHKeyboardFuncView(getContext());
            funcView.listener = listener;
            this.addFuncView(funcView);
        }
        funcView.setData(items);
    }

    private boolean isSmallFuncSet() {
        return this.funcView.getDataSize() <= 4;
    }

    /**
     * Sets the given visibility value on the container that holds the function panels.
     */
    public void hiddenKeyboard(int gone) {
        ((ViewGroup) this.mLyKvml.getParent()).setVisibility(gone);
    }

    public void resumeEdit() {
        getEtChat().setText("");
    }

    private void openKeyboard() {
        EmoticonsKeyboardUtils.openSoftKeyboard(getEtChat());
    }

    /**
     * Opens the soft keyboard 100 ms later, on the view's handler, rather than at once.
     */
    public void openSoftKeyboard() {
        postDelayed(() -> {
            openKeyboard();
        }, 100);
    }

    /**
     * The dismiss listener, when one is set, is told after the base class has handled the back
     * key.
     */
    @Override
    public void onBackKeyClick() {
        super.onBackKeyClick();
        if (null != dismissListener)
            dismissListener.onDismiss();
    }

    public interface DismissListener {
        void onDismiss();
    }
}
