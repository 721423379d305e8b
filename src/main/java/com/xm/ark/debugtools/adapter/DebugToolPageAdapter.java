/*
 * RecyclerView adapter for the debug menu's first page. Each DebugModel becomes one full-width
 * TextView row showing its title, and tapping the row calls the model's onClick.
 */
package com.xm.ark.debugtools.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试菜单首页：每页一格，点击进入
 */
public class DebugToolPageAdapter extends RecyclerView.Adapter<DebugToolPageAdapter.ViewHolder> {

    private final List<DebugModel> data = new ArrayList<>();

    public void setData(List<DebugModel> models) {
        // The adapter copies the models into its own list, so later changes to the caller's list
        // do not reach it. A null argument leaves the list empty.
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are plain TextViews built in code, so no layout resource is involved. The width
        // matches the parent and the height wraps the text.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DebugModel model = data.get(position);
        holder.titleView.setText(model.showTitle);
        // Passes the clicked view's context so that the model can start an Activity from it.
        holder.titleView.setOnClickListener(v -> model.onClick(v.getContext()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        ViewHolder(TextView itemView) {
            super(itemView);
            titleView = itemView;
        }
    }
}
