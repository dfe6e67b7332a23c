package com.velnevio.mydefaultpname.xml;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads XML content from the url and passes the a DefaultHandler to parse 
 * the SAX events
 */
public interface XmlDownloader {

    /**
     * @return true if the download process was successful, false otherwise
     */
    public boolean download(String url, DefaultHandler handler);
}
