/*
 * Contract for a banner item: createView builds the item view, then onBind fills it for a
 * position.
 */
package com.quavafen.stepaward.base.view.MZBanner;

import android.content.Context;
import android.view.View;

/**
 * 功能描述：viewHolder接口
 */
public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
