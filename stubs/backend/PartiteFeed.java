/*
 * Stand-in for the backend's "partite" feed (see Backend). From data/partite.xml it answers one page (offset) of the
 * matches in kick-off order, filtered by tournament (idt, a CSV; when empty, the tournaments of naz and idc in
 * data/tornei.xml), group (p) and teams (idteam, "a|b"); with multilive=1 each match carries its live ids.
 */
package backend;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartiteFeed implements Backend.Feed {

    @Override
    public String serve(Map<String, String> query) throws Exception {
        List<String> tornei = new ArrayList<>(Arrays.asList(query.getOrDefault("idt", "").split(",")));
        tornei.remove("");
        if (tornei.isEmpty()) {
            Map<String, String> filter = new HashMap<>(query);
            filter.remove("idteam");
            for (Element t : TorneiFeed.elements(Backend.data("tornei.xml"), "torneo")) {
                if (TorneiFeed.matches(filter, t)) tornei.add(t.getAttribute("id"));
            }
        }
        String p = query.getOrDefault("p", "");
        List<String> teams = Arrays.asList(query.getOrDefault("idteam", "").split("[,|]"));
        List<Element> found = new ArrayList<>();
        for (Element m : TorneiFeed.elements(Backend.data("partite.xml"), "p")) {
            if (tornei.contains(m.getAttribute("idt")) && (p.isEmpty() || p.equals(m.getAttribute("g")))
                    && (teams.contains("") || teams.contains(m.getAttribute("i1")) || teams.contains(m.getAttribute("i2")))) {
                found.add(m);
            }
        }
        found.sort((a, b) -> a.getAttribute("d").compareTo(b.getAttribute("d")));
        StringBuilder xml = new StringBuilder("<tmw>");
        for (Element m : TorneiFeed.page(found, query)) {
            xml.append("<partita>").append(TorneiFeed.tag("data", m.getAttribute("d")))
                    .append(TorneiFeed.tag("squadra1", m.getAttribute("t1")))
                    .append(TorneiFeed.tag("squadra2", m.getAttribute("t2")))
                    .append(TorneiFeed.tag("risultato", m.getAttribute("r")));
            if ("1".equals(query.get("multilive")) && m.hasAttribute("live")) {
                xml.append("<live>").append(TorneiFeed.tag("id", m.getAttribute("live"))).append("</live>");
            }
            xml.append("</partita>");
        }
        return xml.append("</tmw>").toString();
    }
}
