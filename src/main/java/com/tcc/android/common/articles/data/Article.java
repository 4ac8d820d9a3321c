/*
 * A plain holder for one article's fields, filled through setters and read by the list adapter and
 * the article page.
 */
package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;

/**
 * A news article: its id, section, title, date, image, text and the absolute url of its page. The
 * position is its index in the list that shows it.
 */
public class Article extends TCCData {
    /**
     * Every string field starts as "" rather than null, so a caller such as the adapter's
     * getImage().isEmpty() works on a field that was never set.
     */
    private String id = "";
    private String section = "";
    private String title = "";
    private String date = "";
    private String image = "";
    private String text = "";
    /**
     * Kept apart from id: the list adapter and the article page read other fields, and this one is
     * only set and returned here.
     */
    private String url = "";
    /**
     * Stays 0 until setPosition is called.
     */
    private int position = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
