package backend;

import java.util.Map;

/** Test feed "pages": rows 0 to 29 of a list, 20 from the offset "o". */
public class PagesFeed implements Backend.Feed {
    @Override
    public String serve(Map<String, String> query) {
        StringBuilder xml = new StringBuilder("<tmw>\n");
        int offset = Integer.parseInt(query.get("o"));
        for (int i = offset; i < Math.min(offset + 20, 30); i++) {
            xml.append("<item>Row ").append(i).append("</item>\n");
        }
        return xml.append("</tmw>").toString();
    }
}
