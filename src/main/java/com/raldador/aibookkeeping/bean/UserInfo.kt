/*
 * Holds one user's profile and VIP membership state, and passes it between Android components as a
 * Parcelable or exports it as a string-keyed map. The secondary constructor and writeToParcel must
 * use the same field order, because a Parcel stores no field names.
 */
package com.raldador.aibookkeeping.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    var nickId:Int=0,
    var bookDays:Int=0,
    var nickName: String?="游客",
    var headImage:String?=null,
    var userId:Int=0,
    var adVipBoolean: Boolean?=false,
    var adVipDt: Long?=null,
    var normalVipBoolean: Boolean?=false,
    var normalVipDt: Long?=null,
    var visitVipBoolean: Boolean?=false,
    var visitVipDt: Long?=null,
    var visitVipDtSub: Long?=null,
    var normalVipForever: Boolean?=false,
    var adVipForever: Boolean?=false,
    var visitVipForever: Boolean?=false,
    var createDt: String?=null): Parcelable {
    /**
     * Starts from the all-defaults primary constructor, then overwrites each field in the order
     * writeToParcel wrote it; each flag becomes true only when it was written as 1.
     */
    constructor(parcel: Parcel) : this() {
        this.nickId = parcel.readInt()
        this.bookDays = parcel.readInt()
        this.nickName = parcel.readString()
        this.headImage = parcel.readString()
        this.userId = parcel.readInt()
        this.adVipBoolean = parcel.readInt()==1
        // A null expiry was written as 0L, so it comes back as 0, not null.
        this.adVipDt = parcel.readLong()
        this.normalVipBoolean = parcel.readInt()==1
        this.normalVipDt = parcel.readLong()
        this.visitVipBoolean = parcel.readInt()==1
        this.visitVipDt = parcel.readLong()
        this.normalVipForever = parcel.readInt()==1
        this.adVipForever = parcel.readInt()==1
        this.visitVipForever = parcel.readInt()==1

        // Read after the three forever flags, matching its late position in writeToParcel rather
        // than its declaration order.
        this.visitVipDtSub = parcel.readLong()
        this.createDt=parcel.readString()
    }

/**
 * Exports only some fields: the forever flags and visitVipDtSub are left out, and adVipBoolean
 * goes under the key adVipDtBoolean.
 */
fun toMap():Map<String,Any?>{
    return mapOf(
        "nickId" to nickId,
        "bookDays" to bookDays,
        "nickName" to nickName,
        "headImage" to headImage,
        "userId" to userId,
        "adVipDtBoolean" to adVipBoolean,
        "adVipDt" to adVipDt,
        "normalVipBoolean" to normalVipBoolean,
        "normalVipDt" to normalVipDt,
        "visitVipBoolean" to visitVipBoolean,
        "visitVipDt" to visitVipDt,
        "createDt" to createDt,
    )
}


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nickId)
        dest.writeInt(bookDays)
        dest.writeString(nickName)
        dest.writeString(headImage)
        dest.writeInt(userId)
        // Null and false both encode as 0, so a null flag reads back as false.
        dest.writeInt(if (adVipBoolean==true)  1 else 0 )
        dest.writeLong(adVipDt?:0L)
        dest.writeInt(if (normalVipBoolean == true) 1 else 0 )
        dest.writeLong(normalVipDt?:0L)
        dest.writeInt(if (visitVipBoolean==true) 1 else 0 )
        dest.writeLong(visitVipDt?:0L)
        dest.writeInt(if (normalVipForever==true) 1 else 0 )
        dest.writeInt(if (adVipForever==true) 1 else 0 )
        dest.writeInt(if (visitVipForever==true) 1 else 0 )
        dest.writeLong(visitVipDtSub?:0L)
        dest.writeString(createDt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework looks up the name CREATOR; newArray returns an array of nulls of
     * the requested size.
     */
    companion object CREATOR:Parcelable.Creator<UserInfo>{
        override fun createFromParcel(source: Parcel): UserInfo {
            return UserInfo(source)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }

    }

}
