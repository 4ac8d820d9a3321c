package com.tcc.android.common.tccdb.data;

import com.tcc.android.common.data.TCCData;

import java.util.ArrayList;
import java.util.List;

/**
 * A tournament of one season. Its groups are filled only when the tournament is loaded by id.
 */
public class Torneo extends TCCData {
    private String id = "";
    private String nome = "";
    private String stagione = "";
    private final List<Gruppo> gruppi = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id.trim();
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome.trim();
    }

    public String getStagione() {
        return stagione;
    }

    public void setStagione(String stagione) {
        this.stagione = stagione.trim();
    }

    public List<Gruppo> getGruppi() {
        return gruppi;
    }
}
