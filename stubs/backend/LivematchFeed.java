/*
 * Stand-in for the backend's "livematch" feed: one live match by id (match header with its live
 * entry and events, commentary, line-ups), from data/livematch.xml.
 * Query: id, the match; last, the id of the newest commentary entry the app holds: only later
 * entries are sent, and an id the data doesn't have answers <modificato>1</modificato>.
 */
package backend;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class LivematchFeed implements Backend.Feed {
    @Override
    public String serve(Map<String, String> query) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(Backend.data("livematch.xml"))));
        Element match = null;
        NodeList matches = doc.getElementsByTagName("match");
        for (int i = 0; i < matches.getLength(); i++) {
            if (((Element) matches.item(i)).getAttribute("id").equals(query.get("id"))) match = (Element) matches.item(i);
        }
        if (match == null) throw new IllegalArgumentException("no live match " + query.get("id"));

        List<Node> commenti = new ArrayList<>();
        NodeList nodes = match.getElementsByTagName("commento");
        for (int i = 0; i < nodes.getLength(); i++) commenti.add(nodes.item(i));
        String last = query.get("last");
        int held = -1;
        for (int i = 0; last != null && i < commenti.size(); i++) {
            if (((Element) commenti.get(i)).getElementsByTagName("id").item(0).getTextContent().equals(last)) held = i;
        }
        for (int i = 0; i <= held; i++) commenti.get(i).getParentNode().removeChild(commenti.get(i));
        Element modificato = doc.createElement("modificato");
        modificato.setTextContent(last != null && held < 0 ? "1" : "0");
        match.appendChild(modificato);

        match.removeAttribute("id");
        Node tmw = doc.renameNode(match, null, "tmw");
        StringWriter out = new StringWriter();
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.transform(new DOMSource(tmw), new StreamResult(out));
        return out.toString();
    }
}
