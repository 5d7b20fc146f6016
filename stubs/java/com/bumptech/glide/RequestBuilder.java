// Stand-in for Glide's RequestBuilder (see Glide.java): into() clears the view, marks it with the requested URL as
// its tag (view.getTag() is the URL asked for), fetches an http(s) URL with HttpURLConnection (any other string is
// read as a file path) on a background thread, decodes it with BitmapFactory and sets it on the main thread if the
// view still wants that URL. A failed load leaves the view empty.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide-stand-in");
        t.setDaemon(true);
        return t;
    });

    private final String url;

    RequestBuilder(String url) {
        this.url = url;
    }

    public void into(final ImageView view) {
        view.setImageDrawable(null);
        view.setTag(url);
        if (url == null || url.isEmpty()) return;
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            final Bitmap bitmap = decode(url);
            if (bitmap != null) main.post(() -> {
                if (url.equals(view.getTag())) view.setImageBitmap(bitmap);
            });
        });
    }

    /**
     * Each load decodes the image at full size and keeps no memory or disk cache, unlike Glide,
     * which caches and downsamples to the view.
     */
    private static Bitmap decode(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return BitmapFactory.decodeFile(url);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
