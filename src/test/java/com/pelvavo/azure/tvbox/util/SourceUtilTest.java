/*
 * Exercises SourceUtil's sort, list, search, detail and play calls for site types 0 (XML api), 1
 * (JSON api) and 3 (the csp_Local spider). setUp resets the executors, starts a LocalServer with
 * home and detail bodies, and loads three sites plus a flags list into ApiConfig. Each call
 * answers through a Rec, usually read with await, because the work runs on SourceUtil's pools and
 * posts back to the main looper.
 */
package com.pelvavo.azure.tvbox.util;

import static com.pelvavo.azure.tvbox.util.JsonUtilTest.q;
import static com.pelvavo.azure.tvbox.util.LocalServer.await;
import static org.junit.Assert.*;

import com.pelvavo.azure.tvbox.api.ApiConfig;
import com.pelvavo.azure.tvbox.util.LocalServer.Rec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class SourceUtilTest {
    LocalServer srv;

    /**
     * One-video fixtures with two episodes. Names are "X"/"J" plus the id, so an output shows
     * which body it came from.
     */
    static String xv(String id) {
        return "<rss><list><video><id>" + id + "</id><name>X" + id + "</name><dl><dd flag='f'>E1$u1#E2$u2</dd></dl></video></list></rss>";
    }

    static String jv(String id) {
        return q("{'list':[{'vod_id':'" + id + "','vod_name':'J" + id + "','vod_play_from':'f','vod_play_url':'E1$u1#E2$u2'}]}");
    }

    @Before
    public void setUp() throws Exception {
        // Reset first so pools shut down or resized by another test are not reused.
        SourceUtil.shutdownAndResetAllExecutors();
        srv = new LocalServer();
        // The XML home lists ids 7 and 8, and the follow-up "ac=videolist&ids=7,8" request
        // supplies the full videoList. It serves only video 8, so the output shows which part came
        // from where.
        srv.bodies.put("/x", "<rss><class><ty id='1'>M</ty></class><list><video><id>7</id></video><video><id>8</id></video></list></rss>");
        srv.bodies.put("/x?ac=videolist&ids=7,8", xv("8"));
        srv.bodies.put("/j", q("{'class':[{'type_id':'1','type_name':'M'}],'list':[{'vod_id':'7'}],"
                + "'filters':{'1':[{'key':'y','name':'Y','value':[{'n':'a','v':'1'}]}]}}"));
        // The JSON home's follow-up uses "ac=detail" with its single id.
        srv.bodies.put("/j?ac=detail&ids=7", jv("7"));
        // The flags list later reaches the spider's playerContent as vipFlags.
        ApiConfig.get().loadConfig(q("{'sites':[{'key':'x','type':0,'api':'" + srv.url("/x") + "','quickSearch':0},"
                + "{'key':'j','type':1,'api':'" + srv.url("/j") + "'},{'key':'s','type':3,'api':'csp_Local','ext':'e'}],'flags':['v1']}"));
    }

    @After
    public void tearDown() {
        srv.server.stop(0);
    }

    String sort(String api, int type) throws Exception {
        Rec r = new Rec();
        SourceUtil.getSort("k", api, "e", type, r);
        return await(r);
    }

    @Test
    public void getSortForXmlJsonAndSpider() throws Exception {
        // The XML home gives classes, a list holding ids only, and a videoList taken from the
        // follow-up request.
        assertEquals(q("ok:{'classes':{'sortList':[{'id':'1','name':'M','filters':[]}]},'list':{'page':0,'pagecount':0,'pagesize':0,"
                + "'recordcount':0,'videoList':[{'id':'7','year':0,'state':0},{'id':'8','year':0,'state':0}]},'videoList':[{'id':'8',"
                + "'name':'X8','year':0,'state':0,'urlBean':{'infoList':[{'flag':'f','urls':'E1$u1#E2$u2','beanList':[{'name':'E1',"
                + "'url':'u1'},{'name':'E2','url':'u2'}]}]}}]}"), sort(srv.url("/x"), 0));
        String json = sort(srv.url("/j"), 1);
        assertTrue(json, json.contains(q("'filters':[{'key':'y','name':'Y','values':{'a':'1'}}]")) && json.contains("J7"));
        String csp = sort("csp_Local", 3);
        // The spider's category name is its ext "e", and the home videos come from
        // homeVideoContent.
        assertTrue(csp, csp.contains(q("'name':'e','filters':[{'key':'y'")) && csp.contains(q("'videoList':[{'id':'h','name':'home'")));
        // A category page of the same source follows the home page on the same shared pool.
        SourceUtil.searchThreadPool.submit(() -> { }).get();
        Rec r = new Rec();
        new SourceUtil().getList("k", "csp_Local", "e", 3, "1", false, new HashMap<>(), 1, r);
        String list = await(r);
        // An empty extend map gives "null" for "y", so the name is "ffalsenull"; the id is tid "1"
        // and page 1.
        assertTrue(list, list.contains(q("'id':'1-1','name':'ffalsenull'")));
        // An HTTP failure is reported with the site key in front.
        assertEquals("err:k:HTTP 404", sort(srv.url("/none"), 0));
    }

    @Test
    public void getListPages() throws Exception {
        // Page 2 of category 5: XML asks "ac=videolist&t=5&pg=2", JSON asks "ac=detail&t=5&pg=2".
        srv.bodies.put("/x?ac=videolist&t=5&pg=2", xv("x52"));
        srv.bodies.put("/j?ac=detail&t=5&pg=2", jv("j52"));
        HashMap<String, String> ext = new HashMap<>();
        ext.put("y", "1");
        // Each case is api, type and expected fragment. The spider gets filter true and y=1, hence
        // "ftrue1".
        String[][] cases = {{srv.url("/x"), "0", "Xx52"}, {srv.url("/j"), "1", "Jj52"}, {"csp_Local", "3", q("'id':'5-2','name':'ftrue1'")}};
        for (String[] c : cases) {
            Rec r = new Rec();
            new SourceUtil().getList("k" + c[1], c[0], "e", Integer.parseInt(c[1]), "5", true, ext, 2, r);
            String out = await(r);
            assertTrue(out, out.startsWith("ok:") && out.contains(c[2]));
        }
        Rec r = new Rec();
        // Type 2 with an empty api fails at once as "err:null", so out is read without waiting.
        new SourceUtil().getList("k", "", "e", 2, "5", true, ext, 2, r);
        assertEquals("err:null", r.out);
        r = new Rec();
        // A null extend makes Local throw, and that arrives as an error.
        new SourceUtil().getList("k", "csp_Local", "e", 3, "5", true, null, 2, r);
        assertTrue("a failing spider is reported", await(r).startsWith("err:"));
    }

    @Test
    public void searchBySourceKeyBeanAndParameters() throws Exception {
        // XML searches with "?wd=kw", JSON with "?wd=kw&ac=detail".
        srv.bodies.put("/x?wd=kw", xv("xs"));
        srv.bodies.put("/j?wd=kw&ac=detail", jv("js"));
        Rec[] r = new Rec[6];
        for (int i = 0; i < r.length; i++) r[i] = new Rec();
        // Search by site key, by bean, by explicit parameters with quick false, and by the
        // spider's key, which passes quick true.
        SourceUtil.requestSearch("x", "kw", r[0]);
        SourceUtil.requestSearch(ApiConfig.get().getSource("j"), "kw", r[1]);
        SourceUtil.requestSearch("k", "csp_Local", "e", 3, false, "kw", r[2]);
        SourceUtil.requestSearch("s", "kw", r[3]);
        // An empty keyword makes Local return "", which is reported as empty results.
        SourceUtil.requestCSPSearch("s", "", r[4]);
        // An unknown key gets no callback at all, and only the two HTTP sites were requested.
        SourceUtil.requestSearch("nokey", "kw", r[5]);
        assertTrue(await(r[0]).contains("Xxs"));
        assertTrue(await(r[1]).contains("Jjs"));
        assertTrue(await(r[2]).contains(q("'id':'kw','name':'qfalse'")));
        assertTrue(await(r[3]).contains(q("'id':'kw','name':'qtrue'")));
        assertEquals("err:searchResultsIsEmpty", await(r[4]));
        assertNull(r[5].out);
        assertEquals(2, srv.log.size());
    }

    @Test
    public void detailSplitsEpisodes() throws Exception {
        // The XML detail is "ac=videolist&ids=7"; the JSON one was set up earlier.
        srv.bodies.put("/x?ac=videolist&ids=7", xv("7"));
        String beans = q("'beanList':[{'name':'E1','url':'u1'},{'name':'E2','url':'u2'}]");
        String[][] cases = {{srv.url("/x"), "0", "X7"}, {srv.url("/j"), "1", "J7"}, {"csp_Local", "3", q("'id':'7','name':'d'")}};
        for (String[] c : cases) {
            Rec r = new Rec();
            SourceUtil.getDetail("k", c[0], "e", Integer.parseInt(c[1]), "7", r);
            String out = await(r);
            assertTrue(out, out.contains(c[2]) && out.contains(beans));
        }
        Rec r = new Rec();
        // A failed JSON detail is reported as "err:null".
        SourceUtil.getDetail("k", srv.url("/none"), "", 1, "7", r);
        assertEquals("err:null", await(r));
    }

    @Test
    public void playDescription() throws Exception {
        Rec r = new Rec();
        // Type 0 answers at once with the id as both key and url, parse 0 and an empty playUrl.
        SourceUtil.getPlay("k", "", "", 0, "", "f", "v.m3u8?t=1", "p", r);
        assertEquals(q("ok:{'key':'v.m3u8?t=1','parse':0,'url':'v.m3u8?t=1','playUrl':'','flag':'f'}"), r.out);
        // Type 1 always gives parse 1, whether the link looks playable or not, and playUrl is the
        // parse argument trimmed.
        String[][] cases = {{" http://p/?u= ", "http://h/v.mp4"}, {"", "http://h/page"}};
        for (String[] c : cases) {
            r = new Rec();
            SourceUtil.getPlay("k", "", "", 1, c[0], "f", c[1], "p", r);
            JSONObject o = new JSONObject(r.out.substring(3));
            assertEquals(1, o.getInt("parse"));
            assertEquals(c[0].trim(), o.getString("playUrl"));
        }
        r = new Rec();
        // A null parse url and the unknown type 2 both fail at once.
        SourceUtil.getPlay("k", "", "", 1, null, "f", "id", "p", r);
        assertTrue(r.out.startsWith("err:"));
        r = new Rec();
        SourceUtil.getPlay("k", "", "", 2, "", "f", "id", "p", r);
        assertEquals("err:unknownType", r.out);
        r = new Rec();
        // The spider's answer gains key and proKey, and its vip shows the configured flags.
        SourceUtil.getPlay("s", "csp_Local", "e", 3, "", "f", "u1", "pk", r);
        assertEquals(q("ok:{'parse':0,'url':'u1','vip':'[v1]','key':'u1','proKey':'pk','flag':'f'}"), await(r));
        r = new Rec();
        // A missing spider class fails, and a spider's exception message is passed through as the
        // error.
        SourceUtil.getCSPPlay("m", "csp_Missing", "", "f", "u1", r);
        assertTrue(await(r).startsWith("err:"));
        r = new Rec();
        SourceUtil.getCSPPlay("s", "csp_Local", "e", "f", "", r);
        assertEquals("err:no episode", await(r));
    }

    @Test
    public void parseResultsAndThreadPools() throws Exception {
        Rec r = new Rec();
        // With type 0 the text is read as XML, without a type as JSON, and type 3 gives no
        // callback.
        SourceUtil.parseResults(xv("1"), 0, r);
        assertTrue(r.out.contains("X1"));
        r = new Rec();
        SourceUtil.parseResults(jv("2"), r);
        assertTrue(r.out.contains("J2"));
        r = new Rec();
        SourceUtil.parseResults(jv("3"), 3, r);
        assertNull(r.out);
        SourceUtil.setExecutorServiceThreadNum(2);
        ExecutorService old = SourceUtil.searchThreadPool;
        SourceUtil.shutdownAndResetAllExecutors();
        assertTrue(old.isShutdown());
        // The reset replaces both the search and source pools.
        assertFalse(SourceUtil.searchThreadPool.isShutdown() || SourceUtil.sourceThreadPool.isShutdown());
        assertEquals(2, SourceUtil.ThreadsNum);
        // Puts the count back to 1 after the check.
        SourceUtil.setExecutorServiceThreadNum(1);
    }
}
