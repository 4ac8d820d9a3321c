package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;

/**
 * The two teams' modules, shown side by side above the line-ups.
 */
public class LiveModuloCoppia extends TCCData
{
    private final String moduloSx;
    private final String moduloDx;

    public LiveModuloCoppia(String moduloSx, String moduloDx)
    {
        this.moduloSx = moduloSx;
        this.moduloDx = moduloDx;
    }

    public String getModuloSx()
    {
        return moduloSx;
    }

    public String getModuloDx()
    {
        return moduloDx;
    }
}
