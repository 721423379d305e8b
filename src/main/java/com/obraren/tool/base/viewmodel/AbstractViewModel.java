package com.obraren.tool.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * 页面 ViewModel 的基类
 */
public abstract class AbstractViewModel extends ViewModel {
}
