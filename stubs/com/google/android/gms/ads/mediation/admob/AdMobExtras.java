// Stand-in for AdMob's request extras (Play services, not served by Maven Central).
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public final class AdMobExtras {
    /**
     * The bundle is dropped here. The real extras keep it.
     */
    public AdMobExtras(Bundle extras) {
    }
}
