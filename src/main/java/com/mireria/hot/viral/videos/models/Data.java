/*
 * Gson fills the field by name. A feed without that key leaves the list null, which its callers
 * check.
 */
package com.mireria.hot.viral.videos.models;

import java.util.List;

/**
 * A feed as the server sends it: {"videoDetail": [ ... ]}.
 */
public class Data {

    private List<VideoDetail> videoDetail;

    public List<VideoDetail> getVideoDetail() {
        return videoDetail;
    }
}
