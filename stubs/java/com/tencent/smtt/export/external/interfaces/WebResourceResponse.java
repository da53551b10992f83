// Stand-in for Tencent X5 (TBS) export.external.interfaces.WebResourceResponse, written from this app's calls.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/** A response the app gives in place of loading a resource. */
public class WebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getData() {
        return data;
    }
}
