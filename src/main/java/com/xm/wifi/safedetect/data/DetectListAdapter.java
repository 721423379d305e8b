/*
 * Lists detection items and, unless built as already detected, walks through them on the main
 * looper so that one row at a time shows progress. setItems replaces the shared items list and
 * schedules the first step. Each detect call finishes the previous row, marks the current one
 * detecting, tells OnDetectListener, and posts the next call. onBindViewHolder turns each item's
 * state into which of the progress and done views is visible.
 */
package com.xm.wifi.safedetect.data;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.wifi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全检测列表：逐项检测（等待 0、检测中 1、完成 2），每检测一项通知页面
 */
public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.ViewHolder> {

    public static final int STATE_WAITING = 0;
    public static final int STATE_DETECTING = 1;
    public static final int STATE_DONE = 2;
    /** 每一项的检测时长 */
    private static final long STEP_MILLIS = 300L;

    private final boolean detected;
    private final OnDetectListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DetectItem> items = new ArrayList<>();

    /**
     * @param detected 已检测过：各项直接显示完成，不再检测
     */
    public DetectListAdapter(boolean detected, OnDetectListener listener) {
        this.detected = detected;
        this.listener = listener;
    }

    public List<DetectItem> getItems() {
        return items;
    }

    public void setItems(List<DetectItem> newItems) {
        // Cancels any pending step of an earlier run, so an old chain cannot keep indexing into
        // the replaced list.
        handler.removeCallbacksAndMessages(null);
        items.clear();
        items.addAll(newItems);
        // In detected mode every row goes straight to done and no listener call happens; an empty
        // list starts no run either.
        if (detected) {
            for (DetectItem item : items) {
                item.setState(STATE_DONE);
            }
        } else if (!items.isEmpty()) {
            handler.postDelayed(() -> {
                listener.onStartDetect();
                detect(0);
            }, STEP_MILLIS);
        }
        notifyDataSetChanged();
    }

    private void detect(int position) {
        // For three items the calls are detect(0) through detect(3); the last one only marks row 2
        // done and returns.
        if (position > 0) {
            items.get(position - 1).setState(STATE_DONE);
            notifyItemChanged(position - 1);
        }
        if (position == items.size()) {
            return;
        }
        DetectItem item = items.get(position);
        item.setState(STATE_DETECTING);
        notifyItemChanged(position);
        listener.onProgressUpdate(position, item.getTitle());
        // Steps are STEP_MILLIS apart after the first delay, so three items finish about 1200 ms
        // after setItems: start at 300, then 600, 900 and 1200.
        handler.postDelayed(() -> detect(position + 1), STEP_MILLIS);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safe_detect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DetectItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // Waiting rows show neither view; only a detecting row shows progress and only a done row
        // shows the done view.
        holder.progress.setVisibility(item.getState() == STATE_DETECTING ? View.VISIBLE : View.GONE);
        holder.done.setVisibility(item.getState() == STATE_DONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View progress;
        final View done;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.detect_item_title);
            progress = itemView.findViewById(R.id.detect_item_progress);
            done = itemView.findViewById(R.id.detect_item_done);
        }
    }

    public interface OnDetectListener {

        void onStartDetect();

        void onProgressUpdate(int position, String title);
    }
}
