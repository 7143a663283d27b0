// Stand-in for org.android.agoo.mezu.MeizuPushReceiver (Meizu push channel of the UMeng push SDK; not served by Maven Central).
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts from Meizu's push service. MeizuRegister registers nothing here, so no
 * broadcast carries a message for it.
 */
public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
