/*
 * Keeps an activity's content child sized to the area left visible when the soft keyboard opens.
 * The constructor registers a global layout listener on the first child of android.R.id.content.
 * On each layout pass, possiblyResizeChildOfContent compares the visible window frame with the
 * content view's measured height and sets the child's layout height. release removes the listener.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

public class SoftKeyboardResizer {
    /**
     * The constructor dereferences this at once, so the content view must already have a child
     * when the resizer is created.
     */
    private View childOfContent;
    /**
     * Starts at 0, so the first layout pass always runs the resize branch.
     */
    private int previousUsableHeight;
    private final FrameLayout contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public SoftKeyboardResizer(Activity activity) {
        //获取你整个布局的根部局，用于得到视图的高度
        contentView = activity.findViewById(android.R.id.content);
        childOfContent = contentView.getChildAt(0);
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // This is the child's own LayoutParams instance, so setting its height takes effect on
        // requestLayout. The cast relies on the child sitting in the FrameLayout content view.
        contentLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    /**
     * 重新调整跟布局的高度
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Skipping unchanged heights keeps the requestLayout below from resizing again on every
        // layout pass it causes.
        if (usableHeightNow != previousUsableHeight) {
            //当前界面视图的高度
            int usableHeightSansKeyboard = contentView.getMeasuredHeight();
            //计算视图的高度差
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap larger than a quarter of the content height counts as the keyboard being
            // shown. With content 2000 and visible 1200, the gap of 800 exceeds 500, so the height
            // becomes 1200, plus the status bar height on KitKat and later. A gap of 100 resets
            // the height to 2000.
            if (heightDifference > (usableHeightSansKeyboard/4)) {
                //软键盘弹起 计算能见高度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height=usableHeightSansKeyboard - heightDifference + StatusBarUtil.getStatusBarHeight(contentView.getResources());
                }else {
                    contentLayoutParams.height=usableHeightSansKeyboard - heightDifference;
                }
            }else {
                // 键盘被隐藏，设置跟布局的高度
                contentLayoutParams.height=usableHeightSansKeyboard;
            }
            childOfContent.requestLayout();
            previousUsableHeight = usableHeightNow;
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * 计算能见高度
     *
     * @return 能见高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the visible window frame, which shrinks when the keyboard covers part of the
        // window.
        int a = r.bottom - r.top;
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return a;
    }

    /**
     * 取消全局视图监听器
     */
    public void release(){
        // Setting the listener to null after removal makes a second call do nothing.
        if(globalLayoutListener != null){
            if(childOfContent != null) {
                childOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                globalLayoutListener = null;
            }
        }
        if (Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
