// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh.layout.constant), whose old package
// no registry serves: the type only, as the code names it and uses none of its constants.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
}
