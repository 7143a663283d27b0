// Stand-in for org.android.agoo.oppo.OppoRegister (vendor push channel of the UMeng push SDK; not served by Maven Central).
package org.android.agoo.oppo;

import android.content.Context;

/**
 * Registers the vendor's push channel. The vendor's push service is not part of this build, so
 * nothing is registered and no token is handed out.
 */
public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
