/*
 * Holds the KEY_BACK_ROUTE constant, computed once when the interface loads.
 */
package com.xm.ark.model;

import com.obraren.step_obraren.StringDecoder;

public interface IBusinessConsts {
    String KEY_BACK_ROUTE = StringDecoder.decode("");
}
