// Stand-in for xUtils3 (org.xutils), which no registry here serves: only the members this app calls.
package org.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

/**
 * Address, query and body parameters, headers and timeout of one request made by x.http().
 */
public class RequestParams {

    private final String uri;
    private int connectTimeout = 15000;
    private SSLSocketFactory sslSocketFactory;
    final List<String[]> queryParams = new ArrayList<>();
    final List<String[]> bodyParams = new ArrayList<>();
    final List<String[]> headers = new ArrayList<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** A header whose value is null or empty is not sent. */
    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    /** The address with the query parameters, each name and value URL-encoded here. */
    String buildQueryUrl() {
        if (queryParams.isEmpty()) {
            return uri;
        }
        StringBuilder sb = new StringBuilder(uri);
        sb.append(uri.indexOf('?') > -1 ? (uri.endsWith("?") || uri.endsWith("&") ? "" : "&") : "?");
        sb.append(encodeParams(queryParams));
        return sb.toString();
    }

    /** name=value&... with each name and value URL-encoded (UTF-8). */
    static String encodeParams(List<String[]> params) {
        StringBuilder sb = new StringBuilder();
        for (String[] p : params) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(p[0])).append('=').append(encode(p[1]));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        String url = buildQueryUrl();
        if (bodyParams.isEmpty()) {
            return url;
        }
        return url + " " + encodeParams(bodyParams);
    }
}
