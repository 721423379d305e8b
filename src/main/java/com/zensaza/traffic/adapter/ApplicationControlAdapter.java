/*
 * Binds each ApplicationPackAgeBean to item_application_control through BaseQuickAdapter. Icon and
 * label come from the bean's ApplicationInfo via PackageManager, and the traffic value fills the
 * app_traffic_limit format string. The check view appears only in edit mode, with its selected
 * state taken from the bean.
 */
package com.zensaza.traffic.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

/**
 * 流量管控的应用列表：图标、名称、流量上限；编辑时显示选择框
 */
public class ApplicationControlAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {

    public ApplicationControlAdapter() {
        super(R.layout.item_application_control);
        // Taps on the check view go to the adapter's child click listener, which the host sets.
        addChildClickViewIds(R.id.iv_check);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ApplicationPackAgeBean bean) {
        ApplicationInfo info = bean.getApplicationInfo();
        // Without ApplicationInfo, icon and name are skipped; traffic and check state are still
        // bound.
        if (info != null) {
            PackageManager pm = getContext().getPackageManager();
            holder.setImageDrawable(R.id.iv_app_img, info.loadIcon(pm));
            holder.setText(R.id.tv_app_name, info.loadLabel(pm));
        }
        holder.setText(R.id.tv_app_traffic, getContext().getString(R.string.app_traffic_limit, bean.getTraffic()));
        holder.getView(R.id.iv_check).setVisibility(bean.isEdit() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_check).setSelected(bean.isSelect());
    }
}
