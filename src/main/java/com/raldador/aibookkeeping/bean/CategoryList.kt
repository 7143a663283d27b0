/*
 * Mutable holder of a category list, its lastTime and a string next.
 */
package com.raldador.aibookkeeping.bean

import com.raldador.aibookkeeping.bean.db.Category

class CategoryList {
    var lastTime: Long? = null
    var list: ArrayList<Category>? = null
    var next: String? = null
}
