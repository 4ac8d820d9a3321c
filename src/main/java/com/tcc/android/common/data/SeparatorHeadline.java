package com.tcc.android.common.data;

/**
 * A lighter separator row with a left text, such as a season heading.
 */
public class SeparatorHeadline extends TCCData {
    private final String left;

    public SeparatorHeadline(String left) {
        this.left = left;
    }

    public String getLeft() {
        return left;
    }
}
