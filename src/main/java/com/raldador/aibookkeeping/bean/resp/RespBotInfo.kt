/*
 * Holds a bot's optional id, icon and two display-name strings.
 */
package com.raldador.aibookkeeping.bean.resp

data class RespBotInfo (
    var id:Int?,
    var icon:String?,
    var aiName:String?,
    var roleName:String?
)
