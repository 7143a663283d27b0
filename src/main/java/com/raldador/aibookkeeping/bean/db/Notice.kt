/*
 * Describes a scheduled notice as a Parcelable data class. Its equality looks only at id, open
 * state, title, content, and the hour and minute of pushTime. The nullable Boolean fields are
 * parceled with writeValue, so a null survives the round trip.
 */
package com.raldador.aibookkeeping.bean.db

import android.os.Parcel
import android.os.Parcelable

import com.raldador.aibookkeeping.utils.Utils

import java.util.Calendar

data class Notice(
        var id: Int = 0,
        var isOpen: Boolean? = false,
        var pushTime: String? = null,
        var title: String? = "",
        var content: String? = "",
        var isDelete: Boolean? = false,
        var isSync: Boolean? = false
) : Parcelable {

    /**
     * Parses both pushTime strings into Calendars and compares only the hour of day and the
     * minute, so two times on different days still match. isDelete and isSync are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Notice) {
            val thisTime = Calendar.getInstance()
            thisTime.timeInMillis = Utils.getTimeMillisFromDate(pushTime)
            val otherTime = Calendar.getInstance()
            otherTime.timeInMillis = Utils.getTimeMillisFromDate(other.pushTime)
            return (this.id == other.id &&
                    this.isOpen == other.isOpen &&
                    thisTime[Calendar.HOUR_OF_DAY] == otherTime[Calendar.HOUR_OF_DAY] &&
                    thisTime[Calendar.MINUTE] == otherTime[Calendar.MINUTE] &&
                    this.title == other.title &&
                    this.content == other.content)
        }
        return false
    }

    /**
     * Leaves pushTime out because equal notices can hold different pushTime strings, and this
     * keeps equal objects hashing alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (isOpen?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads the fields in writeToParcel order. readValue gives back the stored Boolean or null,
     * and as? turns any non-Boolean into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeValue(isOpen)
        parcel.writeString(pushTime)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeValue(isDelete)
        parcel.writeValue(isSync)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notice> {
        override fun createFromParcel(parcel: Parcel): Notice {
            return Notice(parcel)
        }

        override fun newArray(size: Int): Array<Notice?> {
            return arrayOfNulls(size)
        }
    }
}
