/*
 * Holds a trimmed name and a list of Girone that is never replaced; callers add rounds through the
 * list getGironi returns.
 */
package com.tcc.android.common.tccdb.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of a tournament's rounds (gironi).
 */
public class Gruppo {
    private String nome = "";
    private final List<Girone> gironi = new ArrayList<>();

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome.trim();
    }

    public List<Girone> getGironi() {
        return gironi;
    }
}
