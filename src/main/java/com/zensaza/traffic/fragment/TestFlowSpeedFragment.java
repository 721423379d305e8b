/*
 * Runs a network speed test on demand and shows live and final results. The start button toggles
 * between starting a new SpeedTester and stopping the running one. The tester reports ping through
 * showResult and periodic speed pairs through the listener. The listener updates the dashboard and
 * text views and appends each sample to downloadSpeeds and uploadSpeeds. When the test finishes,
 * showFinalResult charts the samples, labels the network type and builds an evaluation text from
 * the average download sample and the last ping value.
 */
package com.zensaza.traffic.fragment;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import androidx.core.content.ContextCompat;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.AppInfoUtils;
import com.zensaza.traffic.activity.CoverageMapActivity;
import com.zensaza.traffic.activity.NearbySpeedActivity;
import com.zensaza.traffic.databinding.FragmentTestFlowSpeedBinding;
import com.zensaza.traffic.util.speed.SpeedTester;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileSizeFormatter;

@Route(path = "/traffic/TestFlowSpeedFragment")
public class TestFlowSpeedFragment extends BaseFragment {

    protected FragmentTestFlowSpeedBinding binding;
    /**
     * True while a test runs. It is cleared by a stop click or by onFinish, and it decides what
     * the start button does next.
     */
    boolean testing = false;
    private SpeedTester speedTester;
    /**
     * Ping value truncated to an int, used for the ping part of the evaluation. It starts at 200
     * before any ping arrives, and a failed ping sets it to 460, which falls in the highest
     * bucket.
     */
    private int lastSpeedValue = 200;
    private Handler handler;

    /**
     * One entry per progress report, after conversion in onProgress. Both lists are cleared in
     * onStart, so they hold only the current run.
     */
    private ArrayList<Float> downloadSpeeds = new ArrayList<>();
    private ArrayList<Float> uploadSpeeds = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void resetResults() {
        binding.startTestButton.setText(StringDecoder.decode(""));
        binding.dashboardSpeedText.setText(StringDecoder.decode(""));
        binding.downloadSpeedText.setText(StringDecoder.decode(""));
        binding.uploadSpeedText.setText(StringDecoder.decode(""));
        binding.pingText.setText(StringDecoder.decode(""));
    }

    /**
     * Sums in double to limit rounding error; for example, [10, 20] gives 15. An empty list gives
     * 0/0, which is NaN, so callers check the size first.
     */
    private static float average (List<Float> listNumbers) {
        int count = listNumbers.size();
        double total = 0;
        for (float number : listNumbers) {
            total += number;
        }
        return (float) (total / count);
    }

    private void updateSpeedViews(Long downSpeed, Long uploadSpeed) {
        // The views are left unchanged only when both values are -1.
        if (downSpeed != -1L || uploadSpeed != -1L) {
            String[] dv = FileSizeFormatter.formatFileSize(downSpeed);
            binding.downloadSpeedText.setText(dv[0] + StringDecoder.decode(""));
            binding.dashboardSpeedText.setText(dv[0] + StringDecoder.decode(""));
            // Converts the first value with *8/1024/128, so 32768 gives 2.0. The dashboard
            // receives half of that, which here is 1.0.
            double speedMBytePerSecond = (downSpeed * 8L / 1024D / 128D);
            binding.speedDashboard.setCurScale((float) speedMBytePerSecond / 2.0F);

            String[] sv = FileSizeFormatter.formatFileSize(uploadSpeed);
            binding.uploadSpeedText.setText(sv[0] + StringDecoder.decode(""));
        }
    }

    /**
     * A null result is treated as a failed ping: a toast is shown and the fallback 460 is stored.
     * Any other string is parsed as a double, so a non-numeric value throws NumberFormatException.
     * The stored value is truncated, so "23.7" becomes 23.
     */
    private void showResult(final String str) {
        if (str == null) {
            Toast.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            binding.pingText.setText(StringDecoder.decode(""));
            lastSpeedValue = 460;
        } else {
            String result = FileSizeFormatter.formatNumber(Double.parseDouble(str), 0);
            binding.pingText.setText(result + StringDecoder.decode(""));
            lastSpeedValue = (int) Double.parseDouble(str);
        }
    }

