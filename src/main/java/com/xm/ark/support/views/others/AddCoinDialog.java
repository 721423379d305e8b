/*
 * Dialog whose only content is a TextView showing one integer read from the JSON data; open builds
 * and shows it in one call.
 */
package com.xm.ark.support.views.others;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 加钻弹窗：显示本次加的数量
 */
public class AddCoinDialog extends Dialog {

    private AddCoinDialog(Context context, JSONObject data) {
        super(context);
        TextView coinText = new TextView(context);
        // optInt gives 0 when the key is missing or its value is not a number, so the dialog then
        // shows "0".
        coinText.setText(String.valueOf(data.optInt(StringDecoder.decode(""))));
        setContentView(coinText);
    }

    public static void open(Context context, JSONObject jsonObject) {
        new AddCoinDialog(context, jsonObject).show();
    }
}
