// Stand-in for org.android.agoo.xiaomi.MiPushRegistar (vendor push channel of the UMeng push SDK; not served by Maven Central).
package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Registers the vendor's push channel. The vendor's push service is not part of this build, so
 * nothing is registered and no token is handed out.
 */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
