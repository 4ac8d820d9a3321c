package com.tcc.android.common.data;

import java.util.Date;

/**
 * A subheading row: a left text with an optional description, or a day when a date is set.
 */
public class SeparatorSubhead extends TCCData {
    private String left;
    private String description;
    private Date date;

    public SeparatorSubhead(String left) {
        this.left = left;
    }

    public String getLeft() {
        return left;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
