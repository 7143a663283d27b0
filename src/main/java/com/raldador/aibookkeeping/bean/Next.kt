/*
 * Paging state; each field is nullable and defaults to null.
 */
package com.raldador.aibookkeeping.bean

data class Next (
        var page: Int? = null,
        var startTime: Long? = null,
        var size: Int? = null,
        var isLast: Boolean? = null
        )
