/*
 * Shows every model in the shared manager's list as a two-column grid, reading the list once when
 * the activity is created.
 */
package com.xm.ark.debugtools;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.debugtools.adapter.DebugToolPageAdapter;
import com.xm.ark.debugtools.model.DebugModel;

import java.util.List;

public class DebugToolPageActivity extends AppCompatActivity {
    protected DebugToolPageAdapter adapter;
    private RecyclerView recyclerView;

    //初始化View、加载数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_tool_page);


        // Reads the list, not the tag map, so only models added with addModel appear here.
        final List<DebugModel> models = DebugModelManager.getInstance(this).getModels();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DebugToolPageAdapter();
        recyclerView.setAdapter(adapter);

        //绑定数据
        adapter.setData(models);

        adapter.notifyDataSetChanged();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
