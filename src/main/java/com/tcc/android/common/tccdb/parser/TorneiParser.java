package com.tcc.android.common.tccdb.parser;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.tccdb.TorneiFragment;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.data.Gruppo;
import com.tcc.android.common.tccdb.data.Torneo;

import org.xml.sax.Attributes;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Used to parse the tournaments xml file: a page of the tournament list, or one tournament with its groups and
 * rounds.
 */
public class TorneiParser extends BaseParser {
    /**
     * The elements being read. Each start tag opens a new one, which its children then fill.
     */
    public Torneo torneo;
    public Gruppo gruppo;
    public Girone girone;

    /**
     * List mode: the page at offset of the tournaments of a nation and competition.
     *
     * @param task   Unused; the tournaments are read the same for every caller.
     * @param idteam The team ids, comma separated; only tournaments where one of them plays are listed.
     *               "" lists all.
     */
    public TorneiParser(TorneiFragment.TorneiAsyncTask task, String urlCode, String naz, String idc, String idteam, int offset) {
        super(String.format(Locale.US, "https://%1$s.tornei.v1.tccapis.com/?naz=%2$s&idc=%3$s&idteam=%4$s&offset=%5$d",
                urlCode, naz, idc, idteam, offset));
    }

    /**
     * The tournament idt with its groups and rounds.
     */
    public TorneiParser(TorneiFragment.TorneiAsyncTask task, String urlCode, String idt) {
        super(String.format("https://%1$s.tornei.v1.tccapis.com/?idt=%2$s", urlCode, idt));
    }

    /**
     * Returns the tournaments in document order. Any parse failure is rethrown wrapped in a RuntimeException.
     */
    public List<Torneo> parse() throws RuntimeException {
        final List<Torneo> tornei = new ArrayList<>();
        final RootElement root = new RootElement("tmw");

        Element torneoElement = root.getChild("torneo");
        torneoElement.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                torneo = new Torneo();
                tornei.add(torneo);
            }
        });
        torneoElement.getChild("id").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                torneo.setId(body);
            }
        });
        torneoElement.getChild("nome").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                torneo.setNome(body);
            }
        });
        torneoElement.getChild("stagione").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                torneo.setStagione(body);
            }
        });

        Element gruppoElement = torneoElement.getChild("gruppo");
        gruppoElement.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                gruppo = new Gruppo();
                torneo.getGruppi().add(gruppo);
            }
        });
        gruppoElement.getChild("nome").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                gruppo.setNome(body);
            }
        });

        Element gironeElement = gruppoElement.getChild("girone");
        gironeElement.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                girone = new Girone();
                gruppo.getGironi().add(girone);
            }
        });
        gironeElement.getChild("id").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                girone.setId(body);
            }
        });
        gironeElement.getChild("nome").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                girone.setNome(body);
            }
        });
        gironeElement.getChild("codice").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                girone.setCodice(body);
            }
        });
        gironeElement.getChild("fase").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                girone.setFase(body);
            }
        });

        try (InputStream in = getInputStream()) {
            Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return tornei;
    }
}
