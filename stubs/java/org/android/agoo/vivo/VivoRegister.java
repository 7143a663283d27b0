// Stand-in for org.android.agoo.vivo.VivoRegister (vendor push channel of the UMeng push SDK; not served by Maven Central).
package org.android.agoo.vivo;

import android.content.Context;

/**
 * Registers the vendor's push channel. The vendor's push service is not part of this build, so
 * nothing is registered and no token is handed out.
 */
public class VivoRegister {

    public static void register(Context context) {
    }
}
