/*
 * Contract for sending one request with its callback; because an executor is itself a NetCall, it
 * can return itself as the call handle.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;

import unnamed.AdParamsHolder;
import unnamed.NetCall;

public interface RequestExecutor extends NetCall {

    <T> NetCall execute(AdParamsHolder params, IResponse<T> callback);

}
