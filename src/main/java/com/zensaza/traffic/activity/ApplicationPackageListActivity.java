/*
 * Lists the installed packages and lets the user attach a traffic value to one of them, saving it
 * into a list kept in Hawk. Package info is loaded into packages on a background thread. A message
 * with what = 1 then lets the Handler put that list into the adapter on the main thread. Tapping a
 * row opens AppTrafficSetDialog for that bean. Its callback parses the entered text as a float,
 * returns the bean in the result intent with code 2, merges it into the stored list by application
 * uid and closes the screen.
 */
package com.zensaza.traffic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.PackageInfoUtils;
import com.zensaza.traffic.adapter.ApplicationPackageAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationPackListBinding;
import com.zensaza.traffic.dialog.AppTrafficSetDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplicationPackageListActivity extends AbstractActivity<ActivityApplicationPackListBinding>
{

    private ApplicationPackageAdapter adapter;
    /**
     * Kept for the loader thread, which needs a Context to query the installed packages.
     */
    private Context context;
    /**
     * Filled only by the loader thread, and handed to the adapter once the Handler receives
     * message 1.
     */
    private List<ApplicationPackAgeBean> packages = new ArrayList<>();
    /**
     * Non-null once loading has started, so a second loader is not started for the same activity.
     */
    private Thread loadThread;
    private AppTrafficSetDialog trafficDialog;

    @Override
    protected void initView()
    {
        context = this;
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.titleView.setText(StringDecoder.decode(""));
        loadPackages();
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected ActivityApplicationPackListBinding createBinding(@NonNull LayoutInflater layoutInflater)
    {
        return ActivityApplicationPackListBinding.inflate(layoutInflater);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view)
    {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadPackages()
    {
        if (adapter == null)
        {
            adapter = new ApplicationPackageAdapter();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        if (loadThread == null)
        {
            loadThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Copies the returned collection into a new list before walking it.
                    List<PackageInfo> infos = new ArrayList<>(PackageInfoUtils.getInstalledPackages(context));
                    for (int i = 0; i < infos.size(); i++)
                    {
                        ApplicationPackAgeBean bean = new ApplicationPackAgeBean();
                        bean.setPackageInfo(infos.get(i));
                        packages.add(bean);
                    }
                    // Passes the result to the Handler so that the adapter is updated on the main
                    // thread rather than on this worker.
                    handler.sendEmptyMessage(1);
                    Thread.currentThread().interrupt();
                }
            });
            loadThread.start();
        }

        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Built with the no-argument constructor during field setup, so it binds to the looper of the
     * thread that creates the activity, which is the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 1)
            {
                // Reads packages only after the loader has finished adding to it, since the
                // message is sent after the loop ends.
                adapter.setList(packages);
            }
        }
    };

    private void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position)
    {
        if (trafficDialog == null)
        {
            trafficDialog = new AppTrafficSetDialog();
        }
        // The same dialog instance is reused across taps, and its listener and bean are set again
        // on each tap.
        trafficDialog.setListener(this::saveTraffic);
        trafficDialog.show(getSupportFragmentManager(), " ");
        trafficDialog.setAppBean(this.adapter.getData().get(position));
    }

    private void saveTraffic(String s, ApplicationPackAgeBean packAgeBean)
    {
        Intent intent = new Intent();
        // Float.valueOf throws NumberFormatException for non-numeric text, and it does so before
        // anything is stored.
        packAgeBean.setTraffic(Float.valueOf(s));
        intent.putExtra(StringDecoder.decode(""), packAgeBean);
        setResult(2, intent);
        // Merges into the stored list by uid: a match updates that entry's info and traffic, and
        // otherwise the bean goes to the front. Example: with stored uids [1010, 1020], a bean
        // with uid 1020 updates the second entry, while uid 1030 yields [1030, 1010, 1020].
        if (Hawk.contains(StringDecoder.decode("")))
        {
            boolean isAdd = false;
            List<ApplicationPackAgeBean> packAgeBeans = Hawk.get(StringDecoder.decode(""));
            for (int i = 0; i < packAgeBeans.size(); i++)
            {
                // Every entry with a matching uid is updated, because the loop does not stop at
                // the first hit.
                if (packAgeBeans.get(i).getApplicationInfo().uid == packAgeBean.getApplicationInfo().uid)
                {
                    isAdd = true;
                    packAgeBeans.get(i).setApplicationInfo(packAgeBean.getApplicationInfo());
                    packAgeBeans.get(i).setTraffic(packAgeBean.getTraffic());
                }
            }
            if (!isAdd)
            {
                packAgeBeans.add(0, packAgeBean);
            }
            Hawk.put(StringDecoder.decode(""), packAgeBeans);
        } else
        {
            // With nothing stored yet, a one-element list starts the entry.
            List<ApplicationPackAgeBean> list = new ArrayList<>();
            list.add(packAgeBean);
            Hawk.put(StringDecoder.decode(""), list);
        }
        // Dismisses the dialog first, then finishes, returning to the caller with result 2 and the
        // bean.
        trafficDialog.dismiss();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops the loader reference, and the loader loop itself does not check the interrupt
        // flag.
        if (loadThread != null)
        {
            loadThread.interrupt();
            loadThread = null;
        }
    }
}
