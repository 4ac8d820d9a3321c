package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;

import java.util.ArrayList;
import java.util.List;

/**
 * One live coverage of a match: its id, the url of its page and the match events (goals, cards,
 * substitutions).
 */
public class LiveInfo extends TCCData {
    private String id = "";
    private String url = "";
    private List<LiveEvento> eventi = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<LiveEvento> getEventi() {
        return eventi;
    }

    /**
     * A copy with its own list of events, which holds the same event objects.
     */
    public LiveInfo copy() {
        LiveInfo copy = new LiveInfo();
        copy.id = id;
        copy.url = url;
        copy.eventi = new ArrayList<>(eventi);
        return copy;
    }
}
