/*
 * Handles a scheme parameter given as JSON by reading one field. When that field equals a specific
 * value, it opens the withdraw page through the ISupportService from ModuleService. It returns
 * true only in that case.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WithdrawSchemeHandler extends BaseSchemeHandler {
    @Override
    public boolean handle(Context context, String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            // optString yields an empty string for a missing key, so the check below covers both a
            // missing field and an empty one.
            String value = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(value)) {
                return false;
            }

            if (value.equals(StringDecoder.decode(""))) {
                //提现页
                ModuleService
                        .getService(ISupportService.class)
                        .launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            // Malformed JSON lands here and falls through to return false.
            e.printStackTrace();
        }

        return false;
    }
}
