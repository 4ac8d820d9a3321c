package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.data.Giocatore;

/**
 * One line-up row: the players at the same place of the two teams' line-ups, either may be null.
 */
public class LiveGiocatoreCoppia extends TCCData
{
    private final Giocatore giocatoreSx;
    private final Giocatore giocatoreDx;

    public LiveGiocatoreCoppia(Giocatore giocatoreSx, Giocatore giocatoreDx)
    {
        this.giocatoreSx = giocatoreSx;
        this.giocatoreDx = giocatoreDx;
    }

    public Giocatore getGiocatoreSx()
    {
        return giocatoreSx;
    }

    public Giocatore getGiocatoreDx()
    {
        return giocatoreDx;
    }
}
