/*
 * Parses the raw authV2 map into fields: three top-level keys give status, result and memo. The
 * result string is then split on a separator. Each piece with a matching prefix has that prefix
 * cut off and, optionally, one enclosing character removed from each end, yielding the openId,
 * user id, auth code and result code. Fields whose key or prefix is absent stay null.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String alipayOpenId;
    private String userId;
    private String authCode;
    private String resultCode;

    /**
     * A null map leaves every field null; otherwise the result key must be present, since the
     * split below dereferences result unconditionally.
     */
    public AuthResult(Map<String, String> rawResult, boolean stripEnclosing) {
        if (rawResult == null) {
            return;
        }

        // Keys other than the three matched ones are ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(""))) {
                this.resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                this.result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                this.memo = rawResult.get(key);
            }
        }

        String[] resultValue = result.split(StringDecoder.decode(""));
        for (String value : resultValue) {
            // Each piece sets at most one field because of the continue statements; a later piece
            // with the same prefix overwrites the earlier value.
            if (value.startsWith(StringDecoder.decode(""))) {
                this.alipayOpenId = stripEnclosing(getValue(StringDecoder.decode(""), value), stripEnclosing);
                continue;
            }

            if (value.startsWith(StringDecoder.decode(""))) {
                this.userId = stripEnclosing(getValue(StringDecoder.decode(""), value), stripEnclosing);
                continue;
            }

            if (value.startsWith(StringDecoder.decode(""))) {
                this.authCode = stripEnclosing(getValue(StringDecoder.decode(""), value), stripEnclosing);
                continue;
            }

            if (value.startsWith(StringDecoder.decode(""))) {
                this.resultCode = stripEnclosing(getValue(StringDecoder.decode(""), value), stripEnclosing);
            }
        }
    }

    /**
     * 截去前缀，返回剩余部分
     */
    private String getValue(String fsubfield, String source) {
        // Assumes source begins with fsubfield: an 8-character prefix on a 20-character piece
        // returns the last 12 characters.
        return source.substring(fsubfield.length(), source.length());
    }

    /**
     * 去掉字符串首尾的包裹字符
     *
     * @param str        待处理的字符串
     * @param removeFlag 是否需要去掉
     */
    private String stripEnclosing(String str, boolean removeFlag) {
        // Removes at most one leading and one trailing character; null, empty input or removeFlag
        // false returns str unchanged. replaceFirst treats its first argument as a regex, and the
        // trailing cut always drops exactly one character.
        if (removeFlag && !TextUtils.isEmpty(str)) {
            if (str.startsWith(StringDecoder.decode(""))) {
                str = str.replaceFirst(StringDecoder.decode(""), "");
            }

            if (str.endsWith(StringDecoder.decode(""))) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + authCode + StringDecoder.decode("") + resultStatus + StringDecoder.decode("") + memo + StringDecoder.decode("") + result + StringDecoder.decode("");
    }
}
