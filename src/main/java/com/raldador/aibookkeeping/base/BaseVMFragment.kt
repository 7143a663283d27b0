/*
 * Fragment base that inflates its view binding and gets its ViewModel by reflection from the
 * subclass's type arguments, using index 0 for the binding and index 1 for the ViewModel. It then
 * runs initIntent and initViews once the view exists.
 */
package com.raldador.aibookkeeping.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseVMFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {
    lateinit var binding: VB
    lateinit var vm : VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the fragment's own layoutInflater with no parent, so the inflater and
        // container passed in are not used.
        createBindingView()
        vm = createVM()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider returns the ViewModel already stored for this fragment, so vm stays
        // the same object it got in onCreateView.
        vm = createVM()
        initIntent()
        initViews()
    }

    private fun createBindingView() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val clazz = type.actualTypeArguments[0] as Class<VB>
            val method = clazz.getMethod("inflate", LayoutInflater::class.java)
            binding = method.invoke(null, layoutInflater) as VB
        }
    }

    private fun createVM(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))
    }


    private fun <VM> getVmClazz(obj: Any): VM {
        return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as VM
    }

    protected open fun initIntent(){

    }

    abstract fun initViews()

}
