/*
 * Stand-in for the backend's "tornei" feed (see Backend). From data/tornei.xml it answers either one page of the
 * tournament list, filtered by nation, competition and teams (naz, idc, idteam, offset), or, given idt, that one
 * tournament with its groups and rounds.
 */
package backend;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class TorneiFeed implements Backend.Feed {
    /** Items per page of the paged feeds. */
    static final int PAGE = 20;

    @Override
    public String serve(Map<String, String> query) throws Exception {
        String idt = query.getOrDefault("idt", "");
        List<Element> found = new ArrayList<>();
        for (Element t : elements(Backend.data("tornei.xml"), "torneo")) {
            if (idt.isEmpty() ? matches(query, t) : idt.equals(t.getAttribute("id"))) {
                found.add(t);
            }
        }
        StringBuilder xml = new StringBuilder("<tmw>");
        for (Element t : page(found, query)) {
            xml.append("<torneo>").append(tag("id", t.getAttribute("id"))).append(tag("nome", t.getAttribute("nome")))
                    .append(tag("stagione", t.getAttribute("stagione")));
            if (!idt.isEmpty()) {
                for (Element gr : children(t, "gruppo")) {
                    xml.append("<gruppo>").append(tag("nome", gr.getAttribute("nome")));
                    for (Element g : children(gr, "girone")) {
                        xml.append("<girone>").append(tag("id", g.getAttribute("id"))).append(tag("nome", g.getAttribute("nome")))
                                .append(tag("codice", g.getAttribute("codice")));
                        if (g.hasAttribute("fase")) {
                            xml.append(tag("fase", g.getAttribute("fase")));
                        }
                        xml.append("</girone>");
                    }
                    xml.append("</gruppo>");
                }
            }
            xml.append("</torneo>");
        }
        return xml.append("</tmw>").toString();
    }

    /** Whether the tournament passes the nation, competition and team filters of the query (an empty one passes all). */
    static boolean matches(Map<String, String> query, Element torneo) {
        String naz = query.getOrDefault("naz", "");
        String idc = query.getOrDefault("idc", "");
        String teams = query.getOrDefault("idteam", "");
        if (!naz.isEmpty() && !naz.equals(torneo.getAttribute("naz"))) return false;
        if (!idc.isEmpty() && !Arrays.asList(idc.split(",")).contains(torneo.getAttribute("idc"))) return false;
        if (teams.isEmpty()) return true;
        List<String> plays = Arrays.asList(torneo.getAttribute("squadre").split(","));
        for (String team : teams.split("[,|]")) {
            if (plays.contains(team)) return true;
        }
        return false;
    }

    /** The page of the list that the query's offset asks for. */
    static <T> List<T> page(List<T> list, Map<String, String> query) {
        int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), list.size());
        return list.subList(offset, Math.min(offset + PAGE, list.size()));
    }

    /** The elements of a data file with the given tag, in document order. */
    static List<Element> elements(String xml, String tag) throws Exception {
        return list(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getElementsByTagName(tag));
    }

    private static List<Element> children(Element parent, String tag) {
        return list(parent.getElementsByTagName(tag));
    }

    private static List<Element> list(NodeList nodes) {
        List<Element> list = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    static String tag(String name, String value) {
        return "<" + name + ">" + Backend.esc(value) + "</" + name + ">";
    }
}
