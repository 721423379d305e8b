/*
 * Groups request path constants for the coin functions in a nested NetPath interface. Each field
 * is an implicitly public static final String computed by StringDecoder.decode when the interface
 * is initialized.
 */
package com.xm.ark.support.functions.coin;

import com.obraren.step_obraren.StringDecoder;

interface ICoinConstants {

    interface NetPath {
        String GET_COIN_CONFIG_LIST = StringDecoder.decode("");
        String GET_COIN_CONFIG = StringDecoder.decode("");
        String USER_COIN_ADD_COIN = StringDecoder.decode("");
        String USER_COIN_SUBTRACT_COIN = StringDecoder.decode("");
        String USER_COIN_GENERATE_COIN = StringDecoder.decode("");
        // 获取用户金币信息
        String USER_COIN_GET_USER_COIN_INFO = StringDecoder.decode("");
        // 获取用户金币明细
        String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecoder.decode("");
    }
}
