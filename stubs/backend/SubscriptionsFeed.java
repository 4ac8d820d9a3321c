/*
 * Stand-in for the backend's "subscriptions" service: the push subscription items of one type
 * (?type=article|live|radio), read from data/subscriptions.xml.
 */
package backend;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SubscriptionsFeed implements Backend.Feed {
    @Override
    public String serve(Map<String, String> query) throws Exception {
        String type = query.get("type");
        if (type == null) throw new IllegalArgumentException("no type");
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(Backend.data("subscriptions.xml").getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagName("item");
        StringBuilder xml = new StringBuilder("<tmw>");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            if (!type.equals(item.getAttribute("type"))) continue;
            xml.append("<item>");
            for (String field : new String[]{"name", "desc", "thumb", "types"}) {
                String value = item.getElementsByTagName(field).item(0).getTextContent();
                xml.append('<').append(field).append('>').append(Backend.esc(value)).append("</").append(field).append('>');
            }
            xml.append("</item>");
        }
        return xml.append("</tmw>").toString();
    }
}
