package com.github.tvbox.osc.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Stand-in for the TVBox video-list bean (no registry serves it): the xml list format,
 * &lt;rss&gt;&lt;list ...&gt;&lt;video&gt;...&lt;/video&gt;&lt;/list&gt;&lt;/rss&gt;, read through XStream.
 * AbsJson.toAbsXml gives the same bean from the json format.
 */
@XStreamAlias("rss")
public class AbsXml {
    @XStreamAlias("list")
    public Movie movie;
}
