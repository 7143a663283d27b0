package com.raldador.aibookkeeping.bean.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.raldador.aibookkeeping.utils.RateUtil

/**
 * 资产账户. name and icon are the account type's, accountName is the user's own name for it, type is
 * the DefaultAsset id and amount the balance. fDate is the display order (AssetFragment.updateList).
 * billList is filled in memory by AssetRepo; it is neither stored, parcelled nor sent to the server.
 */
@Entity(tableName = "Assets")
class Assets(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    var accountName: String? = null,
    var remark: String? = null,
    var amount: String? = "0",
    var date: String? = null,
    var fDate: Long? = null,
    var type: Int? = null,
    var isDelete: Boolean? = false,
    var isSync: Boolean? = false,
    @Ignore
    @Transient
    var billList: ArrayList<Bill>? = null,
    var amountType: Int = RateUtil.getSystemCurrencyAmountId()
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString(),
        icon = parcel.readString(),
        accountName = parcel.readString(),
        remark = parcel.readString(),
        amount = parcel.readString(),
        date = parcel.readString(),
        fDate = parcel.readValue(Long::class.java.classLoader) as? Long,
        type = parcel.readValue(Int::class.java.classLoader) as? Int,
        isDelete = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        isSync = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        billList = null,
        amountType = parcel.readInt()
    )

    /**
     * The remark when there is one, otherwise the type name.
     */
    fun remarkOrName(): String? {
        return if (remark.isNullOrEmpty()) name else remark
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(accountName)
        parcel.writeString(remark)
        parcel.writeString(amount)
        parcel.writeString(date)
        parcel.writeValue(fDate)
        parcel.writeValue(type)
        parcel.writeValue(isDelete)
        parcel.writeValue(isSync)
        parcel.writeInt(amountType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Assets> {
        override fun createFromParcel(parcel: Parcel): Assets {
            return Assets(parcel)
        }

        override fun newArray(size: Int): Array<Assets?> {
            return arrayOfNulls(size)
        }
    }
}
