/*
 * Stands in for the AnyThink (TopOn) ad SDK, which no registry serves: what is known of a shown
 * ad.
 */
package com.anythink.core.api;

public class ATAdInfo {
    private final String networkPlacementId;

    public ATAdInfo(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public double getEcpm() {
        return 1.0;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public int getSegmentId() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + networkPlacementId + "}";
    }
}
