/*
 * Shows mobile and Wi-Fi data usage for the current billing cycle and for today, a seven-day
 * stacked upload/download bar chart, the remaining quota with days left in the cycle, and the
 * current Wi-Fi SSID. onViewCreated calls initView, which checks the usage-stats app op and, when
 * it is allowed, queries the stats through queryNetworkStats and updateTrafficStats. initView then
 * fills the quota block and the chart and starts a 5-second timer. Each timer tick posts message 1
 * to mHandler, but only while the fragment is RESUMED, and the handler re-runs the permission
 * check (and with it the stats query) and the SSID refresh. onResume repeats the full refresh once
 * isInited is set, and onStop cancels the timer. getCycleStartMillis supplies the cycle boundary
 * to both the stats query and the remaining-quota display, so both use the same cycle.
 */
package com.zensaza.traffic.fragment

import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.ChartData
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.stepaward.base.utils.DateUtils
import com.quavafen.stepaward.base.utils.EventReporter
import com.umeng.socialize.utils.ContextUtil
import com.zensaza.traffic.DateWeekUtils
import com.zensaza.traffic.R
import com.zensaza.traffic.activity.ApplicationPackageListActivity
import com.zensaza.traffic.activity.CourseSettingActivity
import com.zensaza.traffic.bean.ApplicationPackAgeBean
import com.zensaza.traffic.bean.Cash
import com.zensaza.traffic.databinding.FragmentTraffickingControlBinding
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowController
import com.zensaza.traffic.dialog.TrafficPermisDialog
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.NetworkCache
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet as ChartDataSet
import com.github.mikephil.charting.formatter.ValueFormatter as ChartValueFormatter
import unnamed.DataSizeFormatter
import unnamed.DismissListener as FloatWindowDismissListener
import unnamed.NetworkStatsQuery
import unnamed.ProfileNetworkUsage
import unnamed.UsagePrefs
import unnamed.hide
import unnamed.show

@Route(path = "/traffic/TrafficKingControlFrg")
class TrafficKingControlFrg : BaseFragment() {

    /**
     * Assigned in onCreateView and null before it, which is why views are reached through safe
     * calls; setupChart and updateChartData use !! on it in places and need the view to exist.
     */
    private var mViewBinding: FragmentTraffickingControlBinding? = null

    private val mAppList = ArrayList<ApplicationPackAgeBean>()
    /**
     * Mobile bytes since the cycle start plus the manually stored offset, written by
     * queryNetworkStats.
     */
    private var totalTraffic = 0L
    /**
     * Mobile bytes since today's midnight.
     */
    private var todayTraffic = 0L
    /**
     * Holds Wi-Fi bytes since today's midnight, not since the month start; updateTrafficStats
     * shows it in tvTodayWifiUsage.
     */
    private var monthTraffic = 0L
    /**
     * Set by initView; onResume refreshes only once this is true.
     */
    private var isInited = false
    /**
     * Created on the first tap of tvGrantPermission and reused on later taps.
     */
    private var permissionDialog: TrafficPermisDialog? = null
    /**
     * Nulled in onStop after cancel, because a cancelled java.util.Timer cannot schedule new
     * tasks; startRefreshTimer then builds a fresh one.
     */
    private var refreshTimer: Timer? = null
    /**
     * Request code passed when CourseSettingActivity is started.
     */
    private val COURSE_SET_CODE = 4

