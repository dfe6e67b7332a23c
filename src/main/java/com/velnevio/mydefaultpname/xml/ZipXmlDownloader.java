/*
 * Downloads a zip archive from a URL and parses its first entry whose name ends in '.xml', feeding
 * SAX events to the given handler. Other entries are skipped unread. Errors are swallowed, and the
 * method then returns false.
 */
package com.velnevio.mydefaultpname.xml;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ZipXmlDownloader implements XmlDownloader {

    @Override
    public final boolean download(String url, DefaultHandler handler) {
        boolean result = false;
        try {
            URL feedUrl = new URL(url);
            OkHttpClient client = new OkHttpClient();
            HttpURLConnection urlConnection =
                    new OkUrlFactory(client).open(feedUrl);

            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            // the handlers match on localName, which needs namespace processing (Android's default)
            saxParserFactory.setNamespaceAware(true);
            // do not resolve external entities from downloaded documents
            saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // A parser that rejects either feature throws a SAXException here, which ends the
            // download with false.
            saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser saxParser = saxParserFactory.newSAXParser();

            ZipInputStream stream =
                    new ZipInputStream(urlConnection.getInputStream());
            ZipEntry entry = null;

            // parse the first XML entry of the archive
            while ((entry = stream.getNextEntry()) != null) {
                // The suffix test is case-sensitive, so 'DATA.XML' is skipped.
                if (entry.getName().endsWith(".xml")) {
                    // ZipInputStream reads only up to the end of the current entry, so the parser
                    // sees just this entry's content.
                    saxParser.parse(stream, handler);
                    break;
                }
            }
            // Reached once the loop ends, whether or not a matching entry was found.
            result = true;
        } catch (ParserConfigurationException e) {
        } catch (IllegalStateException e) {
        } catch (IOException e) {
        } catch (SAXException e) {
        }
        return result;
    }
}
