/*
 * Stand-in for the backend's "live" service (see Backend): the matches for the home live block, from
 * data/live.xml. With ml=1 only the matches that have a live coverage; narrowed to the teams (t, CSV of
 * team ids) or tournaments (tornei and f, CSV of tournament ids) when any is given; then offset (o) and
 * count (n).
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LiveFeed implements Backend.Feed {
    @Override
    public String serve(Map<String, String> query) throws Exception {
        List<String> teams = csv(query.get("t"));
        List<String> tournaments = csv(query.get("tornei"));
        tournaments.addAll(csv(query.get("f")));
        boolean liveOnly = "1".equals(query.get("ml"));
        int offset = Integer.parseInt(query.getOrDefault("o", "0"));
        int count = Integer.parseInt(query.getOrDefault("n", "40"));
        List<String> found = new ArrayList<>();
        for (String match : ArticlesFeed.blocks(Backend.data("live.xml"), "partita")) {
            boolean byTeam = !Collections.disjoint(teams, csv(ArticlesFeed.field(match, "squadre")));
            boolean byTournament = tournaments.contains(ArticlesFeed.field(match, "torneo"));
            if ((!liveOnly || match.contains("<live>"))
                    && ((teams.isEmpty() && tournaments.isEmpty()) || byTeam || byTournament)) {
                found.add(match);
            }
        }
        StringBuilder out = new StringBuilder("<tmw>");
        for (int i = offset; i < Math.min(found.size(), offset + count); i++) {
            out.append(found.get(i));
        }
        return out.append("</tmw>").toString();
    }

    private static List<String> csv(String value) {
        List<String> list = new ArrayList<>(Arrays.asList((value == null ? "" : value).split(",")));
        list.removeAll(Collections.singleton(""));
        return list;
    }
}
