/*
 * Always reports failure without reading the url or calling the handler.
 */
package com.velnevio.mydefaultpname.xml;

import org.xml.sax.helpers.DefaultHandler;

public final class NullXmlDownloader implements XmlDownloader {
    @Override
    public final boolean download(String url, DefaultHandler handler) {
        return false;
    }
}
