/*
 * Shows a list of NearbySpeedBean rows, each with its rank as text and its speed formatted through
 * the nearby_speed_value string. The list is kept by reference, so a caller that changes it must
 * also notify the adapter.
 */
package com.zensaza.traffic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.NearbySpeedBean;

import java.util.List;

/**
 * The list of the nearby speed screen: one row a network, its rank and its speed.
 */
public class NearbySpeedAdapter extends RecyclerView.Adapter<NearbySpeedAdapter.Holder> {

    private final List<NearbySpeedBean> items;

    public NearbySpeedAdapter(List<NearbySpeedBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_speed, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NearbySpeedBean bean = items.get(position);
        // String.valueOf is needed because setText(int) would treat the rank as a string resource
        // id.
        holder.rank.setText(String.valueOf(bean.getRank()));
        // The float speed is a format argument, so its precision is set by the nearby_speed_value
        // pattern.
        holder.speed.setText(holder.itemView.getContext()
                .getString(R.string.nearby_speed_value, bean.getSpeedMbps()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView speed;

        Holder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.nearby_speed_rank);
            speed = itemView.findViewById(R.id.nearby_speed_value);
        }
    }
}
