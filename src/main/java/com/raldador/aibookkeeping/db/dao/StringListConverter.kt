/*
 * Room converter between ArrayList<String> and a text column where items are joined by &&.
 */
package com.raldador.aibookkeeping.db.dao

import android.text.TextUtils
import androidx.room.TypeConverter

/**
 * 字符串列表与 "&&" 分隔字符串之间的类型转换器
 */
class StringListConverter {

	@TypeConverter
	fun getStringsFromString(value: String?): ArrayList<String>? {
		if (value == null) {
			return null
		}
		val strings = arrayListOf<String>()
		if (!TextUtils.isEmpty(value)) {
			// Items must not contain &&, since reading splits on it; e.g. "a&&b" gives [a, b].
			val strValue = value.split("&&")
			strValue.forEach { str ->
				strings.add(str)
			}
		}
		return strings
	}

	@TypeConverter
	fun storeStringsToString(ints: ArrayList<String>?): String? {
		if (ints == null) {
			return null
		}
		val stringBuilder = StringBuilder()
		// An empty list stores an empty string, which reads back as an empty list.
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
