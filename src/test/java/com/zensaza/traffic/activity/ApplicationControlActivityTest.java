package com.zensaza.traffic.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.GsonParser;
import com.orhanobut.hawk.Hawk;

import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App lists: the control list's add button opens the list of installed apps; the app chosen there gets its traffic
 * limit and comes back to the control list, which removes it again in edit mode when it is checked (the saved list
 * goes without it).
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationControlActivityTest {

    private static final String MAPS = "com.example.maps";

    /**
     * Robolectric gives every framework object a field of its own (__robo_data__, the object's shadow) that an
     * object on a device does not have; Hawk's Gson is set to leave it out, as the app's own fields are all kept.
     */
    @Before
    public void setUp() {
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                return field.getName().startsWith("__robo");
            }

            @Override
            public boolean shouldSkipClass(Class<?> type) {
                return false;
            }
        }).create();
        Hawk.init(RuntimeEnvironment.getApplication()).setParser(new GsonParser(gson)).build();
    }

    @Test
    public void addsTheChosenAppWithItsLimitAndRemovesItInEditMode() throws Exception {
        install(MAPS);
        ActivityController<ApplicationControlActivity> control =
                Robolectric.buildActivity(ApplicationControlActivity.class).setup();
        control.get().findViewById(R.id.add_button).performClick();
        Intent next = shadowOf(control.get()).getNextStartedActivity();
        ApplicationPackageListActivity list =
                Robolectric.buildActivity(ApplicationPackageListActivity.class, next).setup().get();

        RecyclerView apps = list.findViewById(R.id.recycler_view);
        int position = awaitApp(apps, MAPS);
        apps.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment limit = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(" ");
        ((EditText) limit.getDialog().findViewById(R.id.et_traffic_num)).setText("300");
        limit.getDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());

        control.pause().resume();
        RecyclerView controlled = control.get().findViewById(R.id.recycler_view);
        layout(controlled);
        assertEquals(1, controlled.getAdapter().getItemCount());
        View item = controlled.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(MAPS, ((TextView) item.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("300 MB", ((TextView) item.findViewById(R.id.tv_app_traffic)).getText().toString());

        control.get().findViewById(R.id.edit_button).performClick();
        layout(controlled);
        controlled.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check).performClick();
        control.get().findViewById(R.id.edit_button).performClick();

        List<ApplicationPackAgeBean> saved = Hawk.get("");
        assertTrue(saved.isEmpty());
        assertEquals(5, shadowOf(control.get()).getResultCode());
        assertTrue(control.get().isFinishing());
    }

    /** Turned while the limit dialog is up, the list comes back without it: which app it was for is not kept. */
    @Test
    public void theLimitDialogGoesWhenTheListIsRecreated() throws Exception {
        install(MAPS);
        ActivityController<ApplicationPackageListActivity> list =
                Robolectric.buildActivity(ApplicationPackageListActivity.class).setup();
        RecyclerView apps = list.get().findViewById(R.id.recycler_view);
        apps.findViewHolderForAdapterPosition(awaitApp(apps, MAPS)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        list.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(list.get().getSupportFragmentManager().findFragmentByTag(" "));
    }

    /** Left before its apps are loaded (the loading held at the package manager), the list's loading ends cleanly. */
    @Test
    public void leavingTheListBeforeItsAppsAreLoadedDoesNotCrash() throws Exception {
        Field lock = ShadowPackageManager.class.getDeclaredField("lock");
        lock.setAccessible(true);
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread loading;
        synchronized (lock.get(null)) {
            ActivityController<ApplicationPackageListActivity> list =
                    Robolectric.buildActivity(ApplicationPackageListActivity.class).setup();
            loading = ReflectionHelpers.getField(list.get(), "loadThread");
            loading.setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
            list.pause().stop().destroy();
        }
        loading.join(10_000);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /** An app with no label of its own, like most: its package name stands as its name. */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = 10123;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Waits for the list's loading thread, and answers the position of the app with this name. */
    private static int awaitApp(RecyclerView apps, String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            layout(apps);
            for (int i = 0; i < apps.getChildCount(); i++) {
                TextView label = apps.getChildAt(i).findViewById(R.id.tv_app_name);
                if (name.contentEquals(label.getText())) {
                    return apps.getChildAdapterPosition(apps.getChildAt(i));
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError(name + " is not listed");
    }

    private static void layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
