package com.tcc.android.common;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Base of the backend feed parsers: it opens the feed's URL. When the system property
 * "tcc.backend" is set, the URL goes to that address instead, with the original host moved into
 * the path: https://host/path?query becomes &lt;tcc.backend&gt;/host/path?query.
 */
public abstract class BaseParser {
    private final String url;

    public BaseParser(String url) {
        this.url = url;
    }

    protected InputStream getInputStream() throws IOException {
        URL feed = new URL(url);
        String backend = System.getProperty("tcc.backend");
        if (backend != null) {
            feed = new URL(backend + "/" + feed.getHost() + feed.getFile());
        }
        return feed.openStream();
    }
}
