/*
 * Base fragment that inflates its layout once, reuses it, and runs onLazyLoad when its view exists
 * and it is marked visible to the user. The first onCreateView inflates the layout and calls
 * initView; later calls hand the cached view to onViewReused. initData runs in onActivityCreated.
 * onCreateView sets isViewCreated and setUserVisibleHint sets isUserVisible, and both call
 * tryLazyLoad, so whichever comes second triggers the load. isViewCreated is never reset, so
 * onLazyLoad can run again on each later onCreateView or on each true hint.
 */
package pacs.app.galmenix.com.uikit;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;

public abstract class HHFragment extends Fragment {
    protected KProgressHUD progressHud;
    private View contentView;
    public String tag;
    protected boolean isUserVisible;
    protected boolean isViewCreated;

    public HHFragment() {
        // tag holds the subclass's simple name and prefixes its log lines.
        this.tag = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        isViewCreated = true;
        if (contentView == null) {
            // attachToRoot is false because the caller adds the returned view to the container.
            contentView = inflater.inflate(getLayoutId(), container, false);
            initView(contentView);
        } else {
            onViewReused(contentView);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        Logger.e(tag + "onCreateView end");
        tryLazyLoad();
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.e("onAttach");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.e("onActivityCreated");
        // This runs after onCreateView, so initData can use the views prepared in initView.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isUserVisible = true;
            // The lazy load is tried each time the fragment becomes visible, not only the first
            // time.
            tryLazyLoad();
        } else {
            isUserVisible = false;
        }
    }

    protected void tryLazyLoad() {
        if (isViewCreated && isUserVisible) {
            onLazyLoad();
        }
    }

    protected void showProgress() {
        if (progressHud == null) {
            createProgressHud();
        }
        // Clears any label left from an earlier use, since the overlay object is kept between
        // shows.
        progressHud.setLabel(null);
        progressHud.show();
    }

    private void createProgressHud() {
        progressHud = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
    }

    protected void dismissProgress() {
        if (progressHud != null) {
            // Unlike the activity helper, this keeps the overlay for reuse.
            progressHud.dismiss();
        }
    }

    protected void showToast(String msg) {
        // Skipped when the fragment has no context, such as when it is detached.
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected void onViewReused(View view) {

    }

    public void clearView() {

    }

    protected void onLazyLoad() {

    }
}
