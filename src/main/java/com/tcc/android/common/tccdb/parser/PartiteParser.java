package com.tcc.android.common.tccdb.parser;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.data.SeparatorSubhead;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.tccdb.PartiteFragment;
import com.tcc.android.common.tccdb.data.Partita;

import org.xml.sax.Attributes;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Used to parse the matches xml file: one page of matches in kick-off order, each day introduced by a day
 * heading.
 */
public class PartiteParser extends BaseParser {
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /**
     * The match before the page, or the page's last match read so far: a match on another day gets a heading.
     */
    public Partita previous;
    public Partita partita;
    public String squadra1 = "";

    /**
     * @param task        Unused; the matches are read the same for every caller.
     * @param idt         The tournament ids, comma separated, or "" for those of naz and idc.
     * @param idteam      Team ids separated by "|"; only their matches are listed. "" lists all.
     * @param p           The round (girone) id, or null for every round.
     * @param lastPartita The last match already shown, or null on the first page.
     * @param multiLive   Whether to read each match's live pages.
     */
    public PartiteParser(PartiteFragment.PartiteAsyncTask task, String urlCode, String naz, String idc, String idt,
                         String idteam, String p, int offset, Partita lastPartita, boolean multiLive) {
        super(String.format(Locale.US,
                "https://%1$s.partite.v1.tccapis.com/?naz=%2$s&idc=%3$s&idt=%4$s&idteam=%5$s&p=%6$s&offset=%7$d&multilive=%8$d",
                urlCode, naz, idc, idt, idteam.replace("|", "%7C"), p == null ? "" : p, offset, multiLive ? 1 : 0));
        previous = lastPartita;
    }

    /**
     * Returns the page's day headings and matches. Any parse or date failure is rethrown wrapped in a
     * RuntimeException.
     */
    public List<TCCData> parse() throws RuntimeException {
        final List<TCCData> items = new ArrayList<>();
        final RootElement root = new RootElement("tmw");

        Element partitaElement = root.getChild("partita");
        partitaElement.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                partita = new Partita();
            }
        });
        partitaElement.getChild("data").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                try {
                    partita.setDate(dateFormat.parse(body));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        partitaElement.getChild("squadra1").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                squadra1 = body;
            }
        });
        partitaElement.getChild("squadra2").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                partita.setTitle(squadra1 + " - " + body);
            }
        });
        partitaElement.getChild("risultato").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                partita.setRisultato(body);
            }
        });
        partitaElement.getChild("live").getChild("id").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                LiveInfo live = new LiveInfo();
                live.setId(body);
                partita.addLive(live);
            }
        });
        partitaElement.setEndElementListener(new EndElementListener() {
            public void end() {
                // A heading opens each day; a page that goes on with the day of the last match shown has none.
                if (previous == null || !dayFormat.format(previous.getDate()).equals(dayFormat.format(partita.getDate()))) {
                    SeparatorSubhead day = new SeparatorSubhead(null);
                    day.setDate(partita.getDate());
                    items.add(day);
                }
                items.add(partita);
                previous = partita;
            }
        });

        try (InputStream in = getInputStream()) {
            Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return items;
    }
}
