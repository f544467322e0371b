// Stand-in for the CSJ ad SDK's location type (no registry serves the SDK): the location an app may
// hand to the SDK through TTCustomController.getTTLocation().
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
