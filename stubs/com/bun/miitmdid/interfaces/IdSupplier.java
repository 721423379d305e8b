/*
 * Stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IdSupplier (msa_mdid aar), which no registry serves:
 * the ids that the phone maker's service gives.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
