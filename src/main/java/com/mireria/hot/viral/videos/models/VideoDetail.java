/*
 * Gson fills these fields by name, so the JSON keys must match the field names exactly. One class
 * serves both kinds of entry, and the fields of the other kind stay null. There are only getters,
 * so the code never changes an entry after parsing.
 */
package com.mireria.hot.viral.videos.models;

/**
 * One entry of a feed: a video (title, url of its thumbnail, link = its YouTube id or the feed
 * it opens) or a contact (name, age, location, number, icon).
 */
public class VideoDetail {

    private String title;
    private String url;
    private String link;
    private String name;
    private String age;
    private String location;
    private String number;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getLocation() {
        return location;
    }

    public String getNumber() {
        return number;
    }

    public String getIcon() {
        return icon;
    }
}
