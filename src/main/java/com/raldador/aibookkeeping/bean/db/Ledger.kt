/*
 * Holds one ledger's settings and totals as a Parcelable data class. The Parcel constructor reads
 * all eleven fields in exactly the order writeToParcel writes them, so adding or reordering a
 * field means changing both together.
 */
package com.raldador.aibookkeeping.bean.db

import android.os.Parcel
import android.os.Parcelable

import com.raldador.aibookkeeping.utils.RateUtil

data class Ledger(var id: Int = 0,
                  var name: String? = "",
                  var coverId: Int = 1,
                  var amountType: Int = RateUtil.getSystemCurrencyAmountId(),
                  var monthStartTime:Int = 1,
                  var date: String? = null,
                  var fDate: Long = System.currentTimeMillis(),
                  var isDelete: Boolean = false,
                  var isSync: Boolean = false,
                  var amount:String? = "0",
                  var size: Int = 0//账本交易数目
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readInt())


    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeInt(id)
        p0.writeString(name)
        p0.writeInt(coverId)
        p0.writeInt(amountType)
        p0.writeInt(monthStartTime)
        p0.writeString(date)
        p0.writeLong(fDate)
        p0.writeByte(if (isDelete) 1.toByte() else 0)
        p0.writeByte(if (isSync) 1.toByte() else 0)
        p0.writeString(amount)
        p0.writeInt(size)

    }

    /**
     * True when id equals LEDGER_TYPE_ALL (0). That is also the default id, so a Ledger built
     * without an id reports true.
     */
    fun isLedgerTypeAll():Boolean{
        return id == LEDGER_TYPE_ALL
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ledger> {
        override fun createFromParcel(parcel: Parcel): Ledger {
            return Ledger(parcel)
        }

        override fun newArray(size: Int): Array<Ledger?> {
            return arrayOfNulls(size)
        }
    }

}
