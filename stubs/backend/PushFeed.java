/*
 * Stand-in for the backend's "push" service: each token's subscribed notification types, kept in memory.
 * ?action=list&token=T lists them; ?action=subscribe|unsubscribe&token=T&types=a,b changes them.
 */
package backend;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushFeed implements Backend.Feed {
    private static final Map<String, Set<String>> SUBSCRIBED = new HashMap<>();

    @Override
    public String serve(Map<String, String> query) {
        String token = query.getOrDefault("token", "");
        if (token.isEmpty()) throw new IllegalArgumentException("no token");
        String action = query.get("action");
        synchronized (SUBSCRIBED) {
            Set<String> types = SUBSCRIBED.computeIfAbsent(token, t -> new LinkedHashSet<>());
            if ("list".equals(action)) {
                StringBuilder xml = new StringBuilder("<tmw>");
                for (String type : types) {
                    xml.append("<subscription>").append(Backend.esc(type)).append("</subscription>");
                }
                return xml.append("</tmw>").toString();
            }
            String list = query.getOrDefault("types", "");
            if (list.isEmpty()) throw new IllegalArgumentException("no types");
            List<String> csv = Arrays.asList(list.split(","));
            if ("subscribe".equals(action)) {
                types.addAll(csv);
            } else if ("unsubscribe".equals(action)) {
                types.removeAll(csv);
            } else {
                throw new IllegalArgumentException("unknown action " + action);
            }
            return "<tmw><result>ok</result></tmw>";
        }
    }
}
