/*
 * NestedScrollView that decides for itself whether to take over a drag. It adds up absolute
 * horizontal and vertical finger movement since ACTION_DOWN. It claims the gesture only when the
 * drag is mainly vertical, has passed the touch slop, is allowed by needScroll, and the view can
 * still scroll in the drag direction. setNeedScroll can switch this off. Any change in the first
 * child's measured height switches it back on.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {

    private float lastX;
    private float lastY;
    private float totalDeltaX;
    private float totalDeltaY;
    private int touchSlop;
    /**
     * Gate for interception. It starts as true, is cleared only through setNeedScroll, and is set
     * true again by onMeasure when the child height changes.
     */
    private boolean needScroll = true;
    private int childHeight;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Context appContext = context.getApplicationContext();
        // The scaled touch slop is in pixels for the current density and is the minimum total
        // vertical travel before a drag may be intercepted.
        touchSlop = ViewConfiguration.get(appContext).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts the accumulated distances from zero, so earlier gestures do
                // not count toward the slop.
                totalDeltaX = totalDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // The direction comes from this single step only, while the slop and the
                // vertical-versus-horizontal test use the totals.
                float deltaY = y - lastY;
                totalDeltaX += Math.abs(x - lastX);
                totalDeltaY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // Example with slop 8 and moves of (2,5) then (1,4): totals are X=3 and Y=9. Y is
                // above X and at least 8, so a downward step (deltaY > 0) is intercepted if the
                // content can still scroll up.
                if (totalDeltaX < totalDeltaY && totalDeltaY >= touchSlop && needScroll) {
                    if (canScrollVertically(-1) && deltaY > 0) {
                        intercept = true;
                    } else if (canScrollVertically(1) && deltaY < 0) {
                        intercept = true;
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // Move events always return here without calling super, so NestedScrollView's own
                // move interception never runs. Only down and other actions fall through to super.
                return intercept;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount > 0) {
            View view = getChildAt(0);
            // Only the first child is measured against the cached height, matching the
            // single-child layout NestedScrollView expects.
            int myHeight = view.getMeasuredHeight();
            //子视图高度变化时重新允许滚动
            if(myHeight != childHeight){
                childHeight = myHeight;
                needScroll = true;
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Passing false stops all interception of move events until the child's measured height next
     * changes.
     */
    public void setNeedScroll(boolean needScroll) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.needScroll = needScroll;
    }
}
