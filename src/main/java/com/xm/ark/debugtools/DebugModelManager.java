/*
 * Holds debug models for the whole process in two independent stores: an ordered list filled by
 * addModel and read by getModels and openPage, and a tag-keyed map filled by register and read by
 * getModel. Nothing keeps the two in step, so clearModels empties only the list. A model reached
 * from the list can show its items on the second page only if it was also registered under its
 * tag. The single instance keeps the application context.
 */
package com.xm.ark.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DebugModelManager {

    private Context context;

    private List<DebugModel> models;
    private HashMap<Long, DebugModel> modelsByTag;

    private DebugModelManager(Context context) {
        // Keeping the application context lets the singleton outlive any Activity passed in; it
        // also means openPage always takes the non-Activity branch and adds
        // FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        models = new ArrayList<>();
        modelsByTag = new HashMap<>();
    }

    private volatile static DebugModelManager instance = null;

    /**
     * Double-checked locking on a volatile field; the context is used only by the first call, and
     * later calls ignore it.
     */
    public static DebugModelManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugModelManager.class) {
                if (instance == null) {
                    instance = new DebugModelManager(context);
                }
            }
        }
        DebugModelManager manager = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return manager;
    }

    public DebugModel getModel(long tag) {
        if (modelsByTag.containsKey(tag)) {
            DebugModel model = modelsByTag.get(tag);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return model;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * A second model with the same tag replaces the first, and the model must be non-null because
     * its tag is read.
     */
    public void register(DebugModel model) {
        modelsByTag.put(model.getDebugModelTag(), model);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * With exactly one listed model the grid is skipped and that model's page opens directly; with
     * zero, two or more models the grid page opens, and it is empty in the zero case.
     */
    public void openPage() {
        List<DebugModel> list = DebugModelManager.getInstance(context).getModels();
        if (list.size() == 1) {
            DebugToolSecondPageActivity.start(context, list.get(0));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            Intent intent = new Intent(context, DebugToolPageActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Returns the manager so calls can be chained; adding the same model twice lists it twice.
     */
    public DebugModelManager addModel(DebugModel model) {
        models.add(model);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this;
    }

    public List<DebugModel> getModels() {
        List<DebugModel> list = models;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return list;
    }

    /**
     * Only the list is cleared; tag registrations survive and getModel still finds them.
     */
    public DebugModelManager clearModels() {
        models.clear();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }
}
