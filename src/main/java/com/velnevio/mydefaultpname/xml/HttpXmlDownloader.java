/*
 * Streams a document from a URL over an OkHttp-backed connection into a SAX parser that delivers
 * events to the given handler. It returns true only when parsing finishes. Any parser setup, I/O
 * or XML error is logged through ErrorLogger and yields false.
 */
package com.velnevio.mydefaultpname.xml;

import com.velnevio.mydefaultpname.reporting.ErrorLogger;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class HttpXmlDownloader implements XmlDownloader {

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
            saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // If the platform parser rejects either feature, the SAXException from setFeature is
            // caught below and the download fails.
            SAXParser saxParser = saxParserFactory.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            xmlReader.setContentHandler(handler);

            // Thirty seconds, set before getInputStream, which opens the connection.
            urlConnection.setReadTimeout(30000 /* milliseconds */);

            InputSource is = new InputSource(urlConnection.getInputStream());
            // The handler receives events while the response is read, so it may hold partial data
            // when this throws.
            xmlReader.parse(is);
            result = true;
        } catch (ParserConfigurationException e) {
            ErrorLogger.log(e.getMessage());
        } catch (IllegalStateException e) {
            ErrorLogger.log(e.getMessage());
        } catch (IOException e) {
            // This also covers a malformed URL, since MalformedURLException is an IOException.
            ErrorLogger.log(e.getMessage());
        } catch (SAXException e) {
            ErrorLogger.log(e.getMessage());
        }
        return result;
    }
}
