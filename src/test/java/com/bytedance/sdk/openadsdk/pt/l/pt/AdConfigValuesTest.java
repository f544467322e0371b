/*
 * Tests AdConfigValues.fromAdConfig. Each AdConfig setting is expected under its own integer id in
 * the returned ValueSet, with nested objects as nested ValueSets. Some settings are expected to be
 * read at query time rather than copied.
 */
package com.bytedance.sdk.openadsdk.pt.l.pt;

import static com.bytedance.sdk.openadsdk.mediation.init.l.l.l.l.PUBLISHER_DID;
import static org.junit.Assert.*;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdConfig;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;
import org.junit.Test;

public class AdConfigValuesTest {

    @Test
    public void fromAdConfigStoresEachFieldUnderItsId() {
        // A null config gives a null ValueSet.
        assertNull(AdConfigValues.fromAdConfig(null));
        int[] net = {4, 5};
        IMediationConfig mediation = new IMediationConfig() {
            public String getPublisherDid() { return "did"; }
            public boolean isOpenAdnTest() { return true; }
            public boolean isHttps() { return false; }
        };
        TTCustomController controller = new TTCustomController() {
            @Override public String getDevOaid() { return "oaid"; }
        };
        AdConfig config = new AdConfig.Builder().appId("5001").appName("App").paid(true)
                .keywords("k").data("d").titleBarTheme(1).allowShowNotify(false).debug(true)
                .directDownloadNetworkType(net).useTextureView(true).supportMultiProcess(true)
                .customController(controller)
                .mediationConfig(mediation).useMediation(true).build();
        ValueSet v = AdConfigValues.fromAdConfig(config);
        // Expected values in builder order for ids 261001 to 261011; the net array is compared by
        // reference, so that same array must be stored.
        Object[] expected = {"5001", "App", true, "k", "d", 1, false, true, net, true, true};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("id " + (261001 + i), expected[i], v.get(261001 + i));
        }
        // The custom controller and the mediation config are nested ValueSets under 261012 and
        // 261016, with the oaid and the publisher did inside them.
        assertEquals("oaid", ((ValueSet) v.get(261012)).get(262109));
        assertEquals("did", ((ValueSet) v.get(261016)).get(PUBLISHER_DID));
        assertEquals(true, v.get(261017));

        // Without a controller or a mediation config, those ids hold null.
        ValueSet bare = AdConfigValues.fromAdConfig(new AdConfig.Builder().appId("1").build());
        assertNull(bare.get(261012));
        assertNull(bare.get(261016));
    }

    @Test
    public void updateConfigAgeGroupAndThemeAreReadWhenQueried() {
        AdConfig config = new AdConfig.Builder().appId("1").build();
        ValueSet v = AdConfigValues.fromAdConfig(config);
        // These are changed after fromAdConfig, yet the ValueSet is expected to show the new
        // values, so these three ids are read live from the config.
        config.setPluginUpdateConfig(7);
        config.setAgeGroup(8);
        config.setThemeStatus(1);
        assertEquals(7, v.get(261013));
        assertEquals(8, v.get(261014));
        assertEquals(1, v.get(261015));
    }
}
