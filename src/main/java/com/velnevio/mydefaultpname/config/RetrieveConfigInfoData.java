/*
 * Runs on the IntentService's worker thread, so the network fetch and the parse stay off the UI
 * thread. The SAX handler fills a flat map from key to text. Only a download that reports success
 * replaces the app's ConfigInfo and stores the event id as loadedEventID, so the two change
 * together.
 */
package com.velnevio.mydefaultpname.config;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.utils.AppConfigUtils;
import com.velnevio.mydefaultpname.utils.LoginPrefs;
import com.velnevio.mydefaultpname.xml.XmlDownloaderFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloads the configuration feed of the event in extra "eventId" from the server
 * (app/config/config.asp?eventID=..&clientID=..) and stores it for the app. In the feed every element
 * with text is one value; its key is its name followed by ".value" for each attribute (label.27,
 * banner.Search.land). A failed download keeps the stored configuration.
 */
public class RetrieveConfigInfoData extends IntentService {

  public RetrieveConfigInfoData() {
    super("RetrieveConfigInfoData");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    String eventId = intent.getStringExtra("eventId");
    String clientId = EventScribeApplication.getAppInfo().getClientID();
    // The ids are added with appendQueryParameter, which percent-encodes them.
    String url = Uri.parse(AppConfigUtils.getServerUrl(this) + "app/config/config.asp").buildUpon()
        .appendQueryParameter("eventID", eventId).appendQueryParameter("clientID", clientId).build().toString();
    ConfigHandler handler = new ConfigHandler();
    if (XmlDownloaderFactory.getInstance().getDownloader(url).download(url, handler)) {
      EventScribeApplication.setConfigInfo(new ConfigInfo(handler.values));
      LoginPrefs.put("loadedEventID", eventId);
    }
  }

  static final class ConfigHandler extends DefaultHandler {

    final Map<String, String> values = new HashMap<String, String>();
    private final StringBuilder text = new StringBuilder();
    private String key;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
      // Uses the local name when the parser is namespace-aware, and otherwise the qualified name.
      StringBuilder k = new StringBuilder(localName.length() > 0 ? localName : qName);
      for (int i = 0; i < attributes.getLength(); i++) {
        // Attribute values, not names, extend the key in document order: <item a="p"
        // b="q">t</item> stores "item.p.q" = "t".
        k.append('.').append(attributes.getValue(i));
      }
      key = k.toString();
      // The text restarts at each start tag, so a parent's text written before a child element is
      // dropped.
      text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
      text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
      String value = text.toString().trim();
      // Whitespace-only text is not stored. After an end tag the key is null, so in
      // <a><b>x</b></a> only b = x is kept, and a later duplicate key overwrites an earlier one.
      if (key != null && value.length() > 0) {
        values.put(key, value);
      }
      key = null;
      text.setLength(0);
    }
  }
}
