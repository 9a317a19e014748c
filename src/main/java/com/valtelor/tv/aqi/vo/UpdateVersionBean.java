package com.valtelor.tv.aqi.vo;

/**
 * Holds four strings, version_title, version_no, update_content and link_url, all null until set,
 * with no conversion or checks. If Gson fills it, the JSON keys must match these underscored field
 * names exactly.
 */
public class UpdateVersionBean {
    private String version_title;
    private String version_no;
    private String update_content;
    private String link_url;

    public String getVersion_title() {
        return version_title;
    }

    public void setVersion_title(String version_title) {
        this.version_title = version_title;
    }

    public String getVersion_no() {
        return version_no;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
