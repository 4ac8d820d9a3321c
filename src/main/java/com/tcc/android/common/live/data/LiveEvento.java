package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;

/**
 * One event of a live match (goal, card, substitution): the minute, its kind, the player and the
 * team.
 */
public class LiveEvento extends TCCData
{
    private int minuto;
    private String tipo;
    private String giocatore;
    private String squadra;

    public int getMinuto()
    {
        return minuto;
    }

    public void setMinuto(int minuto)
    {
        this.minuto = minuto;
    }

    public String getTipo()
    {
        return tipo;
    }

    public void setTipo(String tipo)
    {
        this.tipo = tipo;
    }

    public String getGiocatore()
    {
        return giocatore;
    }

    public void setGiocatore(String giocatore)
    {
        this.giocatore = giocatore;
    }

    public String getSquadra()
    {
        return squadra;
    }

    public void setSquadra(String squadra)
    {
        this.squadra = squadra;
    }
}
