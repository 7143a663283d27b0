/*
 * Keeps a history of remark texts for each category as one JSON map from category to list, stored
 * in Configs under "historyListJson_new". Each read parses the whole stored map and each change
 * rewrites it, so no copy is held in memory between calls.
 */
package com.raldador.aibookkeeping.ui.account

import android.text.TextUtils
import com.raldador.aibookkeeping.utils.Configs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object BillRemarkCache {
    fun getList(category: String?): List<String>? {
        if (category.isNullOrEmpty()) {
            return null
        }
        val map = getMap(category)
        return map?.get(category)
    }

    private fun getMap(category: String?): MutableMap<String, MutableList<String>>? {
        if (category.isNullOrEmpty()) {
            return null
        }
        var map: MutableMap<String, MutableList<String>>? = null
        try {
            // A missing value or unreadable JSON ends in an empty map at the return below.
            val json = Configs.instance.decodeString("historyListJson_new")
            map = Gson().fromJson(json,
                object : TypeToken<Map<String, List<String>>>() {

                }.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map ?: mutableMapOf()
    }

    fun setList(remark: String?, category: String?) {
        if (TextUtils.isEmpty(remark) || TextUtils.isEmpty(category)) {
            return
        }
        val map = getMap(category) ?: mutableMapOf()
        val list = map[category]
        // A missing or empty entry is replaced with a fresh list before the remark is appended.
        if (list.isNullOrEmpty()) {
            map[category!!] = mutableListOf()
        }
        val list2 = map[category!!]
        // Duplicates are ignored and nothing is written back.
        if (list2?.contains(remark) == true) {
            return
        }
        list2?.add(remark!!)
        cache(map)
    }

    fun deleteRemark(remark: String?, category: String?) {
        if (TextUtils.isEmpty(remark) || TextUtils.isEmpty(category)) {
            return
        }
        val map = getMap(category)
        // With no stored history nothing is written; otherwise the map is saved back even if the
        // remark was absent.
        if (map.isNullOrEmpty()) {
            return
        }
        val list = map[category!!]
        list?.remove(remark)
        cache(map)
    }

    fun clear() {
        cache(mutableMapOf())
    }

    private fun cache(map: Map<String, List<String>>) {
        try {
            Gson().toJson(map).let {
                Configs.instance.encode("historyListJson_new", it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
