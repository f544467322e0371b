package com.github.tvbox.osc.bean;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the TVBox category beans (no registry serves them): a source's categories, each
 * with an id, a name and the filters that sortJson attaches.
 */
public class MovieSort {
    @XStreamImplicit(itemFieldName = "ty")
    public List<SortData> sortList;

    /** One category: &lt;ty id="1"&gt;Name&lt;/ty&gt; or {"type_id","type_name"}. */
    @XStreamConverter(value = ToAttributedValueConverter.class, strings = {"name"})
    public static class SortData {
        @XStreamAsAttribute
        public String id;
        public String name;
        @XStreamOmitField
        public ArrayList<SortFilter> filters;

        public SortData(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** One filter of a category: key, label and the option labels mapped to their values. */
    public static class SortFilter {
        public String key;
        public String name;
        public LinkedHashMap<String, String> values;
    }
}
