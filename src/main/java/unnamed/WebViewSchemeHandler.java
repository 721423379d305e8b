/*
 * Turns a JSON scheme string into a launch of one of two web view activities. handle parses the
 * string, reads an action and a params object, and only when the action equals the expected value
 * and params exists copies the params into Intent extras, appends scene path parameters to the URL
 * and starts the activity chosen by the style value. It returns true only once startActivity
 * returns; a different action, missing params or any exception gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.AdPathUrlBuilder;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * Web View处理 Schema
 */
public class WebViewSchemeHandler extends BaseSchemeHandler
{

    @Override
    public boolean handle(Context context, String scheme) {
        try {
            // Malformed JSON throws here, and the catch turns that into false.
            JSONObject jsonObject = new JSONObject(scheme);
            String action = jsonObject.optString(StringDecoder.decode(""));
            JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));
            // optString returns an empty string for a missing action, so the isEmpty check rejects
            // it before the comparison.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode("")) && params != null) {
                // A missing style reads as 0, which selects CommonWebViewActivity below.
                int webViewStyle = params.optInt(StringDecoder.decode(""));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), webViewStyle);
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                String url = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), url);
                // Each optBoolean returns its given default when the key is missing or not
                // convertible, so absent flags take these per-key defaults.
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                // Missing scene values read as empty strings and are still passed on.
                String sceneTag = params.optString(StringDecoder.decode(""));
                String sceneLabel = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), sceneTag);
                intent.putExtra(StringDecoder.decode(""), sceneLabel);
                // The raw url and this scene-augmented one go into separate extras.
                String urlWithScene = AdPathUrlBuilder.appendSceneParams(url, new SceneAdPath(sceneTag, sceneLabel));
                intent.putExtra(StringDecoder.decode(""), urlWithScene);
                // Needed because context need not be an Activity, and starting an activity from a
                // non-activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // No default is given here, so a missing key yields false.
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode("")));

                LaunchHelper.putJsonExtra(intent, params);
                LaunchHelper.putStringExtras(intent, StringDecoder.decode(""), url);
                if (webViewStyle == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    // putExtra replaces any earlier value under the same key, so these false
                    // values win over anything copied above for matching keys.
                    intent.putExtra(StringDecoder.decode(""), false);
                    intent.putExtra(StringDecoder.decode(""), false);
                } else {
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                context.startActivity(intent);

                return true;
            }
            return false;
        } catch (Exception e) {
            // Failures are only printed; the caller just sees false.
            e.printStackTrace();
        }
        return false;
    }


}
