/*
 * New-user red packet activity driven by a NewRedPacketViewModel. The open button asks the view
 * model to submit the red packet; when the reward result arrives, the text shows it, the open
 * button hides and the claim button appears. The claim button calls claimReward, and whenever
 * doneAnimLive emits, the guide is finished and the activity closes.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.quavafen.stepaward.R;

/**
 * 新人红包弹窗：拆开时向服务器领取红包，显示到账的奖励，收下后结束新人引导
 */
public class NewRedPacketDialog extends AppCompatActivity {

    private NewRedPacketViewModel viewModel;

    public static void start(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity context such as the
        // Application.
        context.startActivity(new Intent(context, NewRedPacketDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_red_packet);
        TextView rewardText = findViewById(R.id.red_packet_reward);
        View openButton = findViewById(R.id.red_packet_open);
        View claimButton = findViewById(R.id.red_packet_claim);
        // Obtained through ViewModelProvider, so the same view model and its live data survive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(NewRedPacketViewModel.class);

        viewModel.getRewardResultLive().observe(this, reward -> {
            // A null reward fills the string's placeholder with an empty string.
            rewardText.setText(getString(R.string.red_packet_reward, reward == null ? "" : reward.getReward()));
            openButton.setVisibility(View.GONE);
            claimButton.setVisibility(View.VISIBLE);
        });
        viewModel.getDoneAnimLive().observe(this, done -> {
            viewModel.finishGuide();
            finish();
        });

        openButton.setOnClickListener(v -> viewModel.submitRedPacket("", ""));
        claimButton.setOnClickListener(v -> viewModel.claimReward());
        // Closing this way skips finishGuide, unlike the doneAnimLive path.
        findViewById(R.id.red_packet_close).setOnClickListener(v -> finish());
    }
}
