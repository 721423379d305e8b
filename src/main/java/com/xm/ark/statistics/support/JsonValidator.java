/*
 * Contract for checking an event's JSON payload and returning whether it passes.
 */
package com.xm.ark.statistics.support;

import org.json.JSONObject;

public interface JsonValidator {
    boolean validate(String event, JSONObject jsonObject);
}
