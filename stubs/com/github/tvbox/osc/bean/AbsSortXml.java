package com.github.tvbox.osc.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.List;

/**
 * Stand-in for the TVBox home bean (no registry serves it): the categories
 * (&lt;class&gt;&lt;ty id="1"&gt;Name&lt;/ty&gt;&lt;/class&gt;), the list of home videos whose ids are
 * looked up for the recommendations, and those recommendations (videoList, filled by the caller).
 */
@XStreamAlias("rss")
public class AbsSortXml {
    @XStreamAlias("class")
    public MovieSort classes;

    @XStreamAlias("list")
    public Movie list;

    @XStreamOmitField
    public List<Movie.Video> videoList;
}
