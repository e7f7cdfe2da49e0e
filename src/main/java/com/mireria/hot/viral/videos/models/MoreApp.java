/*
 * A plain holder that Gson fills by field name. Keys missing from the JSON leave their fields
 * null, as rate is for app A in the adapter test.
 */
package com.mireria.hot.viral.videos.models;

/**
 * Another app to promote: its name, image, page url and rate link.
 */
public class MoreApp {

    private String name;
    private String image;
    private String url;
    private String rate;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getRate() {
        return rate;
    }
}
