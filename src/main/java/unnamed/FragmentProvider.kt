/*
 * Declares an ARouter service that is first given a Context and then builds BaseFragment instances
 * chosen by a string tag.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.quavafen.stepaward.base.fragment.BaseFragment

interface FragmentProvider : IProvider {
    fun initialize(context: Context)
    fun createFragment(tag: String): BaseFragment
}
