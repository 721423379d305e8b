/*
 * Drives a home-screen widget layout from one lazily created object that serves both as view
 * generator and as updater through BaseWidgetView. getGenerator and getWidgetUpdater return that
 * same object, so every caller shares its context and current widgetData. bindViews fills the
 * layout's text and image slots from a WidgetData, building default data on first use, and
 * attaches a click intent to the root container. updateWidget swaps in new data and then asks the
 * base class to re-render with the stored context. WidgetData has a private constructor that
 * copies its fields from a Builder.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 描述: app widget demo
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    /**
     * Created by the first getInstance call and reused for every later call, so all callers share
     * one widgetData.
     */
    private static DemoWidgetViewController instance;
    /**
     * Stays null until updateWidget sets it or bindViews fills it with the defaults from
     * createWidgetData.
     */
    private WidgetData widgetData;

    /**
     * Always an application context, because getInstance is the only caller of the private
     * constructor and passes getApplicationContext().
     */
    private Context context;

    private DemoWidgetViewController(Context context) {
        this.context = context;
    }

    /**
     * Returns the same object as getWidgetUpdater; the context is only used when this call creates
     * the instance.
     */
    public static IWidgetViewGenerator getGenerator(Context context) {
        return getInstance(context);
    }

    public static IWidgetUpdater getWidgetUpdater(Context context) {
        return getInstance(context);
    }

    /**
     * Default content: two fixed mipmap icons plus decoded strings for both titles, temperatures,
     * weather texts and the air field.
     */
    private WidgetData createWidgetData() {
        return new Builder()
                .icon1Res(R.mipmap.energy_bottle)
                .icon2Res(R.mipmap.icon_jindou)
                .part1Title(StringDecoder.decode(""))
                .part2Title(StringDecoder.decode(""))
                .temp1(StringDecoder.decode(""))
                .temp2(StringDecoder.decode(""))
                .weather1(StringDecoder.decode(""))
                .weather2(StringDecoder.decode(""))
                .air(StringDecoder.decode(""))
                .build();
    }

    /**
     * The first context wins; a later call with another context gets the existing instance
     * unchanged.
     */
    private static BaseWidgetView getInstance(Context context) {
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected void bindViews(RemoteViews remoteViews) {
        // Lazy default so the first render has content even when updateWidget was never called.
        if (widgetData == null) {
            widgetData = createWidgetData();
        }
        remoteViews.setTextViewText(R.id.tv_title_1, widgetData.part1Title);
        remoteViews.setTextViewText(R.id.tv_title_2, widgetData.part2Title);
        remoteViews.setImageViewResource(R.id.iv_part_1, widgetData.icon1Res);
        remoteViews.setImageViewResource(R.id.iv_part_2, widgetData.icon2Res);
        remoteViews.setTextViewText(R.id.tv_temp_1, widgetData.temp1);
        remoteViews.setTextViewText(R.id.tv_weather_1, widgetData.weather1);
        remoteViews.setTextViewText(R.id.tv_temp_2, widgetData.temp2);
        remoteViews.setTextViewText(R.id.tv_weather_2, widgetData.weather2);
        remoteViews.setTextViewText(R.id.tv_air, widgetData.air);

        // The intent is rebuilt on every bind and fires when the root container is tapped.
        PendingIntent pendingIntent = generateDefaultClickPendingIntent(context);
        remoteViews.setOnClickPendingIntent(R.id.fl_root, pendingIntent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_cus_widget_2;
    }

    /**
     * Fields left unset stay null for the strings and 0 for the icon resources, and WidgetData
     * copies them as they are.
     */
    public static final class Builder {

        private String part1Title;

        private String part2Title;

        private String temp1;

        private String temp2;

        private String weather1;

        private String weather2;

        private String air;

        private int icon1Res;
        private int icon2Res;

        public Builder icon1Res(int value) {
            icon1Res = value;
            return this;
        }


        public Builder icon2Res(int value) {
            icon2Res = value;
            return this;
        }

        public Builder part1Title(String value) {
            part1Title = value;
            return this;
        }

        public Builder part2Title(String value) {
            part2Title = value;
            return this;
        }

        public Builder temp1(String value) {
            temp1 = value;
            return this;
        }

        public Builder temp2(String value) {
            temp2 = value;
            return this;
        }

        public Builder weather1(String value) {
            weather1 = value;
            return this;
        }

        public Builder weather2(String value) {
            weather2 = value;
            return this;
        }

        public Builder air(String value) {
            air = value;
            return this;
        }


        /**
         * Each call snapshots the current builder values into a new WidgetData, so later setter
         * calls on the builder do not change objects already built.
         */
        public WidgetData build() {
            return new WidgetData(this);
        }
    }


    @Override
    public void onDisable(Context context_, int code) {
        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + code;
    }

    @Override
    public void onEnable(Context context_, int code) {
        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + code;
    }

    /**
     * Anything that is not a WidgetData throws ClassCastException here; null is accepted and makes
     * the next bindViews fall back to the defaults. The data must be stored before
     * notifyWidgetDataChange, which leads to the re-render.
     */
    @Override
    public void updateWidget(Object widgetData) {
        this.widgetData = (WidgetData) widgetData;
        notifyWidgetDataChange(context);
    }


    public static class WidgetData {
        private String part1Title;

        private String part2Title;

        private String temp1;

        private String temp2;

        private String weather1;

        private String weather2;

        private String air;

        private int icon1Res;

        private int icon2Res;

        /**
         * Plain field-by-field copy of the builder's values.
         */
        private WidgetData(Builder builder) {
            part1Title = builder.part1Title;
            part2Title = builder.part2Title;
            temp1 = builder.temp1;
            temp2 = builder.temp2;
            weather1 = builder.weather1;
            weather2 = builder.weather2;
            air = builder.air;
            icon1Res = builder.icon1Res;
            icon2Res = builder.icon2Res;
        }
    }
}
