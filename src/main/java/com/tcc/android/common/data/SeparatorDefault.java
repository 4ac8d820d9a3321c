package com.tcc.android.common.data;

/**
 * A separator row with a left text, such as "latest news" in the home list.
 */
public class SeparatorDefault extends TCCData {
    private final String left;

    public SeparatorDefault(String left) {
        this.left = left;
    }

    public String getLeft() {
        return left;
    }
}
