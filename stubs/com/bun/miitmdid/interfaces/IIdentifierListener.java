/*
 * Stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IIdentifierListener (msa_mdid aar), which no registry
 * serves: the SDK's callback with the id supplier.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
