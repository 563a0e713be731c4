/*
 * Base for chat-style message screens: it wires the keyboard bar to the recycler list and leaves
 * sending, item clicks, the last position and keyboard reactions to subclasses. Text from the send
 * button, recorded voice paths, and image paths from the picker (10001) or camera (368) results
 * are all handed to the abstract send methods. While the screen is in the foreground it is
 * registered with MessageListBuilder; it unregisters and stops voice playback when the screen
 * leaves. mKeyBoard must already be bound when initViews calls bindKeyboard.
 */
package pacs.app.galmenix.com.conslulation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.picker.PhotoPicker;
import com.zhihu.matisse.Matisse;

import io.github.memfis19.annca.Annca;
import io.github.memfis19.annca.internal.configuration.AnncaConfiguration;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuLayout;
import pacs.app.galmenix.com.conslulation.reply.sender.ReplyMessageFactory;
import pacs.app.galmenix.com.media.voice.VoicePlayer;
import pacs.app.galmenix.com.message.HHMessageAdapter;
import pacs.app.galmenix.com.message.MessageListBuilder;
import pacs.app.galmenix.com.message.SendCallback;
import pacs.app.galmenix.com.message.widget.HHMessageKeyboard;
import pacs.app.galmenix.com.message.widget.funcView.FuncViewItem;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;

import sj.keyboard.widget.FuncLayout;

public abstract class HHMessageAct extends HHRecyclerAct<HHMessageAdapter, HHDataController> implements SendCallback {

    protected HHDetailMenuLayout mDetailMenu;
    /**
     * Injected by HHMessageAct_ViewBinding from keyboard_bar and set back to null on unbind.
     */
    protected HHMessageKeyboard mKeyBoard;
    protected ReplyMessageFactory replySender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause and onDestroy means only the
        // foreground screen receives MessageListBuilder callbacks.
        MessageListBuilder.registeBindListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageListBuilder.unRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing voice message when the screen leaves the foreground.
        VoicePlayer.getInstance(this).stop();
        MessageListBuilder.unRegister();
    }

    @Override
    public void finish() {
        // Also stops playback when the screen finishes, even before onPause runs.
        VoicePlayer.getInstance(this).stop();
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhconsulation_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindKeyboard();
        // Child clicks and long clicks are passed to the subclass with their adapter position.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemChildClick(view, position);
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemChildLongClickListener() {
            @Override
            public void onSimpleItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                onItemChildLongClick(view, position);
            }
        });
        // Any scroll state change, including the start of a drag, collapses the keyboard and
        // notifies the subclass.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mKeyBoard.reset();
                onKeyboardChanged();
            }
        });
    }

    protected abstract void onItemChildClick(View view, int position);

    protected abstract void onItemChildLongClick(View view, int position);

    private void bindKeyboard() {
        mKeyBoard.bindActivity(this);
        // When the input box resizes, for example as the soft keyboard opens, the list scrolls to
        // the bottom.
        mKeyBoard.getEtChat().setOnSizeChangedListener((w, h, oldW, oldH) -> onSizeChanged(w, h, oldW, oldH));
        // The send button sends whatever text is in the input box (no empty check is made here);
        // a finished recording is sent as a voice message by its file path.
        mKeyBoard.getBtnSend().setOnClickListener(v -> onRetryClick(v));
        // Opening a function panel scrolls to the latest message; closing it does nothing.
        mKeyBoard.addOnFuncKeyBoardListener(new FuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int i) {
                scrollToBottomDelayed();
            }

            @Override
            public void OnFuncClose() {
            }
        });
        mKeyBoard.dismissListener = () -> onKeyboardChanged();
        mKeyBoard.voiceListener = path -> sendVoice(path);
    }

    private void onSizeChanged(int w, int h, int oldW, int oldH) {
        scrollToBottomDelayed();
    }

    private void onRetryClick(View view) {
        sendText(mKeyBoard.getEtChat().getText().toString());
    }

    protected void resetKeyboard() {
        mKeyBoard.reset();
        onKeyboardChanged();
    }

    protected abstract void onKeyboardChanged();

    private void scrollToBottom() {
        mRecyclerView.scrollToPosition(getLastPosition());
    }

    protected void scrollToBottomDelayed() {
        // Posting with a 10 ms delay lets the current layout pass finish before scrolling to
        // getLastPosition().
        mRecyclerView.postDelayed(() -> scrollToBottom(), 10);
    }

    protected abstract int getLastPosition();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored; for RESULT_OK, data is assumed to be non-null.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // Picker results are read through Matisse and sent with isCamer false.
            case 10001: {
                ArrayList<String> imageList = (ArrayList<String>) Matisse.obtainPathResult(data);
                sendImages(imageList, false);
                break;
            }
            // Code 368 is the request code openCamera sets. A false "picker" extra marks a fresh
            // capture, so picker=true sends isCamer=false and picker=false sends isCamer=true.
            case 368: {
                boolean picker = data.getBooleanExtra("picker", false);
                ArrayList<String> imageList = data.getStringArrayListExtra("io.memfis19.annca.camera_video_file_path");
                sendImages(imageList, !picker);
                break;
            }
        }
    }

    protected abstract void sendImages(ArrayList<String> imageList, boolean isCamer);

    protected abstract void sendText(String text);

    protected abstract void sendVoice(String path);

    protected void onFuncItemClick(FuncViewItem item) {
        // Names other than "carmer" and "photo" are ignored.
        switch (item.name) {
            case "carmer":
                openCamera();
                break;
            case "photo":
                PhotoPicker.picker(this);
                break;
        }
    }

    private void openCamera() {
        AnncaConfiguration.Builder builder = new AnncaConfiguration.Builder(this, 368);
        builder.setMediaQuality(14);
        // Without camera permission an alert is shown and the camera is not launched; no
        // permission request is made here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            AppUtils.Permissions.alert(this, R.string.hh_permission_camera);
        } else {
            new Annca(builder.build()).launchCamera();
        }
    }
}
