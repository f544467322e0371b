package com.pelvavo.azure.tvbox.util;

import static com.pelvavo.azure.tvbox.util.JsonUtilTest.q;
import static com.pelvavo.azure.tvbox.util.LocalServer.await;
import static org.junit.Assert.*;

import com.github.tvbox.osc.bean.ParseBean;
import com.pelvavo.azure.tvbox.api.ApiConfig;
import com.pelvavo.azure.tvbox.util.LocalServer.Rec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class ParseUtilTest {
    /**
     * Expected JSON-parser result: the protocol-relative url gains "https:", user-agent moves into
     * header with a leading space, and the blank referer is dropped.
     */
    static final String OK = q("hd:{'header':{'User-Agent':' UA'},'url':'https://cdn/v.m3u8'}|{User-Agent= UA}");
    LocalServer srv;

    @Before
    public void setUp() throws Exception {
        srv = new LocalServer();
        srv.bodies.put("/jx", q("{'url':'//cdn/v.m3u8','user-agent':'UA','referer':' '}"));
        srv.bodies.put("/bad", q("{'url':'ftp://cdn/v'}"));
    }

    @After
    public void tearDown() {
        srv.server.stop(0);
    }

    /** Loads the parsers "name:type:path" (ext header X-T on each) and parses "http://v" with the one at index. */
    String parse(int index, String... parsers) throws Exception {
        StringBuilder cfg = new StringBuilder("{'parses':[");
        for (String p : parsers) {
            String[] f = p.split(":", 3);
            String url = f[2].startsWith("/") ? srv.url(f[2]) : f[2];
            cfg.append("{'name':'").append(f[0]).append("','type':").append(f[1]).append(",'url':'").append(url)
                    .append("','ext':{'header':{'X-T':'t'}}}").append(p == parsers[parsers.length - 1] ? "" : ",");
        }
        ApiConfig.get().loadConfig(q(cfg.append("]}").toString()));
        Rec r = new Rec();
        ParseUtil.doParse(ApiConfig.get().getParseBeanList().get(index), "flag", "http://v", r);
        // The JSON output escapes slashes, so they are unescaped before comparing.
        return await(r).replace("\\/", "/");
    }

    @Test
    public void webParserAnswersAtOnce() throws Exception {
        // A web parser needs no request: it returns the parser url followed by the video url, with
        // a null header.
        assertEquals("wv:http://p/?u=http://v|null", parse(0, "W:0:http://p/?u="));
    }

    @Test
    public void jsonParserWithExtHeaders() throws Exception {
        assertEquals(OK, parse(0, "J:1:/jx?u="));
        assertEquals("t", srv.heads.get(0).getFirst("X-T"));
        assertEquals("/jx?u=http://v", srv.log.get(0));
        // A non-http url in the answer gives the failure prefix with an empty detail. A 404 gives
        // the same prefix followed by some detail.
        assertEquals("err:解析失败：", parse(0, "B:1:/bad?u="));
        assertTrue(parse(0, "N:1:/none?u=").startsWith("err:解析失败："));
    }

    @Test
    public void allJsonParsersFirstPlayableWins() throws Exception {
        // Index 3 is the type 2 parser with an empty url. It tries only the JSON parsers in order,
        // skips the web one, and the first playable answer (J) wins; the log shows B and J were
        // the only requests.
        assertEquals(OK, parse(3, "B:1:/bad?u=", "W:0:http://p/?u=", "J:1:/jx?u=", "A:2:"));
        assertEquals("[/bad?u=http://v, /jx?u=http://v]", srv.log.toString());
        // The ext header is sent on the second JSON request too.
        assertEquals("t", srv.heads.get(1).getFirst("X-T"));
        ExecutorService pool = ParseUtil.parseThreadPool;
        // When no JSON parser plays, the error has no colon, and the shared pool is kept, not
        // replaced.
        assertEquals("err:解析失败", parse(1, "B:1:/bad?u=", "A:2:"));
        assertSame("each parse reuses the pool", pool, ParseUtil.parseThreadPool);
    }

    @Test
    public void mixTriesTheNamedParserFirstThenWebGoesToThePlayer() throws Exception {
        String[] parsers = {"B:1:/bad?u=", "W:0:proxy://do=w&u=", "M:3:", "J:1:/jx?u="};
        // Mix with an empty url tries B, which fails, then hands the web parser's url back as a
        // description with parse 1 and a wvUrl.
        assertEquals(q("wv:{'url':'proxy://do=w&u=http://v','parse':1,'wvUrl':'http://127.0.0.1:9978/proxy?do=w&u=http://v'}|null"), parse(2, parsers));
        // Once M has its own url, the only new request is to it. The "/bad" entry in the log comes
        // from the earlier call.
        parsers[2] = "M:3:" + srv.url("/jx?u=");
        assertEquals(OK, parse(2, parsers));
        assertEquals("[/bad?u=http://v, /jx?u=http://v]", srv.log.toString());
        ExecutorService pool = ParseUtil.parseThreadPool;
        assertEquals("err:解析失败", parse(1, "B:1:/bad?u=", "M:3:"));
        assertSame("each parse reuses the pool", pool, ParseUtil.parseThreadPool);
    }

    @Test
    public void jsonParseAndThreadPool() throws Exception {
        // A url without a scheme gives null. "http:v" is accepted, and referer becomes a Referer
        // header with a leading space.
        assertNull(ParseUtil.jsonParse("a", q("{'url':'v.m3u8'}")));
        assertEquals(q("{'header':{'Referer':' R'},'url':'http:v'}"), ParseUtil.jsonParse("a", q("{'url':'http:v','referer':'R'}")).toString());
        ParseBean pb = new ParseBean();
        pb.setUrl("http://p/x");
        pb.setExt("e");
        // mixUrl appends ext encoded as the cat_ext parameter, ending with "&".
        assertEquals("http://p/x?cat_ext=ZQ&", pb.mixUrl());
        // The new count is stored in ThreadsNum, and the reset shuts the old pool and installs a
        // running one.
        ParseUtil.setExecutorServiceThreadNum(2);
        ExecutorService old = ParseUtil.parseThreadPool;
        ParseUtil.shutdownAndResetAllExecutors();
        assertTrue(old.isShutdown());
        assertFalse(ParseUtil.parseThreadPool.isShutdown());
        assertEquals(2, ParseUtil.ThreadsNum);
    }
}
