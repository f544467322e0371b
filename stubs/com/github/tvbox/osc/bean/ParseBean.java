package com.github.tvbox.osc.bean;

import android.util.Base64;

/**
 * Stand-in for the TVBox parser bean (no registry serves it): one play-address parser of the
 * config. type 0 is a web parser, 1 a json parser, 2 all json parsers, 3 all parsers.
 */
public class ParseBean {
    /** Query parameter that carries the ext (Base64, URL-safe) inside mixUrl. */
    public static final String EXT_PARAM = "cat_ext";

    private String name;
    private String url;
    private String ext;
    private int type;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    /**
     * The parser URL with its ext attached as the first query parameter, so that the play address
     * can still be appended at the end: "http://h/p?url=" with ext E gives
     * "http://h/p?cat_ext=BASE64(E)&url=". Without an ext the URL comes back as it is.
     */
    public String mixUrl() {
        if (ext == null || ext.isEmpty()) return url;
        String enc = Base64.encodeToString(ext.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        int q = url.indexOf('?');
        if (q < 0) return url + "?" + EXT_PARAM + "=" + enc + "&";
        return url.substring(0, q + 1) + EXT_PARAM + "=" + enc + "&" + url.substring(q + 1);
    }
}
