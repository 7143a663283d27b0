/*
 * Carries an optional FileInfo together with an optional list of Bill records through a Parcel,
 * reading the fields back in the same order writeToParcel writes them.
 */
package com.raldador.aibookkeeping.bean.db

import android.os.Parcel
import android.os.Parcelable

class InputBillInfo(var fileInfo: FileInfo? = null,
               var list: MutableList<Bill>?=null) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(FileInfo::class.java.classLoader),
            parcel.createTypedArrayList(Bill)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fileInfo, flags)
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InputBillInfo> {
        override fun createFromParcel(parcel: Parcel): InputBillInfo {
            return InputBillInfo(parcel)
        }

        override fun newArray(size: Int): Array<InputBillInfo?> {
            return arrayOfNulls(size)
        }
    }
}
