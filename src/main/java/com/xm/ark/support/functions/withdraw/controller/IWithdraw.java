/*
 * Chained withdrawal request: newRequest starts one, success and fail attach a JSONObject listener
 * and a WithdrawError listener, and each returns an IWithdraw for chaining. withdraw,
 * withdrawTasks or a customizeWithdrawApply call then sends it.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * 提现请求
 */
public interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw success(ResultListener<JSONObject> listener);

    IWithdraw fail(ResultListener<WithdrawError> listener);

    void withdrawTasks();

    void withdraw();

    void customizeWithdrawApply(int type, double amount, int taskId);

    void customizeWithdrawApply(String bankNumber, int type, double amount, int taskId);
}
