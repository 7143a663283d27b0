/*
 * Defines one bookkeeping record that Room stores in the Bill table and that can also be passed
 * between Android components as a Parcelable. Every field has a default, so a record can be built
 * from only the values known at the time. Two secondary constructors build either a copy of a
 * record or a bare placeholder row. The Parcel constructor reads fields back in exactly the order
 * writeToParcel writes them. Room and the Parcel both flatten remarkImages to one string with
 * StringListConverter.
 */
package com.raldador.aibookkeeping.bean.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.raldador.aibookkeeping.db.dao.StringListConverter
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.Utils

/**
 * A null recordId lets Room assign the key on insert; the class-level TypeConverters annotation
 * lets Room persist the ArrayList field remarkImages.
 */
@Entity(tableName = "Bill")
@TypeConverters(StringListConverter::class)
data class Bill(
    // 主键
    @PrimaryKey(autoGenerate = true)
    var recordId : Int? = null,

    var categoryId : Int? = null,
    var categoryName : String? = null,
    var categoryIcon : String? = null,
    var ledgerId : Int = 1,     //账单所属账本的ID
    var ledgerName : String? = "默认账本",

    var assetsId : Int = 0,       //记录所属账户的ID
    var assetsName : String? = "不计入账户",       //记录所属账户的名称

    var petId : Int? = null,
    var search : String? = "0",
    var amountType : Int = RateUtil.getSystemCurrencyAmountId(),       //货币类型

    var isExpense : Boolean = true,     //是否是支出
    var fDate : Long = System.currentTimeMillis(),      //记录产生的时间

    var date : String? = null,         //时间
    var remark:String? = null,             //备注

    var remarkImages: ArrayList<String>? = null,      //备注图片

    var isDelete : Boolean = false,   //记录是否已删除 默认为false

    var isSync : Boolean = false,

    var correlation : String? = null,

    var isTitle : Boolean = false,

    var titleText : String?=null,

    var isAuto : Boolean = false,

    var uuid : String = Utils.createUUID(),

    var isAI : Boolean = false,     //是否为AI机器人生成的数据 默认为false

    var chatUuid : String ?= null,  //AI聊天的uuid

) : Comparable<Bill>, Parcelable {

    /**
     * Copies a record while keeping its recordId and uuid, so the copy still points at the same
     * stored row. It always resets isAuto and isAI to false and chatUuid to null. remarkImages is
     * passed by reference, so both records share one list.
     */
    constructor(bill: Bill) : this(
        recordId = bill.recordId,
        categoryId = bill.categoryId,
        categoryName = bill.categoryName,
        categoryIcon = bill.categoryIcon,
        ledgerId = bill.ledgerId,
        ledgerName = bill.ledgerName,
        assetsId = bill.assetsId,
        assetsName = bill.assetsName,
        petId = bill.petId,
        search = bill.search,
        amountType = bill.amountType,
        isExpense = bill.isExpense,
        fDate = bill.fDate,         //记录产生的时间
        date = bill.date,         //时间
        remark = bill.remark,             //备注
        remarkImages = bill.remarkImages,
        isDelete = bill.isDelete,
        isSync = bill.isSync,
        correlation = bill.correlation,
        isTitle = bill.isTitle,
        titleText = bill.titleText,
        isAuto = false,
        uuid = bill.uuid,
        isAI = false,
        chatUuid = null
    )

    /**
     * Builds a row with no category, ledger 1, assetsId 0 and isExpense false, taking only its
     * time, search value, title flag and currency id. It gets a fresh uuid and an empty image
     * list.
     */
    constructor(
        dateLong : Long,
        search: String?,
        isTitle : Boolean,
        amountType: Int
    ) : this(
        recordId = null,
        categoryId = null,
        categoryName = null,
        categoryIcon = null,
        ledgerId = 1,
        ledgerName = "默认账本",
        assetsId = 0,     //0为不计入账户
        assetsName = "不计入账户",
        petId = null,
        search = search,
        amountType = amountType,
        isExpense = false,
        fDate = dateLong,         //记录产生的时间
        date = null,         //时间
        remark = null,             //备注
        remarkImages = arrayListOf(),
        isDelete = false,
        isSync = false,
        correlation = null,
        isTitle = isTitle,
        titleText = null,
        isAuto = false,
        uuid = Utils.createUUID(),
        isAI = false,
        chatUuid = null
    )
    override fun compareTo(other: Bill): Int{
        // Compares the arguments in reverse, so sorting puts the newest records first: records
        // with fDate 100 and 200 sort as 200, 100. Equal timestamps compare as 0.
        return other.fDate.compareTo(this.fDate)
    }

    // 实现 Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used for the nullable Ints so that null survives the round trip through
        // readValue. A field added or reordered here must change the same way in the Parcel
        // constructor.
        parcel.writeValue(recordId)
        parcel.writeValue(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryIcon)
        parcel.writeInt(ledgerId)
        parcel.writeString(ledgerName)
        parcel.writeInt(assetsId)
        parcel.writeString(assetsName)
        parcel.writeValue(petId)
        parcel.writeString(search)
        parcel.writeInt(amountType)
        // Booleans are written as one byte, 1 or 0; on reading, any non-zero byte counts as true.
        parcel.writeByte(if (isExpense) 1 else 0)
        parcel.writeLong(fDate)
        parcel.writeString(date)
        parcel.writeString(remark)
        //存储集合的形式改成String
        var worker = StringListConverter()
        // Flattens the image list with the same converter Room uses, and the Parcel constructor
        // reads it back with getStringsFromString.
        parcel.writeString(worker.storeStringsToString(remarkImages))

        parcel.writeByte(if (isDelete) 1 else 0)

        parcel.writeByte(if (isSync) 1 else 0)

        parcel.writeString(correlation)

        parcel.writeByte(if (isTitle) 1 else 0)

        parcel.writeString(titleText)
        parcel.writeByte(if (isAuto) 1 else 0)
        // uuid is non-null here, but on reading, a null string is replaced with a newly created
        // uuid.
        parcel.writeString(uuid)
        parcel.writeByte(if (isAI) 1 else 0)
        parcel.writeString(chatUuid)
    }

    // 实现描述内容
    override fun describeContents(): Int {
        // Returns 0 because the Parcel carries no file descriptors.
        return 0
    }

    // 实现静态创建器
    companion object CREATOR : Parcelable.Creator<Bill> {
        override fun createFromParcel(parcel: Parcel): Bill {
            // Delegates to the Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return Bill(parcel)
        }

        override fun newArray(size: Int): Array<Bill?> {
            // Array slots start as null, which the nullable Bill element type allows.
            return arrayOfNulls(size)
        }
    }

    // 从 Parcel 读取数据
    constructor(parcel: Parcel) : this(
        recordId = parcel.readValue(Int::class.java.classLoader) as? Int,
        categoryId = parcel.readValue(Int::class.java.classLoader) as? Int,
        categoryName = parcel.readString(),
        categoryIcon = parcel.readString(),
        ledgerId = parcel.readInt(),
        ledgerName = parcel.readString(),
        assetsId = parcel.readInt(),
        assetsName = parcel.readString(),
        petId = parcel.readValue(Int::class.java.classLoader) as? Int,
        search = parcel.readString(),
        amountType = parcel.readInt(),
        isExpense = parcel.readByte() != 0.toByte(),
        fDate = parcel.readLong(),
        date = parcel.readString(),
        remark = parcel.readString(),
        remarkImages = kotlin.run {
            //存储集合的形式是String ---> list
            var worker = StringListConverter()
            // Turns the single string written by writeToParcel back into the image list.
            worker.getStringsFromString(parcel.readString())
        },
        isDelete = parcel.readByte() != 0.toByte(),
        isSync = parcel.readByte() != 0.toByte(),
        correlation = parcel.readString(),
        isTitle = parcel.readByte() != 0.toByte(),
        titleText = parcel.readString(),
        isAuto = parcel.readByte() != 0.toByte(),
        uuid = parcel.readString() ?: Utils.createUUID(),
        isAI = parcel.readByte() != 0.toByte(),
        chatUuid = parcel.readString()
    )
}
