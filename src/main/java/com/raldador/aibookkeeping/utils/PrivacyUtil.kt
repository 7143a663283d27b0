/*
 * Keeps the privacy-agreement flag in Configs; the agreement timestamp is held only in memory for
 * this process.
 */
package com.raldador.aibookkeeping.utils

object PrivacyUtil {
    var privacyAgreeTimeStamp: Long? = null
    //是否已经同意协议
    fun isCacheAgree():Boolean{
        return Configs.getInstance().decodeBool("isAgreePrivacy",false)
    }

    fun saveCacheAgree(){
        privacyAgreeTimeStamp = System.currentTimeMillis()
        Configs.getInstance().encode("isAgreePrivacy",true)
    }

}
