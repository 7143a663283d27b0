/*
 * Carries an asset entry's id, name, image string and title flag, and is Parcelable so it can be
 * written to and read from an Android Parcel.
 */
package com.raldador.aibookkeeping.bean

import android.os.Parcel
import android.os.Parcelable

data class DefaultAsset(var id:Int = 0,var name:String? = null,var image:String? = null,var isTitle:Boolean = false):Parcelable {
    /**
     * Reads id, name, image and then the title byte in the order writeToParcel writes them; any
     * nonzero byte means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.name)
        parcel.writeString(this.image)
        parcel.writeByte(if (this.isTitle) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR compiles to the static CREATOR field that Android requires
     * for Parcelable classes.
     */
    companion object CREATOR : Parcelable.Creator<DefaultAsset> {
        override fun createFromParcel(source: Parcel): DefaultAsset {
            return DefaultAsset(source)
        }

        override fun newArray(size: Int): Array<DefaultAsset?> {
            return arrayOfNulls(size)
        }
    }
}
