/*
 * Stands in for the MSA (MIIT) OAID SDK, which no registry serves: what receives the device's ids.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
