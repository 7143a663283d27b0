/*
 * Carries a list of Assets with a lastTime and a next value.
 */
package com.raldador.aibookkeeping.bean

import com.raldador.aibookkeeping.bean.db.Assets

data class AssetNetwork(
    var lastTime: Long?= null,
    var list: ArrayList<Assets> ?= null,
    var next: Next ?= null
)
