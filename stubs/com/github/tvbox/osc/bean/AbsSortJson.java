package com.github.tvbox.osc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TVBox json home bean (no registry serves it): {"class":[{"type_id","type_name"}],
 * "list":[videos]} read through Gson, turned into the same AbsSortXml bean that the xml format gives.
 * Filters are read apart (JsonUtil.sortJson).
 */
public class AbsSortJson {
    @SerializedName("class")
    public List<SortJson> classes;
    public List<AbsJson.Vod> list;

    public AbsSortXml toAbsSortXml() {
        AbsSortXml xml = new AbsSortXml();
        xml.classes = new MovieSort();
        xml.classes.sortList = new ArrayList<>();
        if (classes != null) {
            for (SortJson one : classes) {
                MovieSort.SortData data = new MovieSort.SortData(one.type_id, one.type_name);
                data.filters = new ArrayList<>();
                xml.classes.sortList.add(data);
            }
        }
        if (list != null) {
            AbsJson page = new AbsJson();
            page.list = list;
            xml.list = page.toAbsXml().movie;
        }
        return xml;
    }

    public static class SortJson {
        public String type_id;
        public String type_name;
    }
}