    /**
     * Set to true in initView and cleared again by clearPendingRefresh.
     */
    private var isNeedRefresh = false
    /**
     * Quota in gigabytes, read from MmkvStore by updateUsageDisplay and scaled by 1024^3 there.
     */
    private var gig = 0f
    /**
     * Result of the last checkUsagePermission call; openAppList reads it to choose between the app
     * list and the settings screen.
     */
    private var hasPermission = false
    /**
     * 上下头部信息刷新
     */
    private val mHandler: Handler = object : Handler() {
        // A Handler built without a Looper uses the looper of the thread that creates the
        // fragment; the timer thread posts here so that the view updates below run on that thread
        // instead.
        @RequiresApi(api = Build.VERSION_CODES.M)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Only what == 1 is handled, which is the message startRefreshTimer sends.
            if (msg.what == 1) {
                checkUsagePermission()
                updateWifiName()
                return
            }

        }
    }
    private var xAxis: XAxis? = null
    private var axisLeft: YAxis? = null
    private var axisRight: YAxis? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, so the fragment host attaches the returned root.
        mViewBinding = inflateBinding(inflater, container)
        return mViewBinding!!.root
    }

    fun loadData() {
        throw NotImplementedError(StringDecoder.decode("") + StringDecoder.decode(""))
    }


    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        // onViewCreated runs initView before the first onResume, so the first resume already finds
        // this true and refreshes everything a second time.
        if (isInited) {
            updateWifiName()
            checkUsagePermission()
            // A runtime check, because @RequiresApi only affects lint and does not guard
            // execution.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                updateChartData()
            }
            updateUsageDisplay()
            onRefreshHook()
            startRefreshTimer()
            clearPendingRefresh()
            // The cash amount is fetched unless both UsagePrefs.getFlagCached() and
            // UsagePrefs.isEnabled() return true.
            if (!UsagePrefs.getFlagCached() || !UsagePrefs.isEnabled())
                loadCashAmount()
        }
    }




    override fun onStop() {
        super.onStop()

        // cancel stops any scheduled runs; a task that is already running still finishes.
        refreshTimer?.let {
            it.cancel()
            refreshTimer = null
        }

    }

    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTraffickingControlBinding {
        return FragmentTraffickingControlBinding.inflate(inflater, container, false)
    }

    /**
     * Returns null before onCreateView, so callers use safe calls.
     */
    protected fun getBinding(): FragmentTraffickingControlBinding? {
        return mViewBinding
    }

    /**
     * 时间戳转Date
     */
    fun formatDate(timeMillis: Long): String? {
        // Uses the default locale and time zone; updateChartData passes the result to
        // DateWeekUtils.getWeekTimestamps.
        val dateFormat = SimpleDateFormat(StringDecoder.decode(""))
        val date = Date(timeMillis)
        return dateFormat.format(date)
    }

    /**
     * 时间戳所在日０点的时间戳
     */
    fun dateToMillis(date: Long): Long {
        val format = SimpleDateFormat(StringDecoder.decode(""))
        val date = Date(date)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Clears the time of day in the default time zone, so a timestamp at 15:42:10.123 becomes
        // 00:00:00.000 of the same day; callers use the result as the start of today.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }


    /**
     * 格式化流量（单位用GB, MB）
     *
     * @param bytes 传入的Byte
     */
    fun formatBytes(bytes: Long): String? {
        // Steps through powers of 1024: zero gets its own text, below 1024 the raw count is shown,
        // below 1,048,576 it is divided by 1024, below 1,073,741,824 by 1,048,576, and otherwise
        // by 1,073,741,824. For example, 1,572,864 bytes lands in the third branch as 1.5 followed
        // by that branch's suffix. Negative input falls into the below-1024 branch.
        val numberFormat = DecimalFormat(StringDecoder.decode(""))
        val s: String
        if (bytes == 0L) {
            s = StringDecoder.decode("")
        } else if (bytes < 1024) s = numberFormat.format(bytes.toDouble()) + StringDecoder.decode("") else if (bytes < 1024 * 1024) s =
            numberFormat.format(
                bytes.toDouble() / 1024
            ) + StringDecoder.decode("") else if (bytes < 1024 * 1024 * 1024) s = numberFormat.format(
            bytes.toDouble() / (1024 * 1024)
        ) + StringDecoder.decode("") else s = numberFormat.format(bytes.toDouble() / (1024 * 1024 * 1024)) + StringDecoder.decode("")
        return s
    }

    /**
     * Uses the same 1024-step scaling as formatBytes but takes a Float, has no zero case and adds
     * no unit suffix.
     */
    fun formatMegabytes(bytes: Float): String? {
        val numberFormat = DecimalFormat(StringDecoder.decode(""))
        val s: String
        if (bytes < 1024) s = numberFormat.format(bytes.toDouble()) else if (bytes < 1024 * 1024) s =
            numberFormat.format(
                bytes.toDouble() / 1024
            ) else if (bytes < 1024 * 1024 * 1024) s = numberFormat.format(
            bytes.toDouble() / (1024 * 1024)
        ) else s = numberFormat.format(bytes.toDouble() / (1024 * 1024 * 1024))
        return s
    }




    private fun updateWifiName() {
        // Both labels get the same text: a placeholder when there is no SSID or when it equals the
        // decoded string, and the SSID unchanged otherwise.
        val mWifiManager =
            ContextCompat.getSystemService(requireContext().applicationContext, WifiManager::class.java) as WifiManager
        val wifiInfo = mWifiManager.connectionInfo
        val ssid = wifiInfo?.ssid
        if (ssid == null) {
            mViewBinding?.tvWifiName?.text = StringDecoder.decode("")
            mViewBinding?.tvWifiNameDetail?.text = StringDecoder.decode("")
        } else if (ssid == StringDecoder.decode("")) {
            mViewBinding?.tvWifiName?.text = StringDecoder.decode("")
            mViewBinding?.tvWifiNameDetail?.text = StringDecoder.decode("")
        } else {
            mViewBinding?.tvWifiName?.text = ssid
            mViewBinding?.tvWifiNameDetail?.text = ssid
        }

    }



    /**
     * 获取当前配置的周期起始时间戳
     */
    private fun getCycleStartMillis(): Long {
        // The stored start day defaults to 0. Calendar is lenient, so day 0 rolls back to the last
        // day of the previous month; with startDay 0 on March 10 the result is midnight of the
        // last day of February.
        val startDay = MmkvStore.getInt(StringDecoder.decode(""), 0)
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

        // 设置当前日期为起始日的０点
        calendar.set(Calendar.DAY_OF_MONTH, startDay)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        // 如果当前日期小于起始日，起始时间应为上个月
        if (currentDay < startDay) {
            // In January, MONTH - 1 is -1, which lenient Calendar turns into December of the
            // previous year.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1)
        }
        return calendar.timeInMillis
    }



    /**
     * 查询流量数据（包括今日、本月和周期统计）
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun queryNetworkStats() {
        val timestampMillis = System.currentTimeMillis()
        // Although named end time, this is today's midnight and is used as the start of the
        // "today" queries.
        val endTimeMillis: Long = dateToMillis(timestampMillis)

        // Returns without touching any view when the NetworkStatsManager service is unavailable.
        val networkStatsManager =
            requireContext().getSystemService(NetworkStatsManager::class.java) ?: return

        // 获取首页手动设置流量额度
        val initialUsed = MmkvStore.getFloat(
            StringDecoder.decode(""), 0f
        ) != 0f
        // The stored value is a gigabyte offset converted to bytes in Float; for example, 2.5
        // becomes 2,684,354,560. It is 0 when nothing is stored.
        val initialUsage = if (initialUsed) {
            MmkvStore.getFloat(StringDecoder.decode("")) * 1024 * 1024 * 1024
        } else {
            0f
        }

        // Mobile usage from the cycle start given by getCycleStartMillis up to now.
        val currentUsage = NetworkStatsQuery.getInstance(networkStatsManager).queryMobileUsage(requireContext(), getCycleStartMillis())

        // 最终流量额度
        totalTraffic = (currentUsage + initialUsage).toLong()
        // Example: 524,288,000 bytes used plus a 1 GiB offset gives 1,598,029,824 bytes, which
        // formatBytes puts in its gigabyte branch as about 1.49.
        mViewBinding?.tvCycleUsage?.text = formatBytes(totalTraffic)

        // 今日流量
        todayTraffic = NetworkStatsQuery.getInstance(networkStatsManager).queryMobileUsage(requireContext(), endTimeMillis)
        mViewBinding?.tvTodayUsage?.text = formatBytes(todayTraffic)
        // monthTraffic has to be assigned before updateTrafficStats runs, because that method
        // displays it.
        monthTraffic = NetworkStatsQuery.getInstance(networkStatsManager).queryWifiUsage(requireContext(), endTimeMillis)
        updateTrafficStats(networkStatsManager)
    }



    /**
     * Shows Wi-Fi usage since the cycle start in the two cycle views, and the Wi-Fi usage since
     * midnight that queryNetworkStats already stored in monthTraffic.
     */
    private fun updateTrafficStats(networkStatsManager: NetworkStatsManager) {

        // 使用当前周期的起始时间戳
        val startTimeMillis = getCycleStartMillis()

        val totalBytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkStatsQuery.getInstance(networkStatsManager).queryWifiUsage(requireContext(), startTimeMillis)
        } else {
            0L
        }

        val monthTrafficStr = formatBytes(totalBytes)
        mViewBinding?.tvCycleWifiUsage?.text = monthTrafficStr
        mViewBinding?.tvCycleWifiUsageDetail?.text = monthTrafficStr
        mViewBinding?.tvTodayWifiUsage?.text = formatBytes(monthTraffic)

    }





    @RequiresApi(Build.VERSION_CODES.M)
    private fun checkUsagePermission() {
        // On API levels below M, or once the fragment is detached, nothing is updated and
        // hasPermission keeps its previous value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isDetached) {
            val appOpsManager =
                requireContext().getSystemService(AppOpsManager::class.java) as AppOpsManager
            // Only MODE_ALLOWED counts as granted; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
            // show the grant button.
            val mode: Int =
                appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), ContextUtil.getPackageName()
                )
            hasPermission = mode == AppOpsManager.MODE_ALLOWED
            if (hasPermission) {
                mViewBinding?.tvGrantPermission?.setVisibility(View.GONE)
                mViewBinding?.tvPermissionGranted?.setVisibility(View.VISIBLE)
                // The stats query runs only when access is granted, so each timer tick that
                // reaches this point queries usage again.
                queryNetworkStats()
            } else {
                mViewBinding?.tvGrantPermission?.setVisibility(View.VISIBLE)
                mViewBinding?.tvPermissionGranted?.setVisibility(View.GONE)
            }
        }
    }


    /**
     * Starts the settings intent with request code 10 only when the usage-stats op is not already
     * allowed; otherwise it does nothing.
     */
    private fun requestUsageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val appOpsManager =
                ContextCompat.getSystemService(requireContext(), AppOpsManager::class.java) as AppOpsManager
            val mode: Int =
                appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), ContextUtil.getPackageName()
                )
            if (mode != AppOpsManager.MODE_ALLOWED) {
                startActivityForResult(Intent(StringDecoder.decode("")), 10)
            }
        }
    }


    // 开启轮询
    private fun startRefreshTimer() {
        // Reuses an existing timer; each call schedules one more repeating task on it.
        if (null == refreshTimer)
            refreshTimer = Timer()
        // Fixed-delay schedule: the first run happens at once and each later run starts 5000 ms
        // after the previous one.
        refreshTimer?.schedule(object :
            TimerTask() {
            override fun run() {
                // 刷新上下头部信息
                if (lifecycle.currentState == Lifecycle.State.RESUMED)
                    mHandler.sendEmptyMessage(1)
            }
        }, 0, 5000)
    }

    private fun loadCashAmount() {
        // The result comes back through IResponse; failures are ignored and leave the current text
        // in place.
        NetworkCache.getLaunchCache(NetworkParams.getUrl(StringDecoder.decode("")))
            .execute(object :
                IResponse<Cash?> {
                override fun onSuccess(bean: Cash?) {
                    // Skips the update once the fragment is below STARTED, so a late response does
                    // not write to a stopped view.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // A null bean sets the text to null.
                        getBinding()?.tvCashAmount?.setText(if (bean != null) bean.money else null)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                }
            })
    }

    private fun addDefaultAppEntry() {
        mAppList.add(ApplicationPackAgeBean())
    }

    private fun clearPendingRefresh() {
        isNeedRefresh = false
    }

    private fun registerUsageCallback() {
        // When the float window is dismissed from elsewhere, this flips the buttons so that only
        // the open button is visible.
        FloatWindowController.setDismissListener(object :
            FloatWindowDismissListener {
            override fun onDismiss() {
                getBinding()?.tvCloseFloatWindow?.setVisibility(View.GONE)
                getBinding()?.tvOpenFloatWindow?.setVisibility(View.VISIBLE)
            }
        })
    }

    override fun initData() {
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {

        // 设置标志为true，表示已经初始化过了
        isInited = true

        isNeedRefresh = true

        // The permission check comes first because it fills the usage labels when access is
        // granted; the quota block and the chart follow.
        checkUsagePermission()
        updateUsageDisplay()

        // 设置图表
        setupChart()

        // Fills the SSID at once instead of waiting for the first timer tick.
        updateWifiName()

        // 初始化图表数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateChartData()
        }

        addDefaultAppEntry()

        //轮询监听
        startRefreshTimer()
        //清除待刷新标签
        clearPendingRefresh()
        registerUsageCallback()

        //绑定所有点击监听
        bindClickListeners()



    }


    private fun onRefreshHook() {
    }

    /**
     * Makes the chart display-only, with touch, scaling and pinch zoom off, no grid lines and no
     * highlight. The x labels use PercentFormatter, and the left axis starts at 0 and uses
     * AxisValueFormatter.
     */
    private fun setupChart() {
        mViewBinding?.barChart?.getDescription()?.setEnabled(false);
        mViewBinding?.barChart?.setMaxVisibleValueCount(40);
        mViewBinding?.barChart?.setDrawBorders(false);
        xAxis = mViewBinding?.barChart?.getXAxis()
        xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)
        //Y轴
        axisLeft = mViewBinding?.barChart?.getAxisLeft()
        axisRight = mViewBinding?.barChart?.getAxisRight()

        xAxis?.setDrawGridLines(false)
        axisLeft?.setDrawGridLines(false)
        axisRight?.setDrawGridLines(false)

        xAxis?.setDrawAxisLine(false)
        xAxis?.setValueFormatter(PercentFormatter());
        axisRight?.enableGridDashedLine(10f, 10f, 0f)
        mViewBinding?.barChart?.setPinchZoom(false)
        mViewBinding?.barChart?.setDrawGridBackground(false);
        mViewBinding?.barChart?.setDrawBarShadow(false);
        mViewBinding?.barChart?.setScaleEnabled(false)
        mViewBinding?.barChart?.setTouchEnabled(false)
        mViewBinding?.barChart?.setDrawValueAboveBar(false);
        mViewBinding?.barChart?.setDrawMarkers(false);
        mViewBinding?.barChart?.setHighlightFullBarEnabled(false);

        //Y轴
        val leftAxis = mViewBinding?.barChart?.getAxisLeft()!!
        leftAxis.setValueFormatter(AxisValueFormatter())
        leftAxis.setAxisMinimum(0f)

        // Only the left axis is drawn.
        mViewBinding?.barChart?.getAxisRight()?.setEnabled(false)

        // The legend sits below the chart on the right, outside the drawing area, and shows the
        // two stack labels set in updateChartData.
        val legend = mViewBinding?.barChart?.getLegend()!!
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        legend.setDrawInside(false)
        legend.setFormSize(8f)
        legend.setFormToTextSpace(10f)
        legend.setXEntrySpace(6f)

    }

    private fun bindClickListeners() {
        // The ad container is hidden only when both flags are false, which differs from the
        // condition onResume uses for loading the cash amount.
        val shouldHide = !UsagePrefs.getFlagCached() && !UsagePrefs.isEnabled()
        if (shouldHide) {
            hide(mViewBinding?.adContainer)
        } else {
            show(mViewBinding?.adContainer)
        }

        mViewBinding?.tvCloseFloatWindow?.setOnClickListener { view ->
            run {
                // Dismisses the float window and flips the buttons locally, so the result does not
                // depend on the dismiss listener.
                FloatWindowController.dismiss()
                mViewBinding?.tvCloseFloatWindow?.setVisibility(View.GONE)
                mViewBinding?.tvOpenFloatWindow?.setVisibility(View.VISIBLE)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }


        mViewBinding?.ivAppList?.setOnClickListener { view ->
            run {
                // openAppList runs from the permission callback and checks hasPermission again
                // before opening the list.
                ProfileNetworkUsage.getInstance(requireContext()).requestUsagePermission(requireActivity()) {
                    openAppList()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        mViewBinding?.tvUsageAccess?.setOnClickListener { view ->
            run {
                // requestUsageAccess runs from the permission callback and does nothing if the op
                // is already allowed.
                ProfileNetworkUsage.getInstance(requireContext()).requestUsagePermission(requireActivity()) {
                    requestUsageAccess()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        // Switches to the usage tab by swapping the selected indicator and the visible content
        // block.
        mViewBinding?.layoutUsageTab?.setOnClickListener { view ->
            run {
                mViewBinding?.ivUsageTabSelected?.setVisibility(View.VISIBLE)
                mViewBinding?.ivProfileTabSelected?.setVisibility(View.GONE)
                mViewBinding?.layoutUsageContent?.setVisibility(View.VISIBLE)
                mViewBinding?.layoutProfileContent?.setVisibility(View.GONE)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        mViewBinding?.layoutProfileTab?.setOnClickListener { view ->
            run {
                // The profile tab also calls ProfileNetworkUsage.start before swapping the visible
                // content.
                ProfileNetworkUsage.getInstance(requireContext()).start(requireActivity())
                mViewBinding?.ivUsageTabSelected?.setVisibility(View.GONE)
                mViewBinding?.ivProfileTabSelected?.setVisibility(View.VISIBLE)
                mViewBinding?.layoutUsageContent?.setVisibility(View.GONE)
                mViewBinding?.layoutProfileContent?.setVisibility(View.VISIBLE)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        mViewBinding?.tvCourseSetting?.setOnClickListener { view ->
            run {
                val intent = Intent(getActivity(), CourseSettingActivity::class.java)
                // Started for a result with COURSE_SET_CODE.
                startActivityForResult(intent, COURSE_SET_CODE)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        mViewBinding?.tvGrantPermission?.setOnClickListener { view ->
            run {
                // Created once and reused for later taps; made non-cancelable, so it can only
                // close itself.
                if (permissionDialog == null)
                    permissionDialog = TrafficPermisDialog()
                permissionDialog?.show(requireActivity().supportFragmentManager, " ")
                permissionDialog?.setCancelable(false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        mViewBinding?.ivReportDefault?.setOnClickListener { view ->
            run {
                EventReporter.reportDefaultEvent(requireContext())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        mViewBinding?.ivReportStartup?.setOnClickListener { view ->
            run {

                EventReporter.reportStartupEvent(requireContext())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        mViewBinding?.layoutGoMain?.setOnClickListener { view ->
            run {

                // Navigates through ARouter with one int extra of 0 and one boolean extra of true.
                ARouter.getInstance().build(StringDecoder.decode(""))
                    .withInt(StringDecoder.decode(""), 0)
                    .withBoolean(StringDecoder.decode(""), true)
                    .navigation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }



    }

    /**
     * Request code 1 opens the app list; without permission it sends the user to usage access
     * settings instead.
     */
    private fun openAppList() {
        if (hasPermission) {
            startActivityForResult(
                Intent(getActivity(), ApplicationPackageListActivity::class.java),
                1
            )
        } else {
            requestUsageAccess()
        }
    }

    /**
     * Formats the left-axis labels and the bar values. Only getFormattedValue is changed; the
     * other overrides just call super.
     */
    private class AxisValueFormatter : ChartValueFormatter() {
        private val decimalFormat = DecimalFormat(StringDecoder.decode(""))
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            return super.getAxisLabel(value, axis)
        }
        override fun getFormattedValue(value: Float): String {
            return decimalFormat.format(value.toDouble())
        }

        override fun getBarLabel(barEntry: BarEntry): String {
            return super.getBarLabel(barEntry)
        }

        override fun getCandleLabel(candleEntry: CandleEntry): String {
            return super.getCandleLabel(candleEntry)
        }
    }

    /**
     * Used for the x-axis labels, whose values are the numbers 1 to 7 set in updateChartData, each
     * shown as the decoded prefix followed by the formatted number.
     */
    class PercentFormatter : ChartValueFormatter() {
        private val decimalFormat: DecimalFormat = DecimalFormat(StringDecoder.decode(""))
        override fun getFormattedValue(value: Float): String {
            return StringDecoder.decode("") + decimalFormat.format(value.toDouble())
        }
    }

    /**
     * 更新图表数据，设置x坐标点
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun updateChartData() {


        val calendar = Calendar.getInstance()
        // The value returned here is not used.
        calendar.get(Calendar.DAY_OF_WEEK)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        // 获取当前星期的开始日期
        val startTime: Int = calendar[Calendar.DAY_OF_WEEK]
        val startTimes = startTime.toLong()
        val dataRawList = ArrayList<BarEntry>()
        val networkStatsManager =
            requireContext().getSystemService(NetworkStatsManager::class.java) ?: return
        val timestampMillis = System.currentTimeMillis()
        // 获取当前日期并格式化
        val currentDate = formatDate(timestampMillis)
        // The week's day-start timestamps are built from the formatted current date.
        val weekTimestamps = DateWeekUtils.getWeekTimestamps(currentDate.toString(), StringDecoder.decode(""))

        // One bar for each of the seven days. A day ends at the next day's start or, when there is
        // no next entry, 86,400,000 ms after its own start.
        for (i in 0..6) {
            // 计算每天的开始和结束时间戳
            var startDayTimestamp = if (i < weekTimestamps.size-2) {
                weekTimestamps[i]
            }else{
                weekTimestamps[i]
            }

            var endDayTimestamp = if (i < weekTimestamps.size-1) {
                weekTimestamps[i + 1]
            }else{
                weekTimestamps[i] + 24 * 3600 * 1000
            }

            StringDecoder.decode("")
            StringDecoder.decode("")+ startDayTimestamp + StringDecoder.decode("")+endDayTimestamp+StringDecoder.decode("")+i



            // 获取每天的上行和下行流量
            val upload:Float = NetworkStatsQuery.getInstance(networkStatsManager).queryUpload(requireContext(),startDayTimestamp,endDayTimestamp)
            val download:Float = NetworkStatsQuery.getInstance(networkStatsManager).queryDownload(requireContext(),startDayTimestamp,endDayTimestamp)



            // Converts bytes to MiB; for example, 5,242,880 uploaded bytes become 5.0.
            val entryY: Float = upload / (1024 * 1024)
            val entryM: Float = download / (1024 * 1024)

            // A stacked entry with upload as the first segment and download as the second; the
            // null is the entry's data object.
            dataRawList.add(BarEntry((startTimes + i).toFloat(), floatArrayOf(entryY, entryM), null))
        }

        // An existing data set has its entries replaced and the chart is told about the change;
        // otherwise a new set is built with two colors, one per stack segment.
        val dataSetRaw = mViewBinding?.barChart?.getData() as BarData?
        if (dataSetRaw != null && (mViewBinding?.barChart?.getData() as ChartData<*>?)!!.getDataSetCount() > 0) {
            ((mViewBinding?.barChart!!.getData() as BarData).getDataSetByIndex(0) as BarDataSet).setEntries(dataRawList)
            (mViewBinding?.barChart!!.getData() as BarData).notifyDataChanged()
            mViewBinding?.barChart!!.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(dataRawList, " ")
            set1.setDrawIcons(false)
            set1.setColors(ContextCompat.getColor(requireContext(),R.color.color_7291F3),ContextCompat.getColor(requireContext(),R.color.color_27DDCB))
            // The first stack label comes from tvStackLabel's current text, the second is decoded.
            set1.setStackLabels(arrayOf(mViewBinding?.tvStackLabel?.text.toString(), StringDecoder.decode("")))

            val dataSets = ArrayList<ChartDataSet>()
            dataSets.add(set1) // add the data sets
            val lineData: BarData = BarData(dataSets)
            lineData.setValueFormatter(AxisValueFormatter())
            lineData.setValueTextColor(Color.WHITE)
            // Values are not drawn on the bars, so the value formatter has no visible effect on
            // the bars.
            lineData.setDrawValues(false)
            mViewBinding?.barChart?.data = lineData
        }
        mViewBinding?.barChart?.setFitBars(true); // make the x-axis fit exactly all bars

        val sets = (mViewBinding?.barChart?.getData() as ChartData<*>?)?.getDataSets()!!
        // Highlighting is switched off on every set each time the chart is refreshed.
        for (iSet in sets) {
            val set = iSet
            (set as BarDataSet).setHighlightEnabled(false)
        }

        // Redraws the chart with the new entries.
        mViewBinding?.barChart?.invalidate()
    }


    /**
     * APP启动时和APP从后台返回前台时更新appUsageDisplay部分流量
     */
    private fun updateUsageDisplay() {
        // The quota block is filled only when the stored value is non-zero; otherwise the
        // remaining-usage text is hidden.
        val initialUsed =
            MmkvStore.getFloat(StringDecoder.decode(""), 0f) != 0f
        if (initialUsed) {
            getBinding()?.tvPlanTitle?.text = StringDecoder.decode("")
            gig = MmkvStore.getFloat(
                StringDecoder.decode(""), 0f
            )
            val df = DecimalFormat(StringDecoder.decode(""))
            val value0 = MmkvStore.getFloat(StringDecoder.decode(""), 0f)
            val shouyeUsagePerf = if (value0 != 0f) value0 * 1024 * 1024 * 1024 else 0f
            // 本地流量额度
            val nuts = getCycleStartMillis()
            val cosumPerf = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkStatsManager =
                    requireContext().getSystemService(NetworkStatsManager::class.java) ?: return
                NetworkStatsQuery.getInstance(networkStatsManager).queryMobileUsage(requireContext(), nuts)
            } else {
                0L
            }

            // BigDecimal built from the Float's string and truncated to Long; a gig of 10 gives
            // 10,737,418,240.
            val totalUsage: Long =
                BigDecimal((gig * 1024 * 1024 * 1024).toString()).toLong()

            // shouyeUsagePerf is a Float, so the subtraction runs in Float before toLong. Example:
            // a 10 GiB quota with 3 GiB used and a 1 GiB offset leaves 6 GiB.
            val nutUsage: Long =
                (totalUsage - cosumPerf - shouyeUsagePerf).toLong()
            // True when usage has passed the quota; the remaining text is then replaced and the
            // progress is set to 1.
            val isAdd = nutUsage < 0

            // abs keeps the formatter input non-negative; its first two array elements are joined
            // to form the text.
            val args = DataSizeFormatter.format(abs(nutUsage), 1)
            if (isAdd) {
                getBinding()?.tvRemainingUsage?.text = StringDecoder.decode("")
            } else {
                getBinding()?.tvRemainingUsage?.text = args[0] + args[1]
            }
            getBinding()?.tvRemainingUsage?.setVisibility(View.VISIBLE)


            if (!isAdd) {
                // Remaining share of the quota; 6 GiB left of 10 GiB gives 0.6.
                val ratio = nutUsage / (totalUsage * 1.0f)
                val baifenbi = df.format(ratio.toDouble()).toFloat()
                // Above 0.75 remaining, the first label and color pair is used; 0.6 takes the
                // second.
                if (ratio > 0.75f) {
                    getBinding()?.layoutUsageTab?.setProgress(
                        df.format(baifenbi.toDouble()).toFloat(), StringDecoder.decode("")
                    )
                    getBinding()?.tvRemainingPercent?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                } else {
                    getBinding()?.layoutUsageTab?.setProgress(
                        df.format(baifenbi.toDouble()).toFloat(), StringDecoder.decode("")
                    )
                    getBinding()?.tvRemainingPercent?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
                // Shows 100 times the df-rounded ratio as a Double string; if df keeps 0.6 as is,
                // the text is 60.0%.
                getBinding()?.tvRemainingPercent?.setText((100 * (df.format(baifenbi.toDouble()).toDouble())).toString() + "%")
            } else {
                getBinding()?.layoutUsageTab?.setProgress(1f, StringDecoder.decode(""))
                getBinding()?.tvRemainingPercent?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                getBinding()?.tvRemainingPercent?.setText(StringDecoder.decode(""))
            }

            // Cycle start day, default 0.
            val daystart =
                MmkvStore.getInt(StringDecoder.decode(""), 0)
            getBinding()?.tvCycleStartDay?.setText("" + daystart)

            // 结束当前周期之间的天数
            val c = Calendar.getInstance()
            val nowDate = c.time
            val dayGet = c[Calendar.DAY_OF_MONTH]
            val monthGet = c[Calendar.MONTH]
            // If today is past the start day, the cycle ends in the next month. With daystart 15,
            // the 20th gives the 15th of next month and the 10th gives the 15th of this month.
            if (dayGet > daystart) {
                c[Calendar.MONTH] = monthGet + 1
            }
            c[Calendar.DAY_OF_MONTH] = daystart
            val endDate: Date = c.time
            // The day count is whatever DateUtils.daysBetween returns for now and the cycle's end
            // date.
            val dayNum: Int = DateUtils.daysBetween(nowDate, endDate) //间隔天数
            getBinding()?.tvDaysLeft?.setText("" + dayNum)
        } else {
            getBinding()?.tvRemainingUsage?.setVisibility(View.GONE)
        }
    }
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the binding from onCreateView is already set.
        initView()
    }
}
