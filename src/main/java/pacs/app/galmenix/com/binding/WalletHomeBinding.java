/*
 * Gives typed access to the views of the hh_wallet_home_layout screen and holds the
 * WalletHomeViewModel they are bound to. The static inflate and bind factories hand off to
 * ViewDataBinding for that layout id. setViewModel is abstract, so the concrete binding decides
 * how the model is stored and when the views refresh.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.widget.HHBroadcastView;
import pacs.app.galmenix.com.user.wallet.WalletHomeViewModel;

public abstract class WalletHomeBinding extends ViewDataBinding {
    public final Button withdrawButton;
    public final HHBroadcastView broadcastView;
    public final Button rechargeButton;
    public final TextView balanceText;
    public final Button historyButton;
    public final TextView pointsText;
    public final Button settingsButton;
    public final Toolbar toolbar;
    @Bindable
    protected WalletHomeViewModel mViewModel;

    /**
     * The views arrive already located by the subclass, which also picks _localFieldCount, the
     * number of observed slots.
     */
    protected WalletHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button withdrawButton, HHBroadcastView broadcastView, Button rechargeButton
        , TextView balanceText, Button historyButton, TextView pointsText, Button settingsButton
        , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.withdrawButton = withdrawButton;
        this.broadcastView = broadcastView;
        this.rechargeButton = rechargeButton;
        this.balanceText = balanceText;
        this.historyButton = historyButton;
        this.pointsText = pointsText;
        this.settingsButton = settingsButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(WalletHomeViewModel viewModel);

    public WalletHomeViewModel getViewModel() {
        return mViewModel;
    }

    public static WalletHomeBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot) {
        // Uses the default component and defers to the overload below, which does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletHomeBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot,
                                            Object component) {
        // Inflates the wallet screen into root and attaches it only when attachToRoot is true.
        return ViewDataBinding.<WalletHomeBinding>inflateInternal(inflater, R.layout.hh_wallet_home_layout, root, attachToRoot, component);
    }

    public static WalletHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletHomeBinding inflate(LayoutInflater inflater,
                                            Object component) {
        // Without a parent, the screen is not attached and gets no layout params from a container,
        // so the caller must add it.
        return ViewDataBinding.<WalletHomeBinding>inflateInternal(inflater, R.layout.hh_wallet_home_layout, null, false, component);
    }

    public static WalletHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletHomeBinding bind(View view, Object component) {
        // Wraps an existing view of this layout rather than inflating a new one.
        return (WalletHomeBinding)bind(component, view, R.layout.hh_wallet_home_layout);
    }
}
