/*
 * Builds the request url and registers android.sax listeners on element paths under the root
 * "tmw", then streams the response through them in a single pass. The listeners fill objects
 * created before parsing starts: the LiveData returned, its Live, one Partita and one LiveInfo.
 * Each repeated element (events, commentary entries, players) uses a one-slot array as a cursor.
 * Its start listener makes a new object, child text fills it, and its end listener appends it to
 * its list.
 */
package com.tcc.android.common.live;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.live.data.LiveCronaca;
import com.tcc.android.common.live.data.LiveEvento;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.common.tccdb.data.Partita;


import java.io.InputStream;
import java.util.List;

/**
 * Parses one live match of the "livematch" feed: the match with its live entry and events, the
 * commentary after the entry {@code last} (all of it when null), the two line-ups and whether the
 * backend no longer has the entry {@code last}, which marks the result modified.
 */
public class LiveParser extends BaseParser
{
    public LiveParser(String urlCode, String idlive, String last)
    {
        // With idlive 5 and last 9 the query reads ?id=5&last=9; a null last leaves the query at
        // ?id=5.
        super(String.format("https://%1$s.livematch.v1.tccapis.com/?id=%2$s", urlCode, idlive) + (last != null ? "&last=" + last : ""));
    }

    public LiveData parse() throws RuntimeException
    {
        final LiveData data = new LiveData();
        final Live live = new Live();
        final Partita partita = new Partita();
        final LiveInfo info = new LiveInfo();
        live.setPartita(partita);
        data.setLive(live);

        final RootElement root = new RootElement("tmw");

        // Listeners match by element path, so only text at paths such as tmw/partita/titolo is
        // read; elements with no listener are ignored.
        Element p = root.getChild("partita");
        p.getChild("titolo").setEndTextElementListener(body -> partita.setTitle(body));
        p.getChild("pagina").setEndTextElementListener(body -> partita.setPagina(body));
        p.getChild("modulo1").setEndTextElementListener(body -> partita.setModulo1(body));
        p.getChild("modulo2").setEndTextElementListener(body -> partita.setModulo2(body));

        Element l = p.getChild("live");
        l.getChild("id").setEndTextElementListener(body -> info.setId(body));
        l.getChild("url").setEndTextElementListener(body -> info.setUrl(body));
        // The live element ends after its id, url and events, so the info is added once they are
        // set.
        l.setEndElementListener(() -> partita.addLive(info));

        Element e = l.getChild("eventi").getChild("evento");
        // A one-element array is needed because lambdas capture only effectively final locals; the
        // array stays final while its slot is swapped.
        final LiveEvento[] evento = new LiveEvento[1];
        e.setStartElementListener(attributes -> evento[0] = new LiveEvento());
        // A non-numeric minute makes parseInt throw inside Xml.parse, and the catch below wraps
        // that exception.
        e.getChild("minuto").setEndTextElementListener(body -> evento[0].setMinuto(Integer.parseInt(body)));
        e.getChild("tipo").setEndTextElementListener(body -> evento[0].setTipo(body));
        e.getChild("giocatore").setEndTextElementListener(body -> evento[0].setGiocatore(body));
        e.getChild("squadra").setEndTextElementListener(body -> evento[0].setSquadra(body));
        e.setEndElementListener(() -> info.getEventi().add(evento[0]));

        // Only the exact text 1 sets modified; any other text, or no such element, leaves it
        // false.
        root.getChild("modificato").setEndTextElementListener(body -> data.setModified(body.equals("1")));

        Element c = root.getChild("cronaca").getChild("commento");
        final LiveCronaca[] commento = new LiveCronaca[1];
        c.setStartElementListener(attributes -> commento[0] = new LiveCronaca());
        c.getChild("id").setEndTextElementListener(body -> commento[0].setId(body));
        c.getChild("minuto").setEndTextElementListener(body -> commento[0].setMinuto(Integer.parseInt(body)));
        c.getChild("testo").setEndTextElementListener(body -> commento[0].setTesto(body));
        // Entries are appended in feed order, and LiveDataLoader takes the last one as the newest
        // held.
        c.setEndElementListener(() -> live.getCronaca().add(commento[0]));

        // Both line-ups share the helper; only the target list differs.
        giocatori(root.getChild("formazione1"), live.getFormazione1());
        giocatori(root.getChild("formazione2"), live.getFormazione2());

        try (InputStream in = getInputStream())
        {
            Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
        }
        catch (Exception ex)
        {
            // Checked parse and stream errors reach callers as an unchecked RuntimeException, so
            // parse declares no checked exception.
            throw new RuntimeException(ex);
        }
        return data;
    }

    private static void giocatori(Element formazione, final List<Giocatore> list)
    {
        Element g = formazione.getChild("giocatore");
        final Giocatore[] giocatore = new Giocatore[1];
        g.setStartElementListener(attributes -> giocatore[0] = new Giocatore());
        g.getChild("numero").setEndTextElementListener(body -> giocatore[0].setNumero(body));
        g.getChild("nome").setEndTextElementListener(body -> giocatore[0].setNome(body));
        g.setEndElementListener(() -> list.add(giocatore[0]));
    }
}
