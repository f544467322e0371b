/*
 * Checks that JsonUtil turns the XML (rss) and JSON forms of a source's answers into the same
 * beans and JSON, including episode splitting, filters and failure values. The tests run under
 * Robolectric. q lets fixtures be written with single quotes, and the other tvbox tests import it
 * statically.
 */
package com.pelvavo.azure.tvbox.util;

import static org.junit.Assert.*;

import com.github.tvbox.osc.bean.AbsSortXml;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.util.thunder.Thunder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {
    /**
     * Replaces every single quote, so a fixture cannot hold a literal apostrophe.
     */
    static String q(String s) {
        return s.replace('\'', '"');
    }

    @Test
    public void xmlAndJsonListsGiveTheSameJsonWithEpisodes() {
        // The same video as XML and as JSON. The JSON uses limit and total where the XML uses
        // pagesize and recordcount, and "$$$" joins the play sources.
        String xml = "<rss><list page='1' pagecount='2' pagesize='20' recordcount='30'><video><id>7</id><tid>5</tid>"
                + "<name>Ab</name><type>T</type><year></year><state>1</state><note>n</note><des><![CDATA[x<y]]></des>"
                + "<dl><dd flag='f1'><![CDATA[E1$u1#E2$u2#bad]]></dd><dd flag='f2'>E3$u3</dd></dl></video></list></rss>";
        String json = q("{'page':1,'pagecount':2,'limit':20,'total':30,'list':[{'vod_id':7,'type_id':'5','vod_name':'Ab',"
                + "'type_name':'T','vod_year':'','vod_state':'1','vod_remarks':'n','vod_content':'x<y',"
                + "'vod_play_from':'f1$$$f2','vod_play_url':'E1$u1#E2$u2#bad$$$E3$u3'}]}");
        String out = JsonUtil.Xml2Json2(xml);
        assertEquals(out, JsonUtil.getJsonResults(json));
        // "bad" has no "$", so it stays in urls but gets no entry in beanList.
        assertTrue(out, out.contains(q("'flag':'f1','urls':'E1$u1#E2$u2#bad','beanList':[{'name':'E1','url':'u1'},{'name':'E2','url':'u2'}]")));
        // The empty year becomes 0 and the string state "1" becomes the number 1.
        assertTrue(out, out.contains(q("'year':0,'state':1")) && out.contains(q("'page':1,'pagecount':2,'pagesize':20,'recordcount':30")));
        // failures
        assertThrows(JsonSyntaxException.class, () -> JsonUtil.Json2Xml("{bad"));
        assertNull(JsonUtil.Json2Xml(""));
        assertNull(JsonUtil.resolveJsonResults("{bad"));
        assertEquals("null", JsonUtil.getJsonResults("{bad"));
        assertEquals("null", JsonUtil.Xml2Json2("<rss><list><video><year>x</year></video></list></rss>"));
    }

    @Test
    public void sortJsonWithFiltersMatchesSortXml() {
        // Category "1" gives its filter as a single object and "2" as an array; both forms are
        // accepted.
        String f = "{'class':[{'type_id':'1','type_name':'M'},{'type_id':'2','type_name':'S'}],'filters':{"
                + "'1':{'key':'y','name':'Y','value':[{'n':'a','v':'1'},{'n':'b','v':'2'},{'n':'a','v':'3'}]},"
                + "'2':[{'key':'k','name':'K','value':[]},{'key':'z','name':'Z','value':[]}]}}";
        AbsSortXml sort = JsonUtil.sortJson(q(f));
        assertEquals(1, sort.classes.sortList.get(0).filters.size());
        // The values are keyed by name, so the repeated "a" ends with 3, and the result is {a=3,
        // b=2}.
        assertEquals("{a=3, b=2}", sort.classes.sortList.get(0).filters.get(0).values.toString());
        assertEquals("z", sort.classes.sortList.get(1).filters.get(1).key);
        // a bad filter drops the filters but keeps the categories; no filters gives the xml format's JSON
        AbsSortXml bad = JsonUtil.sortJson(q(f.replace("]}}", "],'9':{'key':'q'}}}")));
        assertEquals(2, bad.classes.sortList.size());
        assertTrue(bad.classes.sortList.get(0).filters.isEmpty());
        String plain = q("{'class':[{'type_id':'1','type_name':'M'},{'type_id':'2','type_name':'S'}]}");
        AbsSortXml xml = JsonUtil.sortXml("<rss><class><ty id='1'>M</ty><ty id='2'>S</ty></class></rss>");
        // With no filters, the JSON and XML category lists render alike, each category with an
        // empty filters list.
        assertEquals(JsonUtil.Xml2Json(JsonUtil.sortJson(plain)), JsonUtil.Xml2Json(xml));
        assertEquals(q("{'classes':{'sortList':[{'id':'1','name':'M','filters':[]},{'id':'2','name':'S','filters':[]}]}}"), JsonUtil.Xml2Json(xml));
        // Input that does not parse gives null from both readers.
        assertNull(JsonUtil.sortJson("x"));
        assertNull(JsonUtil.sortXml("x"));
    }

    @Test
    public void safeJsonReaders() {
        JsonObject o = JsonParser.parseString(q("{'a':' s ','n':'x','l':'one','m':['p','q'],'o':{}}")).getAsJsonObject();
        // The string is trimmed. Under "o", an object rather than a string yields the default, as
        // the non-numeric "x" does for the int reader.
        assertEquals("s", JsonUtil.safeJsonString(o, "a", "d"));
        assertEquals("d", JsonUtil.safeJsonString(o, "o", "d"));
        assertEquals(3, JsonUtil.safeJsonInt(o, "n", 3));
        // A single string becomes a one-element list, and a missing key gives an empty list.
        assertEquals(Arrays.asList("one"), JsonUtil.safeJsonStringList(o, "l"));
        assertEquals(Arrays.asList("p", "q"), JsonUtil.safeJsonStringList(o, "m"));
        assertTrue(JsonUtil.safeJsonStringList(o, "none").isEmpty());
    }

    @Test
    public void checkThunderOnlyOnASingleLinkEpisode() {
        // A lone episode whose link is a magnet has its bean name replaced by Thunder.NO_ENGINE.
        String one = q("{'list':[{'vod_id':'1','vod_play_from':'f','vod_play_url':'E$magnet:?xt=urn:btih:ab'}]}");
        AbsXml xml = JsonUtil.Json2Xml(one);
        assertEquals(Thunder.NO_ENGINE, xml.movie.videoList.get(0).urlBean.infoList.get(0).beanList.get(0).name);
        // After q the fixture holds double quotes, so the replace puts a torrent episode in front.
        // With two episodes the name "E" is kept, as it is for a plain http link in XML.
        xml = JsonUtil.resolveJsonResults(one.replace("\"E$", "\"E$a.torrent#F$"));
        assertEquals("E", xml.movie.videoList.get(0).urlBean.infoList.get(0).beanList.get(0).name);
        xml = JsonUtil.XmlDataHandler("<rss><list><video><dl><dd flag='f'>E$http://h/a.mp4</dd></dl></video></list></rss>");
        assertEquals("E", xml.movie.videoList.get(0).urlBean.infoList.get(0).beanList.get(0).name);
    }
}
