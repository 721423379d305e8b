/*
 * Shows the user's saved list of applications, lets the user mark and delete entries, and opens
 * the picker screen to add more. The list is read from Hawk into packages both when the view is
 * built and on each resume, so entries saved by the picker show up on return. The edit button
 * toggles a mode. Entering it flags every row as editable. Leaving it drops the selected rows from
 * packages, writes packages back to Hawk, sets result code 5 and closes the screen.
 */
package com.zensaza.traffic.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.ApplicationControlAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationControlBinding;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplicationControlActivity extends AbstractActivity<ActivityApplicationControlBinding>
{

    /**
     * Toggled by onEditClick: false means the next tap enters edit mode, and true means the next
     * tap saves and closes.
     */
    private boolean editMode = false;
    /**
     * Working list of stored beans, and the list that gets written back to Hawk when edit mode
     * ends.
     */
    private List<ApplicationPackAgeBean> packages = new ArrayList<>();

    private ApplicationControlAdapter adapter;

    @Override
    protected void initView()
    {
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        // Reuses an existing adapter if the view is built again.
        if (adapter == null)
        {
            adapter = new ApplicationControlAdapter();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // With no stored entry, packages stays empty and the list shows no rows.
        if (Hawk.contains(StringDecoder.decode("")))
        {
            List<ApplicationPackAgeBean> beans = Hawk.get(StringDecoder.decode(""));
            packages.addAll(beans);
        }
        adapter.setList(packages);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        binding.addButton.setOnClickListener(this::onAddClick);
        binding.editButton.setOnClickListener(this::onEditClick);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected ActivityApplicationControlBinding createBinding(@NonNull LayoutInflater layoutInflater)
    {
        return ActivityApplicationControlBinding.inflate(layoutInflater);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes only after initView has created the adapter.
        if (adapter != null)
        {

            if (Hawk.contains(StringDecoder.decode("")))
            {

                List<ApplicationPackAgeBean> beans = Hawk.get(StringDecoder.decode(""));
                StringDecoder.decode("");
                String sizeText = "" + beans.size();
                // Cleared before adding so that repeated resumes do not duplicate entries, while
                // the adapter is given the list just read rather than packages.
                packages.clear();
                packages.addAll(beans);
                adapter.setList(beans);
            }
        }
    }

    private void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position)
    {
        // Only taps on the check icon flip a row's selection, and the flag lives on the bean, so
        // it survives the row being rebound.
        if (view.getId() == R.id.iv_check)
        {
            this.adapter.getData().get(position).setSelect(!this.adapter.getData().get(position).isSelect());
            this.adapter.notifyItemChanged(position);
        }
    }

    @SensorsDataInstrumented
    private void onAddClick(View view)
    {
        Intent intent = new Intent(this, ApplicationPackageListActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view)
    {
        // Closes without writing anything to Hawk, since only leaving edit mode saves.
        setResult(5);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEditClick(View view)
    {
        editMode = !editMode;
        if (editMode)
        {
            for (int i = 0; i < adapter.getData().size(); i++)
            {
                adapter.getData().get(i).setEdit(true);
            }
            adapter.notifyDataSetChanged();
            binding.editButton.setText(StringDecoder.decode(""));
        } else
        {
            for (int i = 0; i < adapter.getData().size(); i++)
            {
                adapter.getData().get(i).setEdit(false);
            }
            // Selection is read from the adapter rows and the removal is applied to packages, and
            // List.remove matches the bean by equals.
            for (int i = 0; i < adapter.getData().size(); i++)
            {
                if (adapter.getData().get(i).isSelect())
                {
                    packages.remove(adapter.getData().get(i));
                }
            }
            // Stores the shortened packages in Hawk, then closes with result code 5 in the same
            // way as the confirm button.
            Hawk.put(StringDecoder.decode(""), packages);
            adapter.notifyDataSetChanged();
            setResult(5);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
