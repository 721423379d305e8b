/*
 * Runs an account-authorization flow through the Alipay SDK and reports the outcome to a
 * caller-supplied callback as an AuthCode. authenticate checks that some installed activity can
 * handle a decoded intent. It then starts an OpenAuthTask from the top activity, and the SDK's
 * answer is routed into handleAuthResult. There, a 9000 status with non-empty returned params
 * sends those params to a server endpoint, and only that request's success yields AuthCode(0).
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alipay.sdk.app.OpenAuthTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.auth.AuthCode
import com.obraren.tool.network.NetworkCache
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse

object AlipayAuthHelper {

    private val expectedAuthValue: String = StringDecoder.decode("")
    /**
     * Maps the SDK result to a code. It gives 0 only after the server accepts the params. It gives
     * -1, with a toast, when no result bundle arrived and the status is 4001. Every other path
     * gives -2. For example, status 9000 with an empty params string gives -2 and makes no network
     * call.
     */
    private fun handleAuthResult(callback: (AuthCode) -> Unit, resultStatus: Int, memo: String?, result: Bundle?) {
        if (result == null) {
            if (resultStatus == 4001) {
                ToastUtils.showShort(StringDecoder.decode(""))
                callback(AuthCode(-1))
            } else {
                callback(AuthCode(-2))
            }
            return;
        }
        // A missing params entry becomes an empty string, which sends even a 9000 status to the -2
        // branch below.
        val paramsString = result.getString(StringDecoder.decode("")) ?: ""
        val authType = result.getString(StringDecoder.decode(""))
        val success = authType == expectedAuthValue
        AuthTracker.track()
        val sb = StringBuilder()
        sb.append(StringDecoder.decode("")).append(resultStatus)
        sb.append(StringDecoder.decode("")).append(memo)
        sb.append(StringDecoder.decode("")).append(paramsString)
        sb.append(StringDecoder.decode("")).append(success)
        if (9000 == resultStatus) {
            val paramsIsNotEmpty = paramsString.isNotEmpty()
            if (paramsIsNotEmpty) {
                // 支付宝登陆成功
                val url = NetworkParams.getUrl(StringDecoder.decode(""))
                // The returned params travel as a single request parameter, and the callback is
                // invoked from the response handler rather than before this method returns.
                NetworkCache.getLaunchCache(url)
                        .addParam(StringDecoder.decode(""), paramsString)
                        .execute(object : IResponse<Any> {
                            override fun onSuccess(data: Any?) {
                                callback(AuthCode(0))
                            }

                            override fun onFailure(code: String?, msg: String?) {
                                callback(AuthCode(-2))
                            }
                        })
            } else {
                callback(AuthCode(-2))
            }
        } else {
            callback(AuthCode(-2))
        }
    }

    /**
     * Wraps authUrl between a decoded prefix and suffix as the only entry of the request map. The
     * outcome reaches callback only through handleAuthResult.
     */
    fun authenticate(authUrl: String, callback: (AuthCode) -> Unit) {
        val context = Utils.getApp()
        val alipayInstalled = isAlipayInstalled(context)
        if (!alipayInstalled) {
            ToastUtils.showShort(StringDecoder.decode(""))
            callback(AuthCode(-1))
        }
        // The task is bound to whichever activity is currently on top, so an activity must be in
        // the foreground when this runs.
        val openAuthTask = OpenAuthTask(ActivityUtils.getTopActivity())
        // The return scheme is the app's package name followed by a decoded suffix.
        val scheme = Utils.getApp().packageName + StringDecoder.decode("")
        val map = HashMap<String, String>()
        map[StringDecoder.decode("")] = StringDecoder.decode("") + authUrl + StringDecoder.decode("")
        openAuthTask.execute(
                scheme,
                OpenAuthTask.BizType.AccountAuth,
                map,
                { resultStatus, memo, result -> handleAuthResult(callback, resultStatus, memo, result) }, true
        )


    }

    /**
     * A null resolved component means no installed activity handles an intent built from the
     * decoded action and URI.
     */
    fun isAlipayInstalled(context: Context): Boolean {
        val uri = Uri.parse(StringDecoder.decode(""))
        val intent = Intent(StringDecoder.decode(""), uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }


}
