package com.tcc.android.common.data;

/**
 * The row a list shows while it loads. Its text turns into the error or the empty-result message.
 */
public class Loading extends TCCData {
    private String text;

    public Loading(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
