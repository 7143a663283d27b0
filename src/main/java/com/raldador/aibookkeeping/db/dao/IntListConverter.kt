/*
 * Room converter between ArrayList<Int> and a text column where values are joined by &&.
 */
package com.raldador.aibookkeeping.db.dao

import android.text.TextUtils
import androidx.room.TypeConverter

/**
 * 整数列表与 "&&" 分隔字符串之间的类型转换器
 */
class IntListConverter {

	@TypeConverter
	fun getIntsFromString(value: String?): ArrayList<Int>? {
		// Null stays null, while an empty string reads back as an empty list; e.g. "3&&7" gives
		// [3, 7].
		if (value == null) {
			return null
		}
		val ints = arrayListOf<Int>()
		if (!TextUtils.isEmpty(value)) {
			val strValue = value.split("&&")
			// Any piece that is not a valid integer throws NumberFormatException here.
			strValue.forEach { str ->
				ints.add(str.toInt())
			}
		}
		return ints
	}

	@TypeConverter
	fun storeIntsToString(ints: ArrayList<Int>?): String? {
		if (ints == null) {
			return null
		}
		val stringBuilder = StringBuilder()
		if (ints.size > 0) {
			stringBuilder.append(ints[0])
			for (index in 1 until ints.size) {
				stringBuilder.append("&&")
				stringBuilder.append(ints[index])
			}
		}
		return stringBuilder.toString()
	}
}
