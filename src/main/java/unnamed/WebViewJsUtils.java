/*
 * Pushes JavaScript into a WebView and pulls a value out of a shell command's output. evaluateJs
 * posts to the UI thread, skips null views and blank code, and uses evaluateJavascript from KitKat
 * on, otherwise loading a prefixed URL and reporting it to the Sensors tracking helper.
 * parseCommandResult runs a formatted command and returns text cut from a matching output line
 * plus a suffix.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.ShellUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.ThreadUtils2;

import java.util.Scanner;

/**
 * 描述  ：webview 和 js 数据通信助手
 */
public class WebViewJsUtils {

    public static void evaluateJs(final WebView webView, final String jsCode) {
        try {
            ThreadUtils2.runInUiThread(() -> {
                if (webView != null) {
                    if (jsCode != null && !TextUtils.isEmpty(jsCode.trim())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript(jsCode, null);
                        } else {
                            String key = StringDecoder.decode("") + jsCode;
                            webView.loadUrl(key);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, key);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 执行命令，并从输出的匹配行中截取一段内容
    public static String parseCommandResult() {
        StringDecoder.decode("");
        String commandFormat = StringDecoder.decode("");
        String commandArg = StringDecoder.decode("");
        // The false flag runs the command without root.
        ShellUtils.CommandResult commandResult = ShellUtils.execCmd(String.format(commandFormat, commandArg), false);
        String output = commandResult.successMsg;
        String line;
        Scanner scanner = new Scanner(output);
        String value = null;

        // Each matching line overwrites value, so the last match wins; with no match value stays
        // null and the result is the text "null" plus the suffix.
        while(scanner.hasNext()) {
            line = scanner.nextLine();
            if (line == null) {
                break;
            }

            if (line.contains(StringDecoder.decode(""))) {
                // The start marker is searched from index 20; with it at 25 and the end marker at
                // 31, substring(26, 31) returns five characters.
                int start = line.indexOf(StringDecoder.decode(""), 20);
                int end = line.indexOf(StringDecoder.decode(""), start);
                value = line.substring(start + 1, end);
            }
        }

        line = value + StringDecoder.decode("");
        return line;
    }
}
