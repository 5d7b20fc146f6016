// Stand-in for Glide (com.github.bumptech.glide rests on unserved androidx libraries): with(Context).load(String)
// .into(ImageView) only, as the code uses it.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
