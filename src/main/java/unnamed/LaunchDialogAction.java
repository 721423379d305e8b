/*
 * Handles a scheme payload that requests a general dialog. It parses the JSON extra, checks the
 * action field against an expected value, reads the dialog id, activity code and ad path from a
 * nested object, and asks the support service to show the dialog. It returns true only after that
 * call completes without throwing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/*
 * 唤起数通弹窗
 * */
public class LaunchDialogAction extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, String extra) {
        try {
            JSONObject objectJsonContent = new JSONObject(extra);
            String actionStr = objectJsonContent.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(actionStr) && actionStr.equals(StringDecoder.decode(""))) {
                JSONObject dialogContent = objectJsonContent.optJSONObject(StringDecoder.decode(""));
                // A matching action without the nested object is rejected rather than launching a
                // dialog with default values.
                if (dialogContent == null) {
                    return false;
                }
                // Missing fields are not errors: optInt yields 0 and optString yields an empty
                // string.
                int id = dialogContent.optInt(StringDecoder.decode(""));
                String actCode = dialogContent.optString(StringDecoder.decode(""));
                String moduleId = dialogContent.optString(StringDecoder.decode(""));
                String positionName = dialogContent.optString(StringDecoder.decode(""));
                SceneAdPath path = new SceneAdPath(moduleId, positionName);
                ISupportService supportService = ModuleService.getService(ISupportService.class);
                supportService.LaunchGeneralDialog(context, id, actCode, path);
            } else {
                return false;
            }
        } catch (Exception ignore) {
            // Any exception, such as malformed JSON or a failure inside the service call, is
            // printed and reported as false.
            ignore.printStackTrace();
            return false;
        }
        return true;
    }
}
