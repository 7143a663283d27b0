/*
 * Parcelable pair of version and channel lists that decides whether chat is off for the running
 * app. isClose compares the versionName stored in Configs and the channel from ChannelUtil against
 * these lists. It returns true only when both lists are non-null and contain those values, so a
 * null list keeps chat on.
 */
package com.raldador.aibookkeeping.bean

import android.os.Parcel
import android.os.Parcelable
import com.raldador.aibookkeeping.utils.ChannelUtil
import com.raldador.aibookkeeping.utils.Configs

/**
 * 聊天功能是否关闭
 **/
data class ChatClose(
    var versions: ArrayList<String>? = null,
    var channels: ArrayList<String>? = null
) : Parcelable {

    /**
     * Reads the lists in the order writeToParcel writes them; changing one order without the other
     * swaps versions and channels.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(versions)
        parcel.writeStringList(channels)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isClose() = let {
        val versionName = Configs.getInstance().decodeString("versionName")
        val channel = ChannelUtil.getChannel()
        versions?.contains(versionName) == true && channels?.contains(channel) == true
    }

    companion object CREATOR : Parcelable.Creator<ChatClose> {
        override fun createFromParcel(parcel: Parcel): ChatClose {
            return ChatClose(parcel)
        }

        override fun newArray(size: Int): Array<ChatClose?> {
            return arrayOfNulls(size)
        }
    }

}
