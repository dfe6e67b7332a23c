package com.velnevio.mydefaultpname.xml;

import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.crashlytics.android.Crashlytics;

import java.util.HashMap;

/**
 * Creates an {@link XmlDownloader} based on the file extension.
 */
public final class XmlDownloaderFactory {

    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    private static XmlDownloaderFactory instance = new XmlDownloaderFactory();
    
    private HashMap<String, XmlDownloader> downloaders;

    public static XmlDownloaderFactory getInstance() {
        return instance;
    }

    private XmlDownloaderFactory() {
        downloaders = new HashMap<String, XmlDownloader>(2);
        
        // Keys include the leading dot. Each extension maps to one instance shared by every
        // caller, which works because these downloaders keep no fields.
        register(".zip", new ZipXmlDownloader());
        register(".xml", new HttpXmlDownloader());
        register(".asp", new HttpXmlDownloader());
    }
    
    private void register(String extension, XmlDownloader downloader) {
        downloaders.put(extension, downloader);
    }

    /**
     * Never returns null. An unmatched extension is reported to Crashlytics and gets a new
     * NullXmlDownloader, whose download returns false.
     */
    public XmlDownloader getDownloader(String url) {
        XmlDownloader downloader = downloaders.get(UrlUtils.getExtension(url));
        if (downloader == null) {
            Crashlytics.logException(new ReportingException("XmlDownloader does not exist for url: " + url));
            downloader = new NullXmlDownloader();
        }
        return downloader;
    }
}
