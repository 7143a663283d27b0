/*
 * Stores the AI role's bot info as JSON under "bot_info" and reads its fields back, with a default
 * value for each field when the info is missing.
 */
package com.raldador.aibookkeeping.user

import com.raldador.aibookkeeping.bean.resp.RespBotInfo
import com.raldador.aibookkeeping.utils.Configs
import com.google.gson.Gson

object AIRoleInfoCache {

    /**
     * Passing null writes an empty string, which getBotInfo then reads back as null.
     */
    fun saveBotInfo(botInfo: RespBotInfo?) {
        if (botInfo!=null){
            Configs.getInstance().encode("bot_info", Gson().toJson(botInfo))
        } else {
            Configs.getInstance().encode("bot_info","")
        }
    }

    /**
     * Every call re-reads and re-parses the stored JSON. Malformed content is caught and gives
     * null.
     */
    fun getBotInfo(): RespBotInfo? {
        return try {
            Configs.getInstance().decodeString("bot_info",null).let {
                Gson().fromJson(it, RespBotInfo::class.java)
            }
        }catch (e:Exception){
            e.printStackTrace()
            return null
        }
    }

    fun getId(): Int? = getBotInfo()?.id

    /**
     * Uses the roleName field and falls back to "元元" when there is no info or the field is null.
     */
    fun getAIName(): String = getBotInfo()?.roleName ?: "元元"

    fun getRoleNameMe(): String = getBotInfo()?.aiName ?: "主人"

    fun getHeadUrl(): String = Configs.getImgUrl(getBotInfo()?.icon)


}
