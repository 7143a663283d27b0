/*
 * Stores one chat-list row in the Room table chats and passes it between Android components as a
 * Parcelable. The three string lists are flattened to single strings by StringListConverter, both
 * for Room columns and for the parcel. The parcel constructor must read fields in exactly the
 * order writeToParcel writes them. viewType selects the kind of row, and the isType helpers
 * classify a row from that code plus its text and list contents, while sorting by time puts the
 * newest row first.
 */
package com.raldador.aibookkeeping.bean.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.raldador.aibookkeeping.db.dao.StringListConverter
import com.raldador.aibookkeeping.user.AIRoleInfoCache
import com.raldador.aibookkeeping.utils.Utils

@Entity(tableName = "chats")
data class Chat(

  @PrimaryKey(autoGenerate = false)
  var uuid: String = Utils.createUUID(),

  @ColumnInfo(name = "bill_uuid")
  @TypeConverters(StringListConverter::class)
  var billUuid: ArrayList<String>?= null,

  @ColumnInfo(name = "text")
  var chatText: String ?= null,

  @ColumnInfo(name = "click_item")
  @TypeConverters(StringListConverter::class)
  var clickItem: ArrayList<String>?= null,

  @ColumnInfo(name = "suffix")
  @TypeConverters(StringListConverter::class)
  var suffixItem: ArrayList<String>?= null,

  @ColumnInfo(name = "is_user")
  var isUser: Boolean ?= null,

  @ColumnInfo(name = "is_greeting")
  var isGreeting: Boolean ?= null,

  @ColumnInfo(name = "time")
  var time: Long = System.currentTimeMillis() * 1000,

  @ColumnInfo(name = "view_type")
  var viewType: Int,

  @ColumnInfo(name = "is_delete")
  var isDelete: Boolean = false,

  @ColumnInfo(name = "is_sync")
  var isSync: Boolean = false,

  @Ignore
  var recordId: Int?= null,

) : Parcelable, Comparable<Chat> {

  /**
   * Reads in the same sequence writeToParcel writes; a missing uuid gets a fresh one, and
   * readValue keeps the nullable Booleans and recordId null when they were written null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString() ?: Utils.createUUID(),
    StringListConverter().getStringsFromString(parcel.readString()),
    parcel.readString(),
    StringListConverter().getStringsFromString(parcel.readString()),
    StringListConverter().getStringsFromString(parcel.readString()),
    parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    parcel.readLong(),
    parcel.readInt(),
    parcel.readByte() != 0.toByte(),
    parcel.readByte() != 0.toByte(),
    parcel.readValue(Int::class.java.classLoader) as? Int
  ) {
  }

  /**
   * Turns this row into a viewType 2 greeting with four sample inputs; isTypeWelcome recognises it
   * again only while clickItem still holds all four exact strings.
   */
  fun welcomeChat() {
    viewType = 2
    chatText = "Hi，我是${AIRoleInfoCache.getAIName()}，您的AI记账管家。您可以语音或文字输入内容，我帮您自动记账归类，试试这样跟我说："
    isUser = false
    clickItem = arrayListOf("吃饭23", "收红包200", "工资到账7000", "昨天中午吃饭32，晚上打车50")
  }

  fun isTypeUser(): Boolean {
    return viewType == 1
  }
  fun isTypeBill(): Boolean {
    return viewType == 4
  }

  fun isTypeAIGreet(): Boolean {
    return viewType == 2
  }

  fun isTypeAIChat(): Boolean {
    return viewType == 3
  }

  /**
   * A viewType 3 row with no text and no click or suffix items counts as still loading.
   */
  fun isTypeLoading(): Boolean {
    return isTypeAIChat() && chatText.isNullOrEmpty() && clickItem.isNullOrEmpty() && suffixItem.isNullOrEmpty()
  }

  fun isTypeWelcome(): Boolean {
    return isTypeAIGreet()
      && suffixItem.isNullOrEmpty()
      && !clickItem.isNullOrEmpty()
      && clickItem?.contains("吃饭23") == true
      && clickItem?.contains("收红包200") == true
      && clickItem?.contains("工资到账7000") == true
      && clickItem?.contains("昨天中午吃饭32，晚上打车50") == true
  }

  fun getBillUUIdList(): List<String>? {
    return billUuid?.toList()
  }

  fun getChatStr(): String {
    return chatText ?: ""
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uuid)
    parcel.writeString(StringListConverter().storeStringsToString(billUuid))
    parcel.writeString(chatText)
    parcel.writeString(StringListConverter().storeStringsToString(clickItem))
    parcel.writeString(StringListConverter().storeStringsToString(suffixItem))
    parcel.writeValue(isUser)
    parcel.writeValue(isGreeting)
    parcel.writeLong(time)
    parcel.writeInt(viewType)
    parcel.writeByte(if (isDelete) 1 else 0)
    parcel.writeByte(if (isSync) 1 else 0)
    parcel.writeValue(recordId)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Chat> {
    override fun createFromParcel(parcel: Parcel): Chat {
      return Chat(parcel)
    }

    override fun newArray(size: Int): Array<Chat?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Reversed comparison: with this.time 200 and other.time 100 the result is -1, so later rows
   * sort first.
   */
  override fun compareTo(other: Chat): Int {
    return other.time.compareTo(time)
  }
}
