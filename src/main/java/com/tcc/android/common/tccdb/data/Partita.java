package com.tcc.android.common.tccdb.data;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.LiveInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A match: its title ("Home - Away"), the page name used for analytics, the two teams' formations,
 * the multilive list, whose entries are the match's LiveInfo, and, in the match lists, its kick-off
 * and result.
 */
public class Partita extends TCCData {
    private String title = "";
    private String pagina = "";
    private String modulo1 = "";
    private String modulo2 = "";
    private List<TCCData> multilive = new ArrayList<>();
    private Date date;
    private String risultato = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPagina() {
        return pagina;
    }

    public void setPagina(String pagina) {
        this.pagina = pagina;
    }

    public String getModulo1() {
        return modulo1;
    }

    public void setModulo1(String modulo1) {
        this.modulo1 = modulo1;
    }

    public String getModulo2() {
        return modulo2;
    }

    public void setModulo2(String modulo2) {
        this.modulo2 = modulo2;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getRisultato() {
        return risultato;
    }

    public void setRisultato(String risultato) {
        this.risultato = risultato;
    }

    public List<TCCData> getMultilive() {
        return multilive;
    }

    public void addLive(LiveInfo live) {
        multilive.add(live);
    }

    /**
     * A copy with its own multilive list, which holds the same LiveInfo objects.
     */
    public Partita copy() {
        Partita copy = new Partita();
        copy.title = title;
        copy.pagina = pagina;
        copy.modulo1 = modulo1;
        copy.modulo2 = modulo2;
        copy.multilive = new ArrayList<>(multilive);
        copy.date = date;
        copy.risultato = risultato;
        return copy;
    }
}
