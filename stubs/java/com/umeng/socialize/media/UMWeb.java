// Stand-in for com.umeng.socialize.media.UMWeb (UMeng share SDK; not served by Maven Central).
package com.umeng.socialize.media;

/**
 * A web link card: url, title and description. The thumbnail is not used by the system share
 * sheet, so it is not kept.
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }
}
