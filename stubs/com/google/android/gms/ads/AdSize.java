// Stand-in for Google Mobile Ads' banner sizes (Play services, not served by Maven Central).
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Has no dimensions, unlike the real size.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
