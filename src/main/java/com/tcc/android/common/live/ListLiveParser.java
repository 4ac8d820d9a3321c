package com.tcc.android.common.live;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;
import android.text.TextUtils;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.TCCAsyncTask;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.live.data.LiveInfo;

import org.xml.sax.Attributes;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to parse the live xml file: the matches of the home live block, each with its live
 * coverage in the match's multilive list.
 */
public class ListLiveParser extends BaseParser {

    /**
     * @param task      The task that runs the parser; parsing needs nothing of it.
     * @param urlCode   The host prefix of the live url.
     * @param idteam    The team ids, comma separated, "" for all.
     * @param tornei    The tournament ids, comma separated, "" for all.
     * @param filter    The tournament ids of the preferences.
     * @param multilive 1 for the matches with a live coverage only.
     * @param offset    The index of the first match.
     * @param count     The maximum number of matches.
     */
    public ListLiveParser(TCCAsyncTask<?> task, String urlCode, String idteam, String tornei, ArrayList<String> filter, int multilive, int offset, int count) {
        super(String.format("https://%1$s.live.v1.tccapis.com/?t=%2$s&tornei=%3$s&f=%4$s&ml=%5$d&o=%6$d&n=%7$d", urlCode, idteam, tornei, TextUtils.join(",", filter), multilive, offset, count));
    }

    /**
     * Returns one Live per partita element, in document order. Any parse failure is rethrown
     * wrapped in a RuntimeException.
     */
    public List<Live> parse() throws RuntimeException {
        final List<Live> lives = new ArrayList<>();
        final RootElement root = new RootElement("tmw");

        //
        // The "/tmw/partita" element: each start adds the Live that its children fill.
        //
        Element partita = root.getChild("partita");
        partita.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                lives.add(new Live());
            }
        });

        partita.getChild("titolo").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                lives.get(lives.size() - 1).getPartita().setTitle(body);
            }
        });

        partita.getChild("pagina").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                lives.get(lives.size() - 1).getPartita().setPagina(body);
            }
        });

        //
        // The "/tmw/partita/live" element: a live coverage of the match.
        //
        final Element live = partita.getChild("live");
        final LiveInfo[] info = new LiveInfo[1];
        live.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                info[0] = new LiveInfo();
                lives.get(lives.size() - 1).getPartita().addLive(info[0]);
            }
        });

        live.getChild("id").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                info[0].setId(body);
            }
        });

        live.getChild("url").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                info[0].setUrl(body);
            }
        });

        try (InputStream in = getInputStream()) {
            Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return lives;
    }
}
