/*
 * Turns feed responses into AbsXml and AbsSortXml models and turns models back into JSON with
 * Gson. JSON feeds go through Json2Xml or resolveJsonResults, and XML feeds go through
 * XmlDataHandler. Each path then runs dataHandler and after it checkThunder, because checkThunder
 * reads the beanList that dataHandler builds. Category lists come from sortJson, which attaches
 * per-class filters, or from sortXml. The safeJson helpers read single fields and fall back to a
 * default instead of throwing.
 */
package com.pelvavo.azure.tvbox.util;

import android.util.Log;

import com.androlua.LuaApplication;
import com.github.tvbox.osc.bean.AbsJson;
import com.github.tvbox.osc.bean.AbsSortJson;
import com.github.tvbox.osc.bean.AbsSortXml;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.util.thunder.Thunder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonUtil {

    public static final String TAG = "AzureJsonUtil";

    /**
     * Returns the trimmed string at key, or def when the key is absent. When the value is not a
     * primitive (for example {"k":[1]}), getAsJsonPrimitive throws; the error is logged and def is
     * returned. A null obj also ends in the catch.
     */
    public static String safeJsonString(JsonObject obj, String key, String def) {
        try {
            if (obj.has(key))
                return obj.getAsJsonPrimitive(key).getAsString().trim();
        } catch (Throwable th) {
            Log.e(TAG, th.getMessage());
        }
        return def;
    }

    /**
     * Same fallback rules as safeJsonString. A primitive that is not numeric, such as "abc", makes
     * getAsInt throw, so def is returned.
     */
    public static int safeJsonInt(JsonObject obj, String key, int def) {
        try {
            if (obj.has(key))
                return obj.getAsJsonPrimitive(key).getAsInt();
        } catch (Throwable th) {
            Log.e(TAG, th.getMessage());
        }
        return def;
    }

    /**
     * Accepts either a single primitive or an array. For example, {"k":"a"} gives [a] and
     * {"k":["a","b"]} gives [a, b]. The result is never null: on a read error, the elements added
     * so far are kept and the rest are skipped.
     */
    public static ArrayList<String> safeJsonStringList(JsonObject obj, String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            if (obj.has(key)) {
                if (obj.get(key).isJsonPrimitive()) {
                    list.add(obj.get(key).getAsString());
                } else {
                    JsonArray arr = obj.getAsJsonArray(key);
                    for (JsonElement ele : arr) {
                        list.add(ele.getAsString());
                    }
                }
            }
        } catch (Throwable th) {
            Log.e(TAG, th.getMessage());
        }
        return list;
    }

    /**
     * Has no try block, so malformed JSON throws JsonSyntaxException to the caller. When Gson
     * yields null, for example on empty input, null is returned and neither post-processing step
     * runs.
     */
    public static AbsXml Json2Xml(String jsonStr){
        Gson gson = new Gson();
        AbsJson data = gson.fromJson(jsonStr, new TypeToken<AbsJson>(){}.getType());
        AbsXml jsonData=null;
        if (data != null){
            jsonData=data.toAbsXml();
            dataHandler(jsonData);
            checkThunder(jsonData);
        }
        return jsonData;
    }

    /**
     * Rebuilds every UrlInfo.beanList from its urls string. Episodes are separated by '#', and
     * each episode is split on '$' into a name and a url. For example, "Ep1$u1#Ep2$u2" gives two
     * InfoBeans. The new list replaces the old one rather than appending to it.
     */
    public static void dataHandler(AbsXml jsonData){

        if (jsonData!=null && jsonData.movie!=null && jsonData.movie.videoList != null){
            for(Movie.Video item : jsonData.movie.videoList){
                if (item.urlBean!=null && item.urlBean.infoList!=null){
                    for (Movie.Video.UrlBean.UrlInfo urlinfo:item.urlBean.infoList){

                        String[] play_urls_js;

                        if (urlinfo.urls.contains("#")){
                            play_urls_js = urlinfo.urls.split("#");
                        }else{
                            play_urls_js = new String[]{urlinfo.urls};
                        }

                        List<Movie.Video.UrlBean.UrlInfo.InfoBean> ibs = new ArrayList<>();
                        for(String purl : play_urls_js){
                            // A segment with no '$', or one like "Ep$" that splits into a single
                            // part, is dropped.
                            if (purl.contains("$")){
                                // split takes a regex, so '$' must be escaped. For "a$b$c", only a
                                // and b are used.
                                String[] ps = purl.split("\\$");
                                if (ps.length >= 2){
                                    ibs.add(new Movie.Video.UrlBean.UrlInfo.InfoBean(ps[0],ps[1]));
                                }
                            }
                        }

                        urlinfo.beanList = ibs;

                    }
                }
            }
        }
    }

    /**
     * Does the same work as Json2Xml, but any Exception, including malformed JSON, is logged and
     * null is returned.
     */
    public static AbsXml resolveJsonResults(String json_result) {
        AbsXml data = null;

        try {

            Gson gson = new Gson();
            AbsJson json_data = gson.fromJson(json_result, new TypeToken<AbsJson>() {
            }.getType());

            if (json_data != null) {
                data = json_data.toAbsXml();
                dataHandler(data);
                checkThunder(data);
            }

        } catch (Exception e) {
            Log.e(TAG, "outputJsonError:" + e.getMessage());
        }

        return data;
    }

    /**
     * The input string is returned unchanged only when toJson throws JsonSyntaxException. If
     * resolveJsonResults gives null, Gson serializes it as the text "null".
     */
    public static String getJsonResults(String json_result) {
        String return_json_result = json_result;
        try {
            AbsXml absXml = resolveJsonResults(json_result);
            Gson gson = new Gson();
            return_json_result = gson.toJson(absXml);

        } catch (JsonSyntaxException e) {
            Log.e(TAG, "data2JsonError:" + e.getMessage());
        }

        return return_json_result;
    }

    public static String Xml2Json(AbsXml xmlData){
        Gson gson = new Gson();
        return gson.toJson(xmlData);
    }

    public static String Xml2Json(AbsSortXml xmlData){
        Gson gson = new Gson();
        return gson.toJson(xmlData);
    }

    /**
     * Acts only when there is exactly one video, holding one url group, holding one parsed
     * episode, and Thunder.isSupportUrl accepts that episode's url. It therefore depends on
     * dataHandler having filled beanList. The callback mutates sUrlInfo in place: a negative
     * status code writes info into the episode name, and list(String) replaces urls. Whoever holds
     * the returned model sees these changes whenever the callback runs.
     */
    public static void checkThunder(AbsXml jsonData){
        if (jsonData.movie!=null && jsonData.movie.videoList!=null && jsonData.movie.videoList.size()==1){
            Movie.Video jdata = jsonData.movie.videoList.get(0);
            if (jdata!=null && jdata.urlBean!=null && jdata.urlBean.infoList!=null && jdata.urlBean.infoList.size()==1){
                Movie.Video.UrlBean.UrlInfo sUrlInfo = jdata.urlBean.infoList.get(0);
                if (sUrlInfo!=null && sUrlInfo.beanList.size()==1){
                    if (Thunder.isSupportUrl(sUrlInfo.beanList.get(0).url)){
                        Thunder.parse(LuaApplication.getInstance(), jdata.urlBean, new Thunder.ThunderCallback() {
                            @Override
                            public void status(int code, String info) {
                                if (code < 0) {
                                    sUrlInfo.beanList.get(0).name = info;
                                } else {
                                    Log.i(TAG,info);
                                }
                            }

                            @Override
                            public void list(String playList) {
                                sUrlInfo.urls = playList;
                                // Uses the same '#' and '$' splitting rules as dataHandler, so the
                                // rebuilt beanList has the same shape.
                                String[] play_urls_js = playList.split("#");
                                List<Movie.Video.UrlBean.UrlInfo.InfoBean> ibs = new ArrayList<>();
                                for(String purl : play_urls_js){
                                    if (purl.contains("$")){
                                        String[] ps = purl.split("\\$");
                                        if (ps.length >= 2){
                                            ibs.add(new Movie.Video.UrlBean.UrlInfo.InfoBean(ps[0],ps[1]));
                                        }
                                    }
                                }
                                sUrlInfo.beanList = ibs;
                            }

                            @Override
                            public void list(Map<Integer, String> urlList) {

                            }

                            @Override
                            public void play(String url) {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Binds XML to AbsXml with unknown elements ignored. Empty year and state elements are given
     * the text 0 before binding, so those elements always carry a value. Any exception, including
     * one thrown during the two post-processing steps, is logged and makes the method return null.
     */
    public static AbsXml XmlDataHandler(String src){
        AbsXml absXml = null;
        try {
            XStream xstream = new XStream(new DomDriver());
            restrictTypes(xstream);
            xstream.autodetectAnnotations(true);
            xstream.processAnnotations(AbsXml.class);
            xstream.ignoreUnknownElements();
            if (src.contains("<year></year>"))
                src = src.replace("<year></year>","<year>0</year>");
            if (src.contains("<state></state>"))
                src = src.replace("<state></state>","<state>0</state>");
            absXml = (AbsXml) xstream.fromXML(src);
            dataHandler(absXml);
            checkThunder(absXml);
        } catch (Exception e) {
            Log.e(TAG,"Xml2JSONError" + e.getMessage());
            absXml = null;
        }
        return absXml;
    }

    /**
     * Starts from XStream's default security setup and then permits every type in the AbsXml
     * package and its subpackages, since "**" matches nested packages. Classes outside those
     * packages that are not in XStream's defaults are refused during fromXML.
     */
    private static void restrictTypes(XStream xstream) {
        XStream.setupDefaultSecurity(xstream);
        xstream.allowTypesByWildcard(new String[]{AbsXml.class.getPackage().getName() + ".**"});
    }

    /**
     * When XmlDataHandler returns null, the result is the text "null". src is returned only if
     * toJson throws JsonSyntaxException.
     */
    public static String Xml2Json2(String src){
        AbsXml absXml = XmlDataHandler(src);
        String xmlData = null;
        try {
            Gson gson = new Gson();
            xmlData = gson.toJson(absXml);
        } catch (JsonSyntaxException e) {
            Log.e(TAG,"Xml2JSONError" + e.getMessage());
            xmlData = src;
        }

        return xmlData;
    }

    /**
     * Requires "key", "name" and a "value" array of {n, v} objects. A missing field throws to the
     * caller. The LinkedHashMap keeps array order, and a repeated n keeps its first position but
     * takes the last v. For example, [{"n":"All","v":""},{"n":"Action","v":"1"}] gives {All=,
     * Action=1}.
     */
    public static MovieSort.SortFilter getSortFilter(JsonObject obj) {
        String key = obj.get("key").getAsString();
        String name = obj.get("name").getAsString();
        JsonArray kv = obj.getAsJsonArray("value");
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        for (JsonElement ele : kv) {
            values.put(ele.getAsJsonObject().get("n").getAsString(), ele.getAsJsonObject().get("v").getAsString());
        }
        MovieSort.SortFilter filter = new MovieSort.SortFilter();
        filter.key = key;
        filter.name = name;
        filter.values = values;
        return filter;
    }

    /**
     * Parses the class list and then attaches filters from the optional "filters" object. That
     * object is keyed by class id, and each value is either one filter object or an array of them.
     * For example, "filters":{"1":{...}} gives class "1" a one-element list. A parse failure
     * before the classes exist returns null.
     */
    public static AbsSortXml sortJson(String json) {
        try {
            JsonObject jsonObj = JsonParser.parseString(json).getAsJsonObject();
            Gson gson = new Gson();
            AbsSortJson data = gson.fromJson(jsonObj, new TypeToken<AbsSortJson>() {
            }.getType());
            AbsSortXml sortXml = data.toAbsSortXml();
            // If building the filter map throws, no filters are attached and the classes are still
            // returned. An exception inside the attach loop leaves the classes that were already
            // handled with their filters.
            try {
                // 自定义筛选条件
                if (!jsonObj.has("filters"))
                    return sortXml;
                LinkedHashMap<String, ArrayList<MovieSort.SortFilter>> sortFilters = new LinkedHashMap<>();
                JsonObject filterJson = jsonObj.getAsJsonObject("filters");
                for (String key : filterJson.keySet()) {
                    ArrayList<MovieSort.SortFilter> sortFilter = new ArrayList<>();
                    JsonElement one = filterJson.get(key);
                    if (one.isJsonObject()) {
                        sortFilter.add(getSortFilter(one.getAsJsonObject()));
                    } else {
                        JsonArray array = one.getAsJsonArray();
                        for (JsonElement ele : array) {
                            sortFilter.add(getSortFilter(ele.getAsJsonObject()));
                        }
                    }
                    sortFilters.put(key, sortFilter);
                }
                // Classes whose id has no entry in the filter map keep the filters that
                // toAbsSortXml gave them.
                for (MovieSort.SortData sort : sortXml.classes.sortList) {
                    if (sortFilters.containsKey(sort.id) && sortFilters.get(sort.id) != null)
                        sort.filters = sortFilters.get(sort.id);
                }
            } catch (Throwable th) {
            }
            return sortXml;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Despite the parameter name, json holds XML. Every class ends up with a non-null filters
     * list, empty when the XML has none, so callers can iterate without null checks. Any failure
     * returns null.
     */
    public static AbsSortXml sortXml(String json) {
        try {
            XStream xstream = new XStream(new DomDriver());
            restrictTypes(xstream);
            xstream.autodetectAnnotations(true);
            xstream.processAnnotations(AbsSortXml.class);
            xstream.ignoreUnknownElements();
            AbsSortXml sortXml = (AbsSortXml) xstream.fromXML(json);
            for (MovieSort.SortData sort : sortXml.classes.sortList) {
                if (sort.filters == null)
                    sort.filters = new ArrayList<>();
            }
            return sortXml;
        } catch (Exception e) {
        }
        return null;
    }

}
