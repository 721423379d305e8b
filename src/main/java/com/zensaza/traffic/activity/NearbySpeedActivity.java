/*
 * Shows a list of nearby speed entries in a RecyclerView, with a back button that finishes the
 * activity. start launches it from any Context, and onCreate sets the dark status bar mode and
 * fills the list.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.NearbySpeedAdapter;
import com.zensaza.traffic.bean.NearbySpeedBean;

/**
 * 功能：&lt;附近测速&gt;
 */
public class NearbySpeedActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, NearbySpeedActivity.class);
        context.startActivity(starter);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_speed);

        StatusBarUtils.setStatusBarDarkMode(this, false);

        View backBtn = findViewById(R.id.back_btn_flow);
        backBtn.setOnClickListener(v -> onBackClick(v));

        // The list comes from NearbySpeedBean.getRandomSpeeds once per onCreate, and no layout
        // manager is set in this code.
        NearbySpeedAdapter adapter = new NearbySpeedAdapter(NearbySpeedBean.getRandomSpeeds());
        RecyclerView recyclerView = findViewById(R.id.nearbySpeedRw);
        recyclerView.setAdapter(adapter);
    }
}
