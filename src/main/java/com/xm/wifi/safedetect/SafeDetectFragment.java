/*
 * Drives the safety-detect screen. initView connects the view model, fills the list from the item
 * provider, starts ad loading and runs a pair of counter-rotating spinners for about ten seconds
 * before hiding the scan view. When the adapter reports a start through OnDetectListener, the
 * detect panel slides in, and 800 ms later the view model shows its feed ad. That ad starts the
 * chain whose end posts true to resultLive and switches to the result layout. Progress callbacks
 * from the adapter update the title and may scroll the list to its end through
 * ScrollPositionHelper.
 */
package com.xm.wifi.safedetect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.quavafen.stepaward.base.utils.ext.LiveSwitch;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.databinding.FragmentSafeDetectBinding;
import com.xm.wifi.fragment.BaseBindingFragment;
import com.xm.wifi.safedetect.data.DetectListAdapter;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AnalyticsTrackerKt;
import com.obraren.tool.utils.ThreadUtils2;

/**
 * SafeDetectFragment：安全检测页面Fragment
 * - 管理检测动画和结果展示
 * - 处理扫描动画状态
 */
@Route(path = "/wifi/SafetyDetectFragment")
public class SafeDetectFragment extends BaseBindingFragment<FragmentSafeDetectBinding> implements DetectListAdapter.OnDetectListener {
    // ViewModel
    private SafeDetectViewModel viewModel;
    // 列表适配器
    private DetectListAdapter adapter;
    /**
     * This flag is static, so all instances share it. When it is set, the next back press skips
     * the tracking event and clears the flag, so it suppresses exactly one event.
     */
    public static boolean skipBackPrompt;

    /**
     * 展示广告
     */
    private void releaseBannerAd() {
        // Runs 800 ms after onStartDetect and shows the feed ad only if loadAds has already
        // created its worker in initView.
        viewModel.releaseFeedAd();
    }

    /**
     * 配置检测列表
     */
    private void setupRecyclerView() {
        // The adapter gets this fragment as its listener, which is how onStartDetect and
        // onProgressUpdate are reached.
        adapter = new DetectListAdapter(false, this);
        binding.detectList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.detectList.setAdapter(adapter);
        // The list does not take part in nested scrolling with its parent, so it moves only
        // through the smooth scroll triggered in onProgressUpdate.
        binding.detectList.setNestedScrollingEnabled(false);
        binding.detectList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adding 4 dp above and below each row gives 8 dp between neighbouring rows and 4
                // dp at both ends of the list.
                outRect.top = SizeUtils.dp2px(4);
                outRect.bottom = SizeUtils.dp2px(4);
            }
        });
        // Rows come from the view model's provider, so every row starts in the waiting state.
        adapter.setItems(viewModel.getItemProvider().getItems());
    }

    /**
     * 启动旋转动画组：同时启动两个视图的反向旋转
     */
    private void startAnimations() {
        // Both animators use the same decoded property and identical timing, but one runs from 0
        // to 360 and the other from 0 to -360, so the two views turn in opposite directions.
        ObjectAnimator forwardRotation = ObjectAnimator.ofFloat(
                binding.rotateForward,
                StringDecoder.decode(""),
                new float[]{0f, 360.0f}
        );
        ObjectAnimator backwardRotation = ObjectAnimator.ofFloat(
                binding.rotateBackward,
                StringDecoder.decode(""),
                new float[]{0f, -360.0f}
        );
        forwardRotation.setDuration(1000);
        backwardRotation.setDuration(1000);
        // Nine repeats plus the first run give ten cycles of 1000 ms each, so the scan phase lasts
        // about 10 seconds before onAnimationEnd fires.
        forwardRotation.setRepeatCount(9);
        backwardRotation.setRepeatCount(9);
        forwardRotation.setInterpolator(new LinearInterpolator());
        backwardRotation.setInterpolator(new LinearInterpolator());
        forwardRotation.setRepeatMode(ValueAnimator.RESTART);
        backwardRotation.setRepeatMode(ValueAnimator.RESTART);
        // Only the forward animator has a listener. Its end also cancels the backward animator, so
        // both spinners stop together and the scan layout is hidden once.
        forwardRotation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 结束动画
                binding.rotateForward.clearAnimation();
                forwardRotation.cancel();
                forwardRotation.removeAllListeners();
                backwardRotation.cancel();
                backwardRotation.removeAllListeners();
                binding.rotateBackward.clearAnimation();
                // 隐藏扫描视图
                binding.scanLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        forwardRotation.start();
        backwardRotation.start();
    }

    /**
     * 展示结果
     */
    private void showResult(Boolean result) {
        // Only true switches from the detecting layout to the result layout, and false leaves both
        // unchanged. The view model posts true after the interstitial closes or fails to show.
        if (result) {
            binding.detectingLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStartDetect() {
        ARouterShellActivity.pageTag = StringDecoder.decode("");
        AnalyticsTrackerKt.trackSingleProperty(StringDecoder.decode(""));
        // The panel starts one full own height below its place (a Y delta of 1.0 relative to
        // itself) and slides up to 0 over 500 ms, while X stays at 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(500);
        binding.detectPanel.setVisibility(View.VISIBLE);
        binding.startPanel.setVisibility(View.GONE);
        // The live entry is only ever hidden here, so when the switch is open its visibility comes
        // from the layout.
        if (!LiveSwitch.isOpenLive()) {
            binding.liveEntry.setVisibility(View.GONE);
        }
        binding.detectPanel.startAnimation(translateAnimation);
        // Once the feed ad closes or fails, the view model moves on to the interstitial and then
        // to the result.
        ThreadUtils2.postDelayed(this::releaseBannerAd, 800L);
    }

    @Override
    protected FragmentSafeDetectBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        // Inflates without a parent, so the container argument is not used.
        return FragmentSafeDetectBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // pageTag is a static on ARouterShellActivity, and onBackPressed later passes it as the
        // event key.
        ARouterShellActivity.pageTag = StringDecoder.decode("");
        AnalyticsTrackerKt.trackSingleProperty(StringDecoder.decode(""));
        // The view model has to exist before setupRecyclerView and loadAds, because both read it.
        viewModel = obtainViewModel(this, SafeDetectViewModel.class);
        viewModel.getResultLive().observe(this, this::showResult);
        // 配置RecyclerView
        setupRecyclerView();
        // 加载广告
        viewModel.loadAds(binding.adContainer);
        // 启动动画
        startAnimations();
    }

    @Override
    public boolean onBackPressed() {
        if (!skipBackPrompt) {
            AnalyticsTrackerKt.trackPropertyPair(ARouterShellActivity.pageTag, StringDecoder.decode(""));
        } else {
            skipBackPrompt = false;
        }

        return super.onBackPressed();
    }

    @Override
    public void onProgressUpdate(int position, String title) {
        // The helper keeps only the first fully visible index it ever receives and scrolls to the
        // last row when progress reaches the row just after it. For example, with last visible 3
        // and six rows, progress 4 scrolls to row 5. Without a layout manager, the title is not
        // updated either.
        LinearLayoutManager layoutManager = (LinearLayoutManager)
                binding.detectList.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // 记录并滚动到列表末尾（如需要）
        ScrollPositionHelper.getInstance()
                .recordPosition(layoutManager.findLastCompletelyVisibleItemPosition())
                .scrollIfNeeded(position, binding.detectList, adapter.getItems().size());
        // 更新标题
        binding.detectTitle.setText(title);
    }

    /**
     * No data loading happens here; all setup is done in initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onRefresh() {
    }
}
