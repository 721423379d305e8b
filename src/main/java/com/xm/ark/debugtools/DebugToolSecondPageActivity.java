/*
 * Shows the items of one debug model on its own page. start() packs the model's title and tag into
 * the intent; onCreate reads them back and looks the model up by tag in the shared manager. It
 * then appends one view per item to a container, choosing the view class from the item type. An
 * empty title falls back to a default text, and the exit icon closes the page.
 */
package com.xm.ark.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.xm.ark.debugtools.view.ButtonItemView;
import com.xm.ark.debugtools.view.ChangeItemView;
import com.xm.ark.debugtools.view.CopyItemView;
import com.xm.ark.debugtools.view.EditItemView;
import com.xm.ark.debugtools.view.SwitchItemView;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class DebugToolSecondPageActivity extends AppCompatActivity {

    private TextView titleView;
    private ImageView exitButton;

    private String title;
    private long modelTag;
    private DebugModel model;
    private LinearLayout itemContainer;

    /**
     * Depends on initView having set titleView; a missing title extra gives null, which
     * TextUtils.isEmpty treats like an empty string, so the fallback text is shown.
     */
    private void initData() {
        if (TextUtils.isEmpty(title)) {
            titleView.setText(StringDecoder.decode(""));
        } else {
            titleView.setText(title);
        }
    }

    private void initView() {
        titleView = findViewById(R.id.tv_page_title);
        exitButton = findViewById(R.id.iv_exit);
        itemContainer = findViewById(R.id.ll_item_container);
    }

    /**
     * The item type decides both the view class and the cast, so an item must be the matching
     * subclass: an EDIT item that is not a DebugModelItemEdit throws ClassCastException. Views are
     * added in list order, and types without a case add nothing.
     */
    private void addItemViews(List<DebugModelItem> items) {
        for (DebugModelItem item : items) {
            switch (item.getItemType()) {
                case COPY: {
                    CopyItemView copyItemView = new CopyItemView(this);
                    copyItemView.bind((DebugModelItemCopyFac.DebugModelItemCopy) item);
                    itemContainer.addView(copyItemView);
                }
                break;
                case EDIT: {
                    EditItemView editItemView = new EditItemView(this);
                    editItemView.bind((DebugModelItemEditFac.DebugModelItemEdit) item);
                    itemContainer.addView(editItemView);
                }
                break;
                case SWITCH: {
                    SwitchItemView switchItemView = new SwitchItemView(this);
                    switchItemView.bind((DebugModelItemSwitchFac.DebugModelItemSwitch) item);
                    itemContainer.addView(switchItemView);
                }
                break;
                case CHANGE: {
                    ChangeItemView changeItemView = new ChangeItemView(this);
                    changeItemView.bind((DebugModelItemChangeFac.DebugModelItemChange) item);
                    itemContainer.addView(changeItemView);
                }
                break;
                case BUTTON: {
                    ButtonItemView buttonItemView = new ButtonItemView(this);
                    buttonItemView.bind((DebugModelItemButtonFac.DebugModelItemButton) item);
                    itemContainer.addView(buttonItemView);
                }
                break;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void bindListeners() {
        exitButton.setOnClickListener(this::onExitClick);
    }

    /**
     * Closes the page first, then reports the click to the SensorsData tracking helper.
     */
    @SensorsDataInstrumented
    private void onExitClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Passes only the tag, not the model, so the model must also be registered with the manager
     * under that tag, or the page opens with just a title. The two extra keys must match the ones
     * onCreate reads, and Android requires FLAG_ACTIVITY_NEW_TASK when starting from a
     * non-Activity context.
     */
    public static void start(Context context, DebugModel model) {
        Intent intent = new Intent(context, DebugToolSecondPageActivity.class);
        intent.putExtra(StringDecoder.decode(""), model.showTitle);
        intent.putExtra(StringDecoder.decode(""), model.getDebugModelTag());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    //初始化View、加载数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_tool_second_page);

        Intent intent = getIntent();
        // A missing tag extra defaults to 0, which is then looked up like any other tag.
        modelTag = intent.getLongExtra(StringDecoder.decode(""), 0);
        title = intent.getStringExtra(StringDecoder.decode(""));

        // initView must run first because initData and bindListeners use the views it finds.
        initView();
        initData();
        bindListeners();

        model = DebugModelManager.getInstance(this).getModel(modelTag);
        // An unknown tag or a model with no items leaves the container empty.
        if (model != null) {
            List<DebugModelItem> modelItems = model.getDebugModelItems();
            if (modelItems != null && modelItems.size() > 0) {
                addItemViews(modelItems);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
}
