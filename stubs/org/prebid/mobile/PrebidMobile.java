/*
 * Stand-in for Prebid Mobile 1.x's PrebidMobile (header bidding can't be reached here): the
 * Prebid server and account that ad units bid through.
 */
package org.prebid.mobile;

public class PrebidMobile {
    private static Host host;
    private static String accountId;

    public static void setPrebidServerHost(Host host) {
        PrebidMobile.host = host;
    }

    public static void setPrebidServerAccountId(String accountId) {
        PrebidMobile.accountId = accountId;
    }
}
