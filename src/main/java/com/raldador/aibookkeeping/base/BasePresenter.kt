/*
 * Holds a nullable view reference between attachView and detachView. isViewAttached guards calls
 * on that view, and the lifecycle hooks do nothing unless a subclass overrides them.
 */
package com.raldador.aibookkeeping.base

//V ： 视图层类型
open class BasePresenter<V : BaseView> {
    var mView: V? = null //对应的View
        protected set

    fun attachView(view: V) {
        mView = view //绑定View
    }

    fun detachView() {
        mView = null //解绑View
    }

    /**
     * View是否被绑定了
     */
    val isViewAttached: Boolean
        get() = mView != null

    open fun onResume() {}
    open fun onPause() {}
    open fun onCreate() {}
    open fun onDestroy() {}
}
