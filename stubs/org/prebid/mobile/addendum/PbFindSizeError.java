/*
 * Stand-in for Prebid Mobile 1.x's PbFindSizeError: why a creative's size wasn't found.
 */
package org.prebid.mobile.addendum;

public class PbFindSizeError {
    private final String description;

    public PbFindSizeError(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
