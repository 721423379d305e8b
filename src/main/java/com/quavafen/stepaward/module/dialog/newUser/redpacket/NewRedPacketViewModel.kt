/*
 * Holds the state of the new-user red packet dialog as Live values, each kept private and exposed
 * through a read-only getter so views can observe it but not write it. The option passed to
 * onOptionChanged is stored in selectedOption. isOptionSelected reads it to choose the reward
 * code, the event name sent by claimReward and the user type posted by reportUserType, so each of
 * these reflects the last option passed in. Reward requests go to RedPacketRepository, whose own
 * Live carries the response back as rewardResultLive.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.quavafen.stepaward.module.dialog.newUser.RedPacketRepository
import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.quavafen.stepaward.module.notify.StepNotification
import com.xm.ark.adcore.core.AdCoreManager
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel

import org.json.JSONObject

import unnamed.EventReporter
import unnamed.TextKeys

class NewRedPacketViewModel : AbstractViewModel() {

    /**
     * Last option passed to onOptionChanged; any string is stored, even one that matches no
     * branch.
     */
    private var selectedOption: String = ""

    private val repository = RedPacketRepository()

    //领取红包 回参
    private val rewardLive = repository.newPeopleRewardLive()

    private val showFirstOption = Live<Boolean>()

    private val showSecondOption = Live<Boolean>()

    // 提示信息
    private val messageLive = Live<String>()

    // 响应标题
    private val titleLive = Live<String>()

    // 响应描述
    private val detailLive = Live<String>()

    /**
     * Published by publishSelection as the given type paired with true.
     */
    private val selectionLive = Live<Pair<String, Boolean>>()
    // 进度值
    private val progressLive = Live<Int>()

    private val visibilityLive = Live<Int>()

    private val doneLive = Live<Boolean>()

    fun applyOption(op: String) {
        EventReporter.reportNamed(op)
    }

    /**
     * Zeroes the progress and clears the title and detail; it differs from resetState only in
     * setting visibility to 8 instead of 0.
     */
    fun resetProgress() {
        progressLive.value = 0
        visibilityLive.value = 8
        titleLive.value = StringDecoder.decode("")
        detailLive.value = StringDecoder.decode("")
    }

    /**
     * 获取红包
     */

    fun submitRedPacket(
        completeCodes: String = "",
        channelCodes: String = ""
    ) {
        // Only whether completeCodes is non-empty is sent, as a 1 or 0 flag; for example
        // submitRedPacket("a", "b") requests (0, "b", 1), and the result arrives on rewardLive.
        repository.requestReward(
            0,
            channelCodes,
            if (completeCodes != "") 1 else 0
        )
    }

    fun publishSelection(type: String) {
        selectionLive.value = type to true
    }

    fun clearMessage() {
        setMessage(StringDecoder.decode(""))
    }

    fun setMessage(info: String) {
        messageLive.value = info
    }

    fun finishGuide(){
        setMessage(StringDecoder.decode(""))
        GuideRewardUtils.setIsFinishGuide(true)
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity != null) {
            StepNotification.showNotification(topActivity)
        }
    }

    val doneAnimLive: Live<Boolean>
        get() = doneLive

    val messageAnimLive: Live<String>
        get() = messageLive

    val progressAnimLive: Live<Int>
        get() = progressLive

    val titleAnimLive: Live<String>
        get() = titleLive

    val detailAnimLive: Live<String>
        get() = detailLive

    val rewardResultLive: Live<NewPeopleReward>
        get() = rewardLive

    val visibilityAnimLive: Live<Int>
        get() = visibilityLive

    val selectionAnimLive: Live<Pair<String, Boolean>>
        get() = selectionLive

    fun onOptionChanged(op: String) {
        selectedOption = op
        // Each branch flags its option's Live as true and reports an event; an option matching
        // neither branch is still stored but changes nothing else.
        when (op) {
            StringDecoder.decode("") -> {
                showFirstOption.value = true
                applyOption(StringDecoder.decode(""))
            }
            StringDecoder.decode("") -> {
                showSecondOption.value = true
                applyOption(StringDecoder.decode(""))
            }
        }
    }

    val showFirstOptionLive: Live<Boolean>
        get() = showFirstOption

    val showSecondOptionLive: Live<Boolean>
        get() = showSecondOption

    val isOptionSelected: Boolean
        get() = selectedOption == StringDecoder.decode("")

    /**
     * Follows isOptionSelected, so it changes whenever onOptionChanged stores a new option.
     */
    val rewardCode: String
        get() = if (isOptionSelected)  TextKeys.selectedValue() else TextKeys.unselectedValue()

    fun claimReward() {
        EventReporter.reportNamed(if (isOptionSelected) StringDecoder.decode("") else StringDecoder.decode(""))

        // Set only after the event is reported; observers of doneAnimLive see true, and nothing in
        // this class sets it back.
        doneLive.value = true
    }

    fun reportUserType() {
        try {
            val obj = JSONObject()
            // Type 1 when the option is selected, else 2, sent as a JSON field with the login
            // event.
            val userType = if (isOptionSelected)  1 else 2
            obj.put(StringDecoder.decode(""), userType)

            AdCoreManager.postLoginEvent(
                StringDecoder.decode(""),
                obj.toString()
            )
        } catch (e: Exception) {
            // 异常信息仅拼接，未输出
            StringDecoder.decode("") + e.message
        }
    }

    fun resetState() {
        progressLive.value = 0
        visibilityLive.value = 0
        titleLive.value = StringDecoder.decode("")
        detailLive.value = StringDecoder.decode("")
    }
}
