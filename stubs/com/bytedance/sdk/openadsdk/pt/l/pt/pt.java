// Stand-in for the CSJ ad SDK's location converter (no registry serves the SDK).
package com.bytedance.sdk.openadsdk.pt.l.pt;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.LocationProvider;

public class pt {
    /** Id of the latitude (a Double). */
    public static final int LATITUDE = 262201;
    /** Id of the longitude (a Double). */
    public static final int LONGITUDE = 262202;

    /** Copies the location's fields into a ValueSet; null for a null location. */
    public static ValueSet l(LocationProvider location) {
        if (location == null) {
            return null;
        }
        return com.bykv.l.l.l.l.bk.l()
                .l(LATITUDE, (Object) location.getLatitude())
                .l(LONGITUDE, (Object) location.getLongitude())
                .bk();
    }
}
