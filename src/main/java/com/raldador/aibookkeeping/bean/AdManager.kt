/*
 * Holds ad display settings and lets them pass through a Parcel, where values are read back by
 * position, so the constructor and writeToParcel must keep the same field order. isShowAd checks
 * the lists against the version name and channel stored in Configs, and the getters turn missing
 * timings into defaults.
 */
package com.raldador.aibookkeeping.bean

import android.os.Parcel
import android.os.Parcelable
import com.raldador.aibookkeeping.utils.Configs

/**
 * Description :广告
 */
 data class AdManager(
    var versions: ArrayList<String> ?= null,
    var channels: ArrayList<String> ?= null,
    var isAppHotNew: Boolean ?=false,
    var isAppHotInterval:Int?,
    var coldWaitSeconds:Int?,
    var splashWaitShowSeconds:Int?
    ): Parcelable {
     /**
      * A null integer was written as -1, so it comes back as -1 rather than null, and a null flag
      * comes back as false.
      */
     constructor(parcel: Parcel) : this(
             parcel.createStringArrayList(),
             parcel.createStringArrayList(),
             parcel.readInt() == 1,
             parcel.readInt(),
             parcel.readInt(),
             parcel.readInt()
     ) {

     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
         parcel.writeStringList(versions)
         parcel.writeStringList(channels)
         parcel.writeInt(if (isAppHotNew ==true) 1 else 0)
         parcel.writeInt(isAppHotInterval?:-1)
         parcel.writeInt(coldWaitSeconds?:-1)
         parcel.writeInt(splashWaitShowSeconds?:-1)

     }

     override fun describeContents(): Int {
     return 0
 }

     companion object CREATOR : Parcelable.Creator<AdManager> {
         override fun createFromParcel(parcel: Parcel): AdManager {
             return AdManager(parcel)
         }

         override fun newArray(size: Int): Array<AdManager?> {
             return arrayOfNulls(size)
         }
     }

     /**
      * Returns false only when both lists are non-empty and contain the stored values; e.g.
      * versions ["2.0"], channels ["a"], stored "2.0" and "a" gives false.
      */
     fun isShowAd():Boolean {
     val versionName =Configs.getInstance().decodeString("versionName")
     val channel=Configs.getInstance().decodeString("channel")
     val version =versions
     val channelList =channels

     if(version ==null||version.isEmpty())
         return true
     if(channelList ==null||channelList.isEmpty())
         return true

     return !(version.contains(versionName)&&channelList.contains(channel))

 }

     /**
      * Null, zero or negative values, including the -1 from a parcel, fall back to 10 seconds.
      */
     fun getColdSplashTime():Int {
         return if(coldWaitSeconds !=null && coldWaitSeconds!!>0)
             coldWaitSeconds!!
         else 10
     }

     /**
      * Uses the same fallback rule, with 5 seconds.
      */
     fun getSplashWaitShowTime():Int {
         return if(splashWaitShowSeconds !=null &&splashWaitShowSeconds!!>0)
             splashWaitShowSeconds!!
         else 5
     }




}
