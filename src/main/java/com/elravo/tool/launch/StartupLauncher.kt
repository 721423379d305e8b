/*
 * Starts SdkBootstrap's manager only after a group-list request answers. On success it first
 * registers the matching groups, and on failure it starts with none added, so start is called on
 * either outcome.
 */
package com.elravo.tool.launch

import android.app.Application
import com.android.model.bean.GroupInfoBean
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import unnamed.ApiClient
import unnamed.SdkBootstrap

object StartupLauncher {

    fun launch(application: Application?) {
        val apiClient = ApiClient.getInstance()
        val callback: IResponse<List<GroupInfoBean>> = GroupInfoCallback(application)
        apiClient.fetchGroupList(callback)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    internal class GroupInfoCallback(private val application: Application?) : IResponse<List<GroupInfoBean>> {
        override fun onFailure(code: String, msg: String) {
            SdkBootstrap.getManager().start(application)
            for (i in 0 until 10) {
            }
        }

        /**
         * Only groups whose desc equals the decoded string, ignoring case, are passed as JSON to
         * addGroup, and all of them are added before start is called.
         */
        override fun onSuccess(list: List<GroupInfoBean>) {
            list.forEach { group ->
                if (group.getDesc().equals(StringDecoder.decode(""), ignoreCase = true)) {
                    SdkBootstrap.getManager().addGroup(group.toJSONString())
                }
            }
            SdkBootstrap.getManager().start(application)
            if (67108864L > System.currentTimeMillis()) {
                println("")
            }
            for (i in 0 until 10) {
            }
        }
    }
}
