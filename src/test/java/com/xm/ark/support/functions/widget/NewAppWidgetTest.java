package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.ImageView;

import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app widget: an update shows the views of the widget view generator that the app sets at its start. */
@RunWith(RobolectricTestRunner.class)
public class NewAppWidgetTest {

    @Test
    public void anUpdateShowsTheGeneratorsViews() {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // placed with its initial (empty) layout, the widget is updated by its provider
        int widgetId = manager.createWidget(NewAppWidget.class, R.layout.new_app_widget);

        View view = manager.getViewFor(widgetId);
        ImageView part1 = view.findViewById(R.id.iv_part_1);
        assertNotNull(part1);
        assertNotNull(part1.getDrawable());
        assertNotNull(view.findViewById(R.id.tv_title_2));
    }
}
