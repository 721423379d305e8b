/*
 * Models one page of the debug menu. Creating a page gives it a unique tag and registers it with
 * DebugModelManager. Items are added to it by chaining appendItem. onClick runs the page's own
 * action if it has one, and otherwise opens DebugToolSecondPageActivity to list the items.
 */
package com.xm.ark.debugtools.model;

import android.content.Context;

import com.xm.ark.debugtools.DebugModelManager;
import com.xm.ark.debugtools.DebugToolSecondPageActivity;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 调试菜单中的一页：标题与页内各项；带点击动作的页点击时执行动作，否则打开二级页显示各项
 */
public class DebugModel {

    /**
     * Shared counter across all instances, so tags are unique within the process and start at 1.
     */
    private static final AtomicLong TAGS = new AtomicLong(1);

    public String showTitle;
    /**
     * The tag is taken when the object is created, so each page gets the next number in creation
     * order.
     */
    private final long debugModelTag = TAGS.getAndIncrement();
    private final List<DebugModelItem> debugModelItems = new ArrayList<>();
    private IDebugModelClick click;

    public interface IDebugModelClick {
        void onClick();
    }

    public static DebugModel newDebugModel(Context context, String showTitle) {
        DebugModel model = new DebugModel();
        model.showTitle = showTitle;
        // Registration happens inside the factory, so a page made this way is registered before
        // the caller adds items or a click action.
        DebugModelManager.getInstance(context).register(model);
        return model;
    }

    public static DebugModel newDebugModel(Context context, String showTitle, IDebugModelClick click) {
        DebugModel model = newDebugModel(context, showTitle);
        // The click action is set after registration, so the manager already holds the page when
        // its click is attached.
        model.click = click;
        return model;
    }

    public DebugModel appendItem(DebugModelItem item) {
        // Returns this so calls can be chained, for example
        // newDebugModel(...).appendItem(a).appendItem(b).
        debugModelItems.add(item);
        return this;
    }

    public long getDebugModelTag() {
        return debugModelTag;
    }

    public List<DebugModelItem> getDebugModelItems() {
        // Returns the page's own list, so changes made through it change the page.
        return debugModelItems;
    }

    public void onClick(Context context) {
        if (click != null) {
            // A page with a click action never opens the second page, even if it has items.
            click.onClick();
        } else {
            DebugToolSecondPageActivity.start(context, this);
        }
    }
}
