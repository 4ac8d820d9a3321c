/*
 * Stand-in for the backend's radio feed (service "radio"), for RadioParser.
 * Query: type (the station) and g (its genre). Answers the day's schedule and the stream playlist of
 * the station that data/radio.xml lists under those two values.
 */
package backend;

import java.util.Map;

public class RadioFeed implements Backend.Feed {
    @Override
    public String serve(Map<String, String> query) throws Exception {
        String data = Backend.data("radio.xml");
        String head = "<tmw type=\"" + Backend.esc(query.get("type")) + "\" g=\"" + Backend.esc(query.get("g")) + "\">";
        int start = data.indexOf(head);
        if (start < 0) {
            throw new IllegalArgumentException("no station " + head);
        }
        int end = data.indexOf("</tmw>", start);
        return "<tmw>" + data.substring(start + head.length(), end) + "</tmw>";
    }
}
