/*
 * Holds login data: the bind values, user id, tokens, flags and a nested UserInfo. Being
 * Parcelable lets it pass between Android components. The Parcel constructor and writeToParcel
 * must handle the fields in the same order. Each Boolean travels as one byte, 1 or 0, and any
 * nonzero byte reads back as true.
 */
package com.raldador.aibookkeeping.bean

import android.os.Parcel
import android.os.Parcelable

data class LoginInfo(
    var appleBind: String? = null,
    var newPersonTaskFlag: Boolean = false,
    var wxBind: String? = null,
    var qqBind: String? = null,
    var isNew: Boolean = false,
    var userId: Int = 0,
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var visitorFlag: Boolean = false,
    var user: UserInfo? = null
) : Parcelable {

    val isVisitor: Boolean
        get() = visitorFlag

    /**
     * A new field must be read here at the same position where writeToParcel writes it, or every
     * later field reads shifted data.
     */
    constructor(parcel: Parcel) : this() {
        appleBind = parcel.readString()
        newPersonTaskFlag = parcel.readByte() != 0.toByte()
        wxBind = parcel.readString()
        qqBind = parcel.readString()
        isNew = parcel.readByte() != 0.toByte()
        userId = parcel.readInt()
        accessToken = parcel.readString()
        refreshToken = parcel.readString()
        visitorFlag = parcel.readByte() != 0.toByte()
        // UserInfo's class loader is passed so the nested Parcelable can be built.
        user = parcel.readParcelable(UserInfo::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appleBind)
        parcel.writeByte(if (newPersonTaskFlag) 1 else 0)
        parcel.writeString(wxBind)
        parcel.writeString(qqBind)
        parcel.writeByte(if (isNew) 1 else 0)
        parcel.writeInt(userId)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeByte(if (visitorFlag) 1 else 0)
        parcel.writeParcelable(user, flags)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(parcel: Parcel): LoginInfo {
            return LoginInfo(parcel)
        }

        override fun newArray(size: Int): Array<LoginInfo?> {
            return arrayOfNulls(size)
        }
    }
}
