/*
 * Global, settable factory for SpringRefreshView instances; null until assigned.
 */
package com.raldador.aibookkeeping.utils.nestedscrolling

import android.content.Context

object SpringConst {
    var refreshViewCreator: ((context: Context) -> SpringRefreshView?)? = null
}
