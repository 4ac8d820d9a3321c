package com.tcc.android.common.live;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TCCAsyncTaskLoader;
import com.tcc.android.common.live.data.LiveCronaca;

import java.util.List;

/**
 * Loads one live match into a LiveData. Given the data held before, it asks the backend only for
 * the commentary after the newest entry held and puts the held entries in front of it; when the
 * backend no longer has that entry, the result is marked modified and must be loaded again from an
 * empty LiveData.
 */
public class LiveDataLoader extends TCCAsyncTaskLoader<LiveData>
{
    private final LiveData previous;
    private final String urlCode;
    private final String idlive;

    /**
     * @param previous The data held before, or null on the first load.
     */
    public LiveDataLoader(LiveFragment.LoadLiveTask task, LiveData previous, String urlCode, String idlive)
    {
        super((TCCActionBarActivity) task.getActivity());
        this.previous = previous;
        this.urlCode = urlCode;
        this.idlive = idlive;
    }

    @Override
    public LiveData loadInBackground()
    {
        return load();
    }

    /**
     * @return The match; it throws when the feed can't be read.
     */
    public LiveData load()
    {
        List<LiveCronaca> held = previous != null && previous.getLive() != null ? previous.getLive().getCronaca() : null;
        String last = held != null && !held.isEmpty() ? held.get(held.size() - 1).getId() : null;
        LiveData data = new LiveParser(urlCode, idlive, last).parse();
        if (last != null && !data.isModified())
            data.getLive().getCronaca().addAll(0, held);
        return data;
    }
}
