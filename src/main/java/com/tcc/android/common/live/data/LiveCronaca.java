package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;

/**
 * One commentary entry of a live match: its id in the feed, the minute and the text.
 */
public class LiveCronaca extends TCCData
{
    private String id;
    private int minuto;
    private String testo;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public int getMinuto()
    {
        return minuto;
    }

    public void setMinuto(int minuto)
    {
        this.minuto = minuto;
    }

    public String getTesto()
    {
        return testo;
    }

    public void setTesto(String testo)
    {
        this.testo = testo;
    }
}
