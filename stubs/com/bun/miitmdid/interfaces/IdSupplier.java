/*
 * Stands in for the MSA (MIIT) OAID SDK, which no registry serves: the device's ids.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
