/*
 * Reduces a Volley error to a pair of code and message strings used in callback failure reports.
 * The checks run in order and the first matching type wins, with CommonServerError tested first.
 */
package com.obraren.tool.network.volley;

import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringDecoder;

/**
 * @Description mapper error by different exception
 */
public class ErrorMapper {

    public static Pair<String, String> describeError(VolleyError error) {
        String errCode = "";
        String errMsg = "";

        if (error instanceof CommonServerError) {
            CommonServerError serverError = (CommonServerError) error;
            // The numeric code is turned into text, e.g. 401 becomes "401".
            errCode = "" + serverError.getCode();
            errMsg = serverError.getMessage();
        } else if (error instanceof TimeoutError) {
            errCode = StringDecoder.decode("");
            errMsg = StringDecoder.decode("");
        } else if (error instanceof ParseError) {
            errCode = StringDecoder.decode("");
            errMsg = StringDecoder.decode("");
        } else if (error instanceof AuthFailureError) {
            errCode = StringDecoder.decode("");
            errMsg = StringDecoder.decode("");
        } else if (error instanceof NetworkError) {
            errCode = StringDecoder.decode("");
            errMsg = StringDecoder.decode("");
        } else if (error instanceof ServerError) {
            // Only the HTTP status code is reported; the message keeps its initial value.
            errCode = String.valueOf(error.networkResponse.statusCode);
        }

        // Error types that match no branch keep both initial values.
        return new Pair<>(errCode, errMsg);
    }
}
