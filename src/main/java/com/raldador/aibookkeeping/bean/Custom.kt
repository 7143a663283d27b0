/*
 * Custom category entry; isTitle defaults to false, other fields to null.
 */
package com.raldador.aibookkeeping.bean

data class Custom (
    var typeName: String? = null, // 自定义分类名称
    var image: String? = null, // 自定义分类图标
    var id: Int? = null,
    var isTitle:Boolean = false
)
