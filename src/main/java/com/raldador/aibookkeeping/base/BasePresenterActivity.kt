/*
 * Activity base that creates the presenter in initCreate, attaches itself as the presenter's view,
 * and forwards create, resume, pause and destroy to it.
 */
package com.raldador.aibookkeeping.base

import android.os.Bundle

abstract class BasePresenterActivity<P : BasePresenter<V>, V : BaseView> : BaseActivity() {
    lateinit var mPresenter: P
        protected set

    /**
     * 初始化布局，先于onCreate()执行
     * 子Activity在此方法中设置自己的布局给Presenter中的View实例
     */
    override fun initCreate() {
        mPresenter = setPresenter()
        //关联View
        mPresenter.attachView(this as V)
        initView()
    }

    /**
     * 初始化布局
     */
    protected abstract fun initView()

    /**
     * 传入Presenter，必须写在子类最前面
     */
    protected abstract fun setPresenter(): P

    override fun onPause() {
        super.onPause()
        mPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mPresenter is lateinit, so this throws unless initCreate has already run.
        mPresenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy runs before detachView, so the presenter still has its view during cleanup.
        mPresenter.onDestroy()
        mPresenter.detachView()
    }
    
    
    
}
