package com.github.tvbox.osc.bean;

/**
 * Stand-in for the TVBox site bean (no registry serves it): one video source of the config.
 * type 0 is xml, 1 json, 3 a spider (csp).
 */
public class SourceBean {
    private String key;
    private String name;
    private int type;
    private String api;
    private String ext;
    private boolean searchable;
    private boolean quickSearch;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getApi() { return api; }
    public void setApi(String api) { this.api = api; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public boolean isSearchable() { return searchable; }
    public void setSearchable(boolean searchable) { this.searchable = searchable; }
    public boolean isQuickSearch() { return quickSearch; }
    public void setQuickSearch(boolean quickSearch) { this.quickSearch = quickSearch; }
}
