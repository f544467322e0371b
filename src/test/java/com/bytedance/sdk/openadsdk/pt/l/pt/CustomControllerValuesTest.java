/*
 * Tests CustomControllerValues.fromCustomController. Each TTCustomController getter is expected
 * under an id from 262101 on, with location and privacy as nested ValueSets. The getters are
 * expected to be called on each query, except the privacy config, which is read once.
 */
package com.bytedance.sdk.openadsdk.pt.l.pt;

import static com.bytedance.sdk.openadsdk.mediation.init.l.l.l.bk.LIMIT_PERSONAL_ADS;
import static org.junit.Assert.*;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import org.junit.Test;

public class CustomControllerValuesTest {

    /**
     * The fields are mutable so the second test can change the answers after the ValueSet is
     * built.
     */
    static class Controller extends TTCustomController {
        boolean location = true;
        String oaid = "oaid1";
        double lat = 30.5;
        boolean limit = true;

        @Override public boolean isCanUseLocation() { return location; }
        @Override public LocationProvider getTTLocation() {
            return new LocationProvider() {
                public double getLatitude() { return lat; }
                public double getLongitude() { return 0; }
            };
        }
        @Override public boolean isCanUsePhoneState() { return false; }
        @Override public String getDevImei() { return "imei"; }
        @Override public String getMacAddress() { return "m"; }
        @Override public String getDevOaid() { return oaid; }
        @Override public String getAndroidId() { return "aid"; }
        @Override public IMediationPrivacyConfig getMediationPrivacyConfig() {
            // Copies limit when the privacy config is made, so a later change to limit does not
            // reach a config already made.
            final boolean l = limit;
            return new IMediationPrivacyConfig() {
                public boolean isLimitPersonalAds() { return l; }
                public boolean isProgrammaticRecommend() { return true; }
            };
        }
    }

    @Test
    public void fromCustomControllerStoresEachSettingUnderItsId() {
        assertNull(CustomControllerValues.fromCustomController(null));
        ValueSet v = CustomControllerValues.fromCustomController(new Controller());
        // Values for ids 262101 to 262112 in order; index 1, id 262102, is skipped in the loop and
        // checked below as a nested location set.
        Object[] expected = {true, 0, true, false, "imei", true, "m", true, "oaid1", true, true, "aid"};
        for (int i = 0; i < expected.length; i++) {
            if (i != 1) assertEquals("id " + (262101 + i), expected[i], v.get(262101 + i));
        }
        assertEquals(30.5, ((ValueSet) v.get(262102)).get(pt.LATITUDE));
        assertEquals(true, ((ValueSet) v.get(262113)).get(LIMIT_PERSONAL_ADS));

        // A controller with no overrides is expected to give no location set and no privacy set.
        ValueSet defaults = CustomControllerValues.fromCustomController(new TTCustomController() { });
        assertNull(defaults.get(262102));
        assertNull(defaults.get(262113));
    }

    @Test
    public void gettersAreReadWhenQueriedButPrivacyConfigOnce() {
        Controller c = new Controller();
        ValueSet v = CustomControllerValues.fromCustomController(c);
        ValueSet privacy = (ValueSet) v.get(262113);
        c.location = false;
        c.oaid = "oaid2";
        c.lat = -1.5;
        c.limit = false;
        // The plain getters are re-read: the changed location flag, oaid and latitude all show up.
        assertEquals(false, v.get(262101));
        assertEquals("oaid2", v.get(262109));
        assertEquals(-1.5, ((ValueSet) v.get(262102)).get(pt.LATITUDE));
        assertSame(privacy, v.get(262113));
        // The privacy set still reports the old limit, since it was built once.
        assertEquals(true, privacy.get(LIMIT_PERSONAL_ADS));
    }
}
