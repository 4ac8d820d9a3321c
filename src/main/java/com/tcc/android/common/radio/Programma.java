/*
 * Holds one programme as public fields, which the setters and getters also reach, with clear to
 * reset an instance for reuse and copy to take a snapshot of it.
 */
package com.tcc.android.common.radio;

import com.tcc.android.common.data.TCCData;

/**
 * One programme of the radio schedule, as RadioParser reads it. The parser refills one instance
 * for every programme and keeps a copy of each.
 */
public class Programma extends TCCData {
    public String idAlbum;
    public String title;
    public String description;
    public String longDescription;

    /**
     * "HH:MM".
     */
    public String hourStart;
    public String hourEnd;
    public String podcast;
    public String thumb;
    /**
     * Both flags start false, and clear puts them back to false.
     */
    public boolean replica = false;
    public boolean online = false;

    /**
     * Every field returns to its declared initial value, so a reused instance carries nothing over
     * from the previous programme. A field added to the class has to be reset here and copied in
     * copy too.
     */
    public void clear() {
        idAlbum = null;
        title = null;
        description = null;
        longDescription = null;
        hourStart = null;
        hourEnd = null;
        podcast = null;
        thumb = null;
        replica = false;
        online = false;
    }

    /**
     * Each field is copied one by one. The strings are immutable, so later setter or clear calls
     * on this instance leave the copy unchanged.
     */
    public Programma copy() {
        Programma programma = new Programma();
        programma.idAlbum = this.idAlbum;
        programma.title = this.title;
        programma.description = this.description;
        programma.longDescription = this.longDescription;
        programma.hourStart = this.hourStart;
        programma.hourEnd = this.hourEnd;
        programma.podcast = this.podcast;
        programma.thumb = this.thumb;
        programma.replica = this.replica;
        programma.online = this.online;
        return programma;
    }

    public void setIdAlbum(String idAlbum) {
        this.idAlbum = idAlbum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getHourStart() {
        return hourStart;
    }

    public void setHourStart(String hourStart) {
        this.hourStart = hourStart;
    }

    public String getHourEnd() {
        return hourEnd;
    }

    public void setHourEnd(String hourEnd) {
        this.hourEnd = hourEnd;
    }

    public String getPodcast() {
        return podcast;
    }

    public void setPodcast(String podcast) {
        this.podcast = podcast;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Sets the replay flag: the programme is a rerun.
     */
    public void isReplica(boolean replica) {
        this.replica = replica;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Sets the on-air flag.
     */
    public void isOnline(boolean online) {
        this.online = online;
    }
}
