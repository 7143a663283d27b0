/*
 * Activity base that builds its view binding and ViewModel by reflection from the subclass's type
 * arguments. It then calls initIntent and initViews, so both hooks can use binding and vm.
 */
package com.raldador.aibookkeeping.base

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseVMActivity<VB : ViewBinding, VM : ViewModel> : BaseActivity() {


    lateinit var vm: VM
    lateinit  var binding: VB

    override fun initCreate() {
        setContentView(getContentView())
        vm = createVM()
        initIntent()
        initViews()
    }

    override fun getContentView(): View {
        val type = javaClass.genericSuperclass
        // Only a direct subclass with concrete type arguments reaches this branch. Otherwise
        // binding stays unset and binding.root throws.
        if (type is ParameterizedType) {
            // For X : BaseVMActivity<ActivityMainBinding, MainViewModel>, index 0 is
            // ActivityMainBinding, and its static inflate(LayoutInflater) builds the binding.
            // getVmClazz reads index 1.
            val clazz = type.actualTypeArguments[0] as Class<VB>
            val method = clazz.getMethod(
                "inflate",
                LayoutInflater::class.java
            )
            binding = (method.invoke(null, layoutInflater)  as VB)

        }

        return binding.root
    }

    private fun createVM():VM{
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    private fun <VM> getVmClazz(obj: Any): VM {
        return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as VM   }

    protected open fun initIntent(){

    }

    abstract fun initViews()
}
