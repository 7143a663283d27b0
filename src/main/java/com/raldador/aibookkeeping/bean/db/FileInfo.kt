/*
 * Holds a file record mapped by Gson from JSON keys such as file_id and create_dt, and passes it
 * between Android components as a Parcelable. writeToParcel and the parcel constructor must keep
 * the same order for the nine fields they share. ids and uuids are not written, so a copy rebuilt
 * from a parcel has them as null.
 */
package com.raldador.aibookkeeping.bean.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName

data class FileInfo(
  @field:SerializedName("file_id")
  var fileId: Int = 0,
  @field:SerializedName("create_dt")
  var createDt: String ?= "",
  @field:SerializedName("update_dt")
  var updateDt: String ?= "",
  @field:SerializedName("id")
  var id: Int = 0,
  @field:SerializedName("user_id")
  var userId: Int = 0,
  @field:SerializedName("file_name")
  var fileName: String ?= "",
  @field:SerializedName("count")
  var count: Int = 0,
  @field:SerializedName("status")
  var status: Int = 0,

  var isDelete: Boolean = false,

  @Ignore
  var ids: ArrayList<Int>?= null,
  @Ignore
  var uuids: ArrayList<String>?= null,
  ): Parcelable {

  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readByte() != 0.toByte()) {
  }

  override fun writeToParcel(p0: Parcel, p1: Int) {
    p0.writeInt(fileId)
    p0.writeString(createDt)
    p0.writeString(updateDt)
    p0.writeInt(id)
    p0.writeInt(userId)
    p0.writeString(fileName)
    p0.writeInt(count)
    p0.writeInt(status)
    // Stored as one byte, 1 for true, and read back as true for any non-zero byte.
    p0.writeByte(if (isDelete) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FileInfo> {
    override fun createFromParcel(parcel: Parcel): FileInfo {
      return FileInfo(parcel)
    }

    override fun newArray(size: Int): Array<FileInfo?> {
      return arrayOfNulls(size)
    }
  }
}
