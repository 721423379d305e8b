/*
 * Page for the user's own account. Buttons open login and settings, the withdraw button asks the
 * support service to launch its withdrawal screen, and a debug entry visible only in test mode
 * opens the ad SDK's permission dialog. initData fetches user info through the user service and
 * writes the coin count into the coin view.
 */
package com.quavafen.stepaward.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.tool.utils.DebugModeHelper;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.module.login.LoginActivity;
import com.quavafen.stepaward.module.setting.SettingActivity;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

/**
 * 我的页：金币、登录、设置、提现，调试模式下的调试工具
 */
public class MineFrag extends BaseFragment {

    private TextView coinView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        coinView = view.findViewById(R.id.mine_coin);
        view.findViewById(R.id.mine_login).setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));
        view.findViewById(R.id.mine_setting).setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingActivity.class)));
        view.findViewById(R.id.mine_withdraw).setOnClickListener(v ->
                ModuleService.getService(ISupportService.class).launchWithdrawActivity(getActivity()));
        View debug = view.findViewById(R.id.mine_debug);
        // Outside test mode the debug view stays GONE, so its click listener cannot be reached
        // there.
        debug.setVisibility(DebugModeHelper.isTestMode() ? View.VISIBLE : View.GONE);
        debug.setOnClickListener(v -> AdCoreManager.showPermissionDialog(getActivity()));
        return view;
    }

    @Override
    public void initData() {
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                // Skips the update when the fragment is no longer attached, because getString
                // needs a host, or when the response lacks coin data.
                if (isAdded() && userInfo != null && userInfo.getUserCoin() != null) {
                    coinView.setText(getString(R.string.mine_coin, userInfo.getUserCoin().getCoin()));
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
