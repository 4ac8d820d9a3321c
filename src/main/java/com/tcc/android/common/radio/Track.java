package com.tcc.android.common.radio;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One stream of the radio playlist.
 */
public class Track {
    /**
     * The playlist cache file, in the app's cache directory.
     */
    public static final String PLAYLIST_CACHE = "playlist.m3u";

    public String url;
    public String type;

    public void clear() {
        url = null;
        type = null;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Replaces the playlist cache with the given stream urls, one a line, so that the player can
     * read them again without the network. A failed write is skipped.
     */
    public static void writePlayListCache(Context context, String urls) {
        File file = new File(context.getCacheDir(), PLAYLIST_CACHE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(urls.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The cache is only a convenience; the schedule still shows.
        }
    }
}
