/*
 * Lets a Config holding two optional nested objects be written to and rebuilt from an Android
 * Parcel.
 */
package com.raldador.aibookkeeping.bean

import android.os.Parcel
import android.os.Parcelable

data class Config(
    var adManager: AdManager? = null, // 广告管理
    var chatClose:ChatClose? = null
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; swapping either side would assign
     * data to the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(AdManager::class.java.classLoader),
        parcel.readParcelable(ChatClose::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(adManager, flags)
        parcel.writeParcelable(chatClose, flags)
    }

    override fun describeContents(): Int {
        // Zero flags no special contents such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(parcel)
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
