package com.github.tvbox.osc.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

import java.util.List;

/**
 * Stand-in for the TVBox video beans (no registry serves them): a page of videos
 * (&lt;list page pagecount pagesize recordcount&gt;), each video with its play groups
 * (&lt;dl&gt;&lt;dd flag="..."&gt;name$url#name$url&lt;/dd&gt;&lt;/dl&gt;) and their episodes.
 */
public class Movie {
    @XStreamAsAttribute
    public int page;
    @XStreamAsAttribute
    public int pagecount;
    @XStreamAsAttribute
    public int pagesize;
    @XStreamAsAttribute
    public int recordcount;
    @XStreamImplicit(itemFieldName = "video")
    public List<Video> videoList;

    public static class Video {
        public String id;
        public String tid;
        public String name;
        public String type;
        public String pic;
        public String lang;
        public String area;
        public int year;
        public int state;
        public String note;
        public String actor;
        public String director;
        public String des;
        @XStreamAlias("dl")
        public UrlBean urlBean;

        /** The play groups of a video, one per line (flag). */
        public static class UrlBean {
            @XStreamImplicit(itemFieldName = "dd")
            public List<UrlInfo> infoList;

            /** One play group: its flag, the raw "name$url#name$url" text and the split episodes. */
            @XStreamConverter(value = ToAttributedValueConverter.class, strings = {"urls"})
            public static class UrlInfo {
                @XStreamAsAttribute
                public String flag;
                public String urls;
                @XStreamOmitField
                public List<InfoBean> beanList;

                /** One episode: its name and play address. */
                public static class InfoBean {
                    public String name;
                    public String url;

                    public InfoBean(String name, String url) {
                        this.name = name;
                        this.url = url;
                    }
                }
            }
        }
    }
}
