package com.xm.ark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏：返回按钮、标题、右侧菜单区
 */
public class CommonActionBar extends RelativeLayout {

    private final ImageView backButton;
    private final TextView title;
    private final TextView menu;
    private final LinearLayout menuContainer;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    /**
     * All children are created here, so the final fields are set before any getter can run; attrs
     * goes only to RelativeLayout and is not read for the bar's own settings.
     */
    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        // MATCH_PARENT height makes the back button's touch area span the bar vertically, with
        // CENTER keeping the icon unscaled in the middle.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backButton, backParams);

        title = new TextView(context);
        title.setSingleLine(true);
        // The single-int setTextSize uses scaled pixels (sp), so the title follows the user's font
        // size setting.
        title.setTextSize(17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered against the whole bar rather than the space between the side views, so the
        // title stays in the middle whatever their widths.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);

        menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(LinearLayout.HORIZONTAL);
        menuContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        addView(menuContainer, menuParams);

        menu = new TextView(context);
        // The menu TextView is the container's first child, so views added to the container later
        // appear to its right.
        menuContainer.addView(menu, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMenu() {
        return menu;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ViewGroup getMenuContainer() {
        return menuContainer;
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
