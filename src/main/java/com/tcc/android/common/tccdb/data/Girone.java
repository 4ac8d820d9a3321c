package com.tcc.android.common.tccdb.data;

import com.tcc.android.common.data.TCCData;

/**
 * A round (girone) of a tournament: its matches are those of the tournament with the round's id as "p".
 */
public class Girone extends TCCData {
    private String id = "";
    private String nome = "";
    private String codice = "";
    /**
     * Null when the round belongs to no phase.
     */
    private String fase = null;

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

    public String getCodice() {
        return codice;
    }

    public void setCodice(String codice) {
        this.codice = codice.trim();
    }

    public String getFase() {
        return fase;
    }

    public void setFase(String fase) {
        this.fase = fase.trim();
    }
}
