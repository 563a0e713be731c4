/*
 * Wires HHAvChatAct's views and click handlers from its layout and clears them again. The
 * constructor looks up each view by id under the given root, which is the activity's decor view by
 * default, and stores it in the activity's package-visible fields. It attaches debouncing click
 * listeners that call the activity's handlers, and a missing view or a wrong type makes the lookup
 * throw. The clickable views are kept here so unbind can detach their listeners. unbind nulls
 * every field and listener it set, and a second call throws IllegalStateException.
 */
package pacs.app.galmenix.com.avchat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.avchat.wiget.HHAvCallProfileView;
import pacs.app.galmenix.com.avchat.wiget.HHAvConsulationInfoView;

public class HHAvChatAct_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private HHAvChatAct target;

    /**
     * Views that received click listeners, held only so unbind can remove them.
     */
    private View viewCancel;
    private View viewChange;
    private View viewVoice;
    private View viewAccept;
    private View viewRefuse;
    private View viewHandUp;

    public HHAvChatAct_ViewBinding(HHAvChatAct target) {
        // Uses the whole window as the search root, so every id below must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public HHAvChatAct_ViewBinding(final HHAvChatAct target, View source) {
        this.target = target;

        // Reused for each view that both fills a field and gets a listener; the reference is
        // copied into the matching view field before the next lookup.
        View view;
        target.mIncoming = Utils.findRequiredView(source, R.id.incoming_layout, "field 'mIncoming'");
        target.mChating = Utils.findRequiredView(source, R.id.chating_layout, "field 'mChating'");
        target.mChatingMenu = Utils.findRequiredView(source, R.id.bottom_control, "field 'mChatingMenu'");
        // Cancel is both stored as a Button and bound to onCancel; castView throws if the view
        // under that id is not a Button.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBtn' and method 'onCancel'");
        target.mCancelBtn = Utils.castView(view, R.id.cancel, "field 'mCancelBtn'", Button.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        target.mCallingBottom = Utils.findRequiredView(source, R.id.calling_bottom, "field 'mCallingBottom'");
        // findRequiredViewAsType both finds and type-checks, so the layout must hold an
        // HHAvCallProfileView under header_info.
        target.mProfile = Utils.findRequiredViewAsType(source, R.id.header_info, "field 'mProfile'", HHAvCallProfileView.class);
        view = Utils.findRequiredView(source, R.id.voice, "field 'mSwitchbtn' and method 'onSwitch2Audio'");
        target.mSwitchbtn = Utils.castView(view, R.id.voice, "field 'mSwitchbtn'", Button.class);
        viewVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitch2Audio();
            }
        });
        view = Utils.findRequiredView(source, R.id.change, "field 'mSwitchCamera' and method 'switchCamera'");
        target.mSwitchCamera = Utils.castView(view, R.id.change, "field 'mSwitchCamera'", Button.class);
        viewChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchCamera();
            }
        });
        target.mAudioUI = Utils.findRequiredView(source, R.id.audio_layout, "field 'mAudioUI'");
        target.mAudioName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'mAudioName'", TextView.class);
        target.mAudioIcon = Utils.findRequiredViewAsType(source, R.id.doctor_icon, "field 'mAudioIcon'", ImageView.class);
        target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.time_label, "field 'mTimeLabel'", TextView.class);
        target.mConsulationView = Utils.findRequiredViewAsType(source, R.id.consulation_detail, "field 'mConsulationView'", HHAvConsulationInfoView.class);
        // Accept, refuse and hang-up only get click handlers; the activity holds no field for
        // them.
        view = Utils.findRequiredView(source, R.id.accept, "method 'onAccept'");
        viewAccept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAccept();
            }
        });
        view = Utils.findRequiredView(source, R.id.refuse, "method 'onRefuse'");
        viewRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefuse();
            }
        });
        view = Utils.findRequiredView(source, R.id.hand_up, "method 'onHandUp'");
        viewHandUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHandUp();
            }
        });
    }

    @Override
    public void unbind() {
        HHAvChatAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so the check above rejects any later call.
        this.target = null;

        target.mIncoming = null;
        target.mChating = null;
        target.mChatingMenu = null;
        target.mCancelBtn = null;
        target.mCallingBottom = null;
        target.mProfile = null;
        target.mSwitchbtn = null;
        target.mSwitchCamera = null;
        target.mAudioUI = null;
        target.mAudioName = null;
        target.mAudioIcon = null;
        target.mTimeLabel = null;
        target.mConsulationView = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewVoice.setOnClickListener(null);
        viewVoice = null;
        viewChange.setOnClickListener(null);
        viewChange = null;
        viewAccept.setOnClickListener(null);
        viewAccept = null;
        viewRefuse.setOnClickListener(null);
        viewRefuse = null;
        viewHandUp.setOnClickListener(null);
        viewHandUp = null;
    }
}
