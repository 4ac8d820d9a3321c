/*
 * Stand-in for the backend's "articles" service (see Backend): the news list of a channel, filtered by
 * category (c), searched by text (q) and paged by offset (o, 20 a page), or one article by id (id),
 * computed from data/articles.xml.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticlesFeed implements Backend.Feed {
    static final int PAGE = 20;

    @Override
    public String serve(Map<String, String> query) throws Exception {
        String id = query.getOrDefault("id", "");
        String channel = query.getOrDefault("ch", "");
        String category = query.getOrDefault("c", "");
        String search = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        int offset = Integer.parseInt(query.getOrDefault("o", "0"));
        List<String> found = new ArrayList<>();
        for (String item : blocks(Backend.data("articles.xml"), "articolo")) {
            if (!id.isEmpty()) {
                if (field(item, "id").equals(id)) found.add(item);
            } else if ((channel.isEmpty() || field(item, "canale").equals(channel))
                    && (category.isEmpty() || field(item, "sezione").equals(category))
                    && (field(item, "titolo") + " " + field(item, "testo")).toLowerCase(Locale.ROOT).contains(search)) {
                found.add(item);
            }
        }
        StringBuilder out = new StringBuilder("<tmw>");
        for (int i = offset; i < Math.min(found.size(), offset + PAGE); i++) {
            out.append(found.get(i));
        }
        return out.append("</tmw>").toString();
    }

    /** The elements named tag of the xml, each as its text. */
    static List<String> blocks(String xml, String tag) {
        List<String> list = new ArrayList<>();
        Matcher m = Pattern.compile("<" + tag + ">.*?</" + tag + ">", Pattern.DOTALL).matcher(xml);
        while (m.find()) list.add(m.group());
        return list;
    }

    /** The text of the first element named tag in the block, "" when it has none. */
    static String field(String block, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(block);
        return m.find() ? m.group(1).trim() : "";
    }
}
