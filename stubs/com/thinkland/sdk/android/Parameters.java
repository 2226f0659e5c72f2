// Stand-in for the Juhe data SDK, which no registry serves: the parameters of a request.
package com.thinkland.sdk.android;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Parameters {

    private final StringBuilder query = new StringBuilder();

    public void add(String key, String value) {
        try {
            if (query.length() > 0)
                query.append('&');
            query.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query string, e.g. "sn=ABC123456789&dtype=json". */
    @Override
    public String toString() {
        return query.toString();
    }
}