    private void resetButtonText() {
        binding.startTestButton.setText(StringDecoder.decode(""));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showFinalResult() {
        binding.startTestButton.setText(StringDecoder.decode(""));
        // The chart is filled even when the lists are empty, before the size check below.
        binding.speedChart.setData(downloadSpeeds, uploadSpeeds);

        // When the active network is neither LTE nor Wi-Fi, the network type text keeps its
        // previous value.
        if (isOnLte()) {
            binding.networkTypeText.setText(StringDecoder.decode(""));
        } else if (isWifiConnected()) {
            binding.networkTypeText.setText(StringDecoder.decode(""));
        }

        if (downloadSpeeds.size() == 0 || uploadSpeeds.size() == 0) {
            return;
        }
        String str1 = StringDecoder.decode("");
        String netSpeedStr = StringDecoder.decode("");

        // The average of the converted download samples; for example, samples 25 and 35 give 30,
        // which is the top LTE bucket.
        float downSpeedAvg = average(downloadSpeeds);

        if (isOnLte()) {

            if (downSpeedAvg >= 30) {
                str1 = StringDecoder.decode("");
            } else if (downSpeedAvg >= 20 && downSpeedAvg < 30) {
                str1 = StringDecoder.decode("");
            } else if (downSpeedAvg >= 5 && downSpeedAvg < 20) {
                str1 = StringDecoder.decode("");
            } else if (downSpeedAvg < 5)  {
                str1 = StringDecoder.decode("");
            }
        }

        // LTE needs an active mobile network and Wi-Fi needs an active Wi-Fi network, so at most
        // one of the two blocks changes str1. On any other network, str1 keeps its default.
        if (isWifiConnected()) {
            if (downSpeedAvg >= 200) {
                str1 = StringDecoder.decode("");
            } else if (downSpeedAvg >= 99 && downSpeedAvg < 200) {
                str1 = StringDecoder.decode("");
            } else if (downSpeedAvg >= 20 && downSpeedAvg < 99){
                str1 = StringDecoder.decode("");
            } else if (downSpeedAvg < 20){
                str1 = StringDecoder.decode("");
            }
        }

        // Ping buckets: values below 60, 60–99, 100–199 and 200–299 each map to their own text,
        // and 300 or more, including the failure value 460, goes to the last branch. For example,
        // 75 selects the second branch.
        if (lastSpeedValue < 60) {
            netSpeedStr =  StringDecoder.decode("");
        } else if (lastSpeedValue >= 60 && lastSpeedValue < 100) {
            netSpeedStr = StringDecoder.decode("");
        } else if (lastSpeedValue >= 100 && lastSpeedValue < 200) {
            netSpeedStr = StringDecoder.decode("");
        } else if (lastSpeedValue >= 200 && lastSpeedValue < 300) {
            netSpeedStr =  StringDecoder.decode("");
        } else {
            netSpeedStr = StringDecoder.decode("");
        }
        binding.evaluationText.setText(StringDecoder.decode("") + str1 + StringDecoder.decode("") + netSpeedStr);
    }

    protected void initView() {
        // The coverage map button is hidden when the app info string equals a decoded constant.
        if (binding.coverageMapButton != null && AppInfoUtils.getAppInfo(getContext()).equals(StringDecoder.decode("")) ) {
            binding.coverageMapButton.setVisibility(View.GONE);
        }

        binding.nearbySpeedButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NearbySpeedActivity.start(requireContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.coverageMapButton.setOnClickListener(v -> {
            onCoverageMapClick(v);
        });

        binding.speedDashboard.reset();
        binding.startTestButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A second click while testing stops the tester and resets the dashboard. Any
                // partial samples are kept until the next onStart clears them.
                if (testing) {
                    testing = false;
                    if (speedTester != null) {
                        speedTester.stop();
                    }
                    resetButtonText();
                    binding.speedDashboard.reset();
                } else {
                    testing = true;
                    resetResults();

                    binding.speedDashboard.reset();
                    startSpeedTest();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @SensorsDataInstrumented
    private void onCoverageMapClick(View v) {
        CoverageMapActivity.start(requireContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Protected so subclasses can supply their own binding. The container is not used, so the view
     * is inflated without a parent.
     */
    protected FragmentTestFlowSpeedBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentTestFlowSpeedBinding.inflate(inflater);
    }

    /**
     * Any previous tester is stopped before a new one is built, so two testers never append to the
     * same sample lists.
     */
    public void startSpeedTest() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (speedTester != null) {
            speedTester.stop();
        }

        speedTester = new SpeedTester.SpeedTestBuilder()
                .setPingCallback(pingRes -> showResult(pingRes))
                .setSpeedListener(new SpeedTester.SpeedTestListener() {
                    @Override
                    public void onProgress(long speedBits, long speedBytes)
                    {
                        // Each report is shown first and then stored in the converted form; for
                        // example, 16384 is stored as 1.0.
                        updateSpeedViews(speedBits, speedBytes);

                        // 字节/秒 换算为 Mbps
                        float speedBitsMBit = speedBits * 8.0F / 1024 / 128;
                        float speedBytesMBit = speedBytes * 8.0F / 1024 / 128;
                        downloadSpeeds.add(speedBitsMBit);
                        uploadSpeeds.add(speedBytesMBit);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onFinish(long speedBits, long speedBytes) {

                        // The final pair updates the views but is not added to the sample lists.
                        // After that, testing is cleared so the next click starts a new test.
                        updateSpeedViews(speedBits, speedBytes);
                        testing = false;
                        showFinalResult();
                        binding.speedDashboard.complete();
                    }

                    @Override
                    public void onStart() {
                        downloadSpeeds.clear();
                        uploadSpeeds.clear();
                    }
                })
                .setReportInterval(100)
                .setTestDuration(2000L)
                .build();
        speedTester.start();
    }

    /**
     * Returns true only when the active network is mobile and the telephony network type is LTE.
     * No active network gives false.
     */
    public boolean isOnLte() {
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(getActivity(), ConnectivityManager.class);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager telephonyManager = ContextCompat.getSystemService(getActivity(), TelephonyManager.class);
                if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the active network is connected and is of the Wi-Fi type.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(getActivity(), ConnectivityManager.class);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }

        return false;
    }

    @Override
    public void initData() {
    }
}
