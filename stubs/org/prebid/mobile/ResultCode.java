/*
 * Stand-in for Prebid Mobile 1.x's ResultCode: how a demand fetch ended.
 */
package org.prebid.mobile;

public enum ResultCode {
    NO_BIDS
}
