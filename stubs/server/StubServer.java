// Stand-in for the event's server (config feed, event data feeds, home grid, leaderboard,
// achievements, login, posted syncs and reports). A Java 17 single-file program:
//   java stubs/server/StubServer.java [port] [dataDir]
// It listens on 127.0.0.1 only (default port 8089) and serves the files under stubs/server/data by
// path (the query string does not pick the file), replacing the text {server} with its own base
// address. Posts are stored in memory and answered from what is stored:
//   POST sync/post.asp          (dataType, dataId, postData, eventID, clientID, accountID)
//   GET  sync/posts.asp         lists stored posts (filters: dataType, accountID, eventID)
//   GET  feeds/messages.asp     the data file's messages plus the posted "MessageData" addressed to accountID
//   GET  feeds/presentations.asp  with accountID: the account's posted bookmarks set on the presentations
//   GET  feeds/notes.asp        the data file's notes, with the account's posted "NotesData" in place of its note on that presentation
//   GET or POST app/accounts/launchpad2015-03.asp (aid=..)  login: the account of data/accounts.xml with that accountID
//   any other POST               stored, answered with its running id

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class StubServer {

  private final Path data;
  private final String base;
  private final List<Map<String, String>> posts = new ArrayList<>();

  StubServer(Path data, int port) {
    this.data = data;
    this.base = "http://localhost:" + port + "/";
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    Path data = args.length > 1 ? Paths.get(args[1])
        : Files.isDirectory(Paths.get("stubs/server/data")) ? Paths.get("stubs/server/data") : Paths.get("data");
    StubServer stub = new StubServer(data.toAbsolutePath(), port);
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", stub::handle);
    server.start();
    System.out.println("StubServer on " + stub.base + " serving " + stub.data);
  }

  void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
      Map<String, String> q = params(ex.getRequestURI().getRawQuery());
      if ("POST".equals(ex.getRequestMethod())) {
        q.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
      }
      if (path.equals("app/accounts/launchpad2015-03.asp")) {
        send(ex, 200, login(q));
        return;
      }
      if ("POST".equals(ex.getRequestMethod())) {
        q.put("path", path);
        String root = path.equals("sync/post.asp") ? "syncResult" : "result";
        send(ex, 200, "<" + root + "><status>ok</status><id>" + store(q) + "</id></" + root + ">");
        return;
      }
      switch (path) {
        case "sync/posts.asp" -> send(ex, 200, listPosts(q));
        case "feeds/messages.asp" -> serveXml(ex, path, doc -> addMessages(doc, q.get("accountID"), q.get("eventID")));
        case "feeds/presentations.asp" -> serveXml(ex, path, doc -> setBookmarks(doc, q.get("accountID")));
        case "feeds/notes.asp" -> serveXml(ex, path, doc -> setNotes(doc, q.getOrDefault("accountID", ""), q.get("eventID")));
        default -> serveFile(ex, path);
      }
    } catch (Exception e) {
      e.printStackTrace();
      send(ex, 500, "<error>" + escape(String.valueOf(e)) + "</error>");
    }
  }

  // ---- posts

  /** Stores the post; returns its id. */
  synchronized int store(Map<String, String> post) {
    post.put("id", String.valueOf(posts.size() + 1));
    posts.add(post);
    return posts.size();
  }

  synchronized List<Map<String, String>> find(String dataType, String eventId) {
    List<Map<String, String>> found = new ArrayList<>();
    for (Map<String, String> p : posts) {
      if (dataType.equals(p.get("dataType")) && (eventId == null || eventId.equals(p.get("eventID")))) {
        found.add(p);
      }
    }
    return found;
  }

  synchronized String listPosts(Map<String, String> q) {
    StringBuilder sb = new StringBuilder("<posts>");
    for (Map<String, String> p : posts) {
      boolean match = true;
      for (String k : new String[] {"dataType", "accountID", "eventID"}) {
        if (q.containsKey(k) && !q.get(k).equals(p.get(k))) {
          match = false;
        }
      }
      if (match) {
        sb.append("<post>");
        for (Map.Entry<String, String> e : p.entrySet()) {
          sb.append('<').append(e.getKey()).append('>').append(escape(e.getValue())).append("</").append(e.getKey()).append('>');
        }
        sb.append("</post>");
      }
    }
    return sb.append("</posts>").toString();
  }

  // ---- answers built from the data files and the stored posts

  String login(Map<String, String> q) throws Exception {
    String aid = q.getOrDefault("aid", "");
    Document doc = parse(text("accounts.xml"));
    NodeList accounts = doc.getElementsByTagName("account");
    for (int i = 0; i < accounts.getLength(); i++) {
      Element a = (Element) accounts.item(i);
      if (aid.equals(child(a, "accountID"))) {
        return "<login>" + toXml(a) + "</login>";
      }
    }
    return "<login><errorMessage>Unknown account: " + escape(aid) + "</errorMessage></login>";
  }

  /** Adds the posted messages (postData: sender@@@event@@@client@@@recipient@@@from@@@text@@@@@@uuid). */
  void addMessages(Document doc, String accountId, String eventId) {
    for (Map<String, String> p : find("MessageData", eventId)) {
      String[] fields = p.getOrDefault("postData", "").split("@@@", -1);
      if (fields.length >= 8 && fields[3].equals(accountId)) {
        Element m = doc.createElement("message");
        setChild(doc, m, "messageID", fields[7]);
        setChild(doc, m, "type", "0");
        setChild(doc, m, "title", fields[4]);
        setChild(doc, m, "messageText", fields[5]);
        doc.getDocumentElement().appendChild(m);
      }
    }
  }

  /** Sets each presentation's bookmark from the account's last posted state (postData: account@@@event@@@client@@@id@@@1|0). */
  void setBookmarks(Document doc, String accountId) {
    Map<String, String> state = new LinkedHashMap<>();
    for (Map<String, String> p : find("PresentationData", null)) {
      String[] fields = p.getOrDefault("postData", "").split("@@@", -1);
      if (fields.length >= 5 && fields[0].equals(accountId)) {
        state.put(fields[3], fields[4]);
      }
    }
    NodeList list = doc.getElementsByTagName("presentation");
    for (int i = 0; i < list.getLength(); i++) {
      Element e = (Element) list.item(i);
      String bookmarked = state.get(child(e, "presentationID"));
      if (bookmarked != null) {
        setChild(doc, e, "bookmarked", bookmarked);
      }
    }
  }

  /** Puts the account's last posted note of each presentation (dataId: presentation, postData: text) in the feed. */
  void setNotes(Document doc, String accountId, String eventId) {
    Map<String, Map<String, String>> posted = new LinkedHashMap<>();
    for (Map<String, String> p : find("NotesData", eventId)) {
      if (accountId.equals(p.getOrDefault("accountID", ""))) {
        posted.put(p.get("dataId"), p);
      }
    }
    NodeList list = doc.getElementsByTagName("note");
    for (int i = 0; i < list.getLength(); i++) {
      Element e = (Element) list.item(i);
      Map<String, String> p = posted.remove(child(e, "notesPresentationID"));
      if (p != null) {
        setChild(doc, e, "notes", p.get("postData"));
      }
    }
    for (Map<String, String> p : posted.values()) {
      Element e = doc.createElement("note");
      setChild(doc, e, "notesID", "N" + p.get("id"));
      setChild(doc, e, "notesPresentationID", p.get("dataId"));
      setChild(doc, e, "notes", p.get("postData"));
      doc.getDocumentElement().appendChild(e);
    }
  }

  // ---- files

  interface DocChange {
    void apply(Document doc) throws Exception;
  }

  void serveXml(HttpExchange ex, String path, DocChange change) throws Exception {
    if (!Files.isRegularFile(resolve(path))) {
      send(ex, 404, "<error>not found: " + escape(path) + "</error>");
      return;
    }
    Document doc = parse(text(path));
    change.apply(doc);
    send(ex, 200, toXml(doc.getDocumentElement()));
  }

  void serveFile(HttpExchange ex, String path) throws IOException {
    Path f = resolve(path);
    if (!Files.isRegularFile(f)) {
      send(ex, 404, "<error>not found: " + escape(path) + "</error>");
      return;
    }
    String name = f.getFileName().toString().toLowerCase();
    if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".zip") || name.endsWith(".mp3")) {
      byte[] bytes = Files.readAllBytes(f);
      ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
          : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".mp3") ? "audio/mpeg" : "application/zip");
      ex.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = ex.getResponseBody()) {
        out.write(bytes);
      }
    } else {
      send(ex, 200, text(path));
    }
  }

  Path resolve(String path) {
    Path p = data.resolve(path).normalize();
    if (!p.startsWith(data)) {
      throw new IllegalArgumentException("outside the data folder: " + path);
    }
    return p;
  }

  String text(String path) throws IOException {
    return Files.readString(resolve(path), StandardCharsets.UTF_8).replace("{server}", base);
  }

  void send(HttpExchange ex, int code, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    String contentType = ex.getRequestURI().getPath().endsWith(".json") ? "application/json" : "text/xml";
    ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
    ex.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  // ---- helpers

  static Map<String, String> params(String query) {
    Map<String, String> m = new LinkedHashMap<>();
    if (query == null || query.isEmpty()) {
      return m;
    }
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
    return m;
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }

  static Document parse(String xml) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setExpandEntityReferences(false);
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }

  static String child(Element e, String name) {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && ((Element) n).getTagName().equals(name)) {
        return n.getTextContent().trim();
      }
    }
    return null;
  }

  /** Sets (or adds) the child element's text. */
  static void setChild(Document doc, Element parent, String name, String value) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && ((Element) n).getTagName().equals(name)) {
        n.setTextContent(value);
        return;
      }
    }
    Element c = doc.createElement(name);
    c.setTextContent(value);
    parent.appendChild(c);
  }

  static String toXml(Element e) throws Exception {
    var t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    StringWriter w = new StringWriter();
    t.transform(new DOMSource(e), new StreamResult(w));
    return w.toString();
  }

  static String escape(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
