package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.common.tccdb.data.Partita;

import java.util.ArrayList;
import java.util.List;

/**
 * A live match: the match, whose multilive list holds its live coverage, its commentary and the
 * two teams' line-ups.
 */
public class Live extends TCCData {
    private Partita partita = new Partita();
    private final List<LiveCronaca> cronaca = new ArrayList<>();
    private final List<Giocatore> formazione1 = new ArrayList<>();
    private final List<Giocatore> formazione2 = new ArrayList<>();

    public Partita getPartita() {
        return partita;
    }

    public void setPartita(Partita partita) {
        this.partita = partita;
    }

    public List<LiveCronaca> getCronaca() {
        return cronaca;
    }

    public List<Giocatore> getFormazione1() {
        return formazione1;
    }

    public List<Giocatore> getFormazione2() {
        return formazione2;
    }
}
