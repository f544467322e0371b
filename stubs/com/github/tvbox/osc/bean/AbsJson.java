/*
 * Copies page fields straight into a Movie, with limit becoming pagesize and total becoming
 * recordcount. A null list leaves videoList null rather than empty.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TVBox json video-list bean (no registry serves it): the json list format read
 * through Gson ({"page","pagecount","limit","total","list":[{"vod_id",...}]}), turned into the same
 * AbsXml bean that the xml format gives.
 */
public class AbsJson {
    public int page;
    public int pagecount;
    public int limit;
    public int total;
    public List<Vod> list;

    public AbsXml toAbsXml() {
        AbsXml xml = new AbsXml();
        Movie movie = new Movie();
        movie.page = page;
        movie.pagecount = pagecount;
        movie.pagesize = limit;
        movie.recordcount = total;
        if (list != null) {
            movie.videoList = new ArrayList<>();
            for (Vod vod : list) {
                movie.videoList.add(vod.toVideo());
            }
        }
        xml.movie = movie;
        return xml;
    }

    /** One video in the json format; vod_play_from and vod_play_url hold one group each between "$$$". */
    public static class Vod {
        public String vod_id;
        public String type_id;
        public String type_name;
        public String vod_name;
        public String vod_pic;
        public String vod_lang;
        public String vod_area;
        public String vod_year;
        public String vod_state;
        public String vod_remarks;
        public String vod_actor;
        public String vod_director;
        public String vod_content;
        public String vod_play_from;
        public String vod_play_url;

        public Movie.Video toVideo() {
            Movie.Video video = new Movie.Video();
            video.id = vod_id;
            video.tid = type_id;
            video.name = vod_name;
            video.type = type_name;
            video.pic = vod_pic;
            video.lang = vod_lang;
            video.area = vod_area;
            video.year = toInt(vod_year);
            video.state = toInt(vod_state);
            video.note = vod_remarks;
            video.actor = vod_actor;
            video.director = vod_director;
            video.des = vod_content;
            if (vod_play_url != null && !vod_play_url.isEmpty()) {
                String[] flags = vod_play_from == null ? new String[0] : vod_play_from.split("\\$\\$\\$");
                String[] urls = vod_play_url.split("\\$\\$\\$");
                video.urlBean = new Movie.Video.UrlBean();
                video.urlBean.infoList = new ArrayList<>();
                // Groups pair up by index: vod_play_from "a$$$b" with a url of "x$$$y$$$z" gives
                // flags a, b and "" for z, and beanList stays unset.
                for (int i = 0; i < urls.length; i++) {
                    Movie.Video.UrlBean.UrlInfo info = new Movie.Video.UrlBean.UrlInfo();
                    info.flag = i < flags.length ? flags[i] : "";
                    info.urls = urls[i];
                    video.urlBean.infoList.add(info);
                }
            }
            return video;
        }

        private static int toInt(String s) {
            try {
                return s == null ? 0 : Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
