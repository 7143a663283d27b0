/*
 * Holds the headBig and headSmall strings; either may be null.
 */
package com.raldador.aibookkeeping.bean

data class UploadHeadResp(var headBig: String?, var headSmall: String?)
