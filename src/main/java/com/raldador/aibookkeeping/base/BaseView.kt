package com.raldador.aibookkeeping.base

/**
 * 基类接口声明
 */
interface BaseView {
    //回调登录过期
    fun loginExpire()

    //用于通知退出当前页面
    fun finishActivity()

    /**
     * @param toastType 弹窗展示类型
     * @param text String ： 文本
     * @param positionList ArrayList<Int>? ： 默认为null
     */
    fun showSnackBar(toastType: Int, text: String, positionList: ArrayList<Int>? = null)
}
