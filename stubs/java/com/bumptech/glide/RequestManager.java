// Stand-in for Glide's RequestManager (see Glide.java); no lifecycle tracking here.
package com.bumptech.glide;

public class RequestManager {
    RequestManager() {
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }
}
