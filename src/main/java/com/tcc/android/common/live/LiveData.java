package com.tcc.android.common.live;

import com.tcc.android.common.live.data.Live;

import java.util.Date;

/**
 * The result of a live match load: the match, whether the backend reported the data held before as
 * changed (then it is loaded again from scratch), and when it was checked last.
 */
public class LiveData
{
    private Live live;
    private boolean modified = false;
    private Date lastCheck;

    public Live getLive()
    {
        return live;
    }

    public void setLive(Live live)
    {
        this.live = live;
    }

    public boolean isModified()
    {
        return modified;
    }

    public void setModified(boolean modified)
    {
        this.modified = modified;
    }

    public void setLastCheck(Date lastCheck)
    {
        this.lastCheck = lastCheck;
    }
}
