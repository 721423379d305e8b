/*
 * Welfare page that inflates the layout given by getLayoutId and wires two entries: sign opens
 * SignActivity and video reward opens VideoDialogRewardActivity. Subclasses change only the
 * layout, through getLayoutId.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.module.dialog.videoReward.VideoDialogRewardActivity;
import com.quavafen.stepaward.module.sign.SignActivity;

/**
 * 福利页
 */
public class FuLiFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        view.findViewById(R.id.fuli_sign).setOnClickListener(v -> startActivity(new Intent(getActivity(), SignActivity.class)));
        // The intent carries no extras, so VideoDialogRewardActivity requests with zeros and shows
        // its credited text rather than a coin count.
        view.findViewById(R.id.fuli_video_reward).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), VideoDialogRewardActivity.class)));
        return view;
    }

    /** 页面布局：福利页的入口（签到、视频奖励）都在其中 */
    protected int getLayoutId() {
        return R.layout.fragment_fuli;
    }

    @Override
    public void initData() {
    }
}
