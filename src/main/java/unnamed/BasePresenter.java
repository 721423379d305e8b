/*
 * Stores the Context and view given at construction in protected fields for subclasses; nothing
 * here clears them.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.base.activity.BaseView;

/**
 * 持有页面与其 Context 的 Presenter
 */
public abstract class BasePresenter<V extends BaseView> implements Presenter {

    protected Context mContext;
    protected V mView;

    public BasePresenter(Context context, V view) {
        mContext = context;
        mView = view;
    }
}
