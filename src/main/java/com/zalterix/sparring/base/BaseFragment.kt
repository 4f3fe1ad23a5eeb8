package com.zalterix.sparring.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private lateinit var _binding: VB            // 维护一个延迟初始化的ViewBinding对象
    val binding get() = _binding    // 给外部和子类一个非空的ViewBinding对象

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        try {
            // Needs a direct subclass of BaseFragment<XxxBinding>. Calls inflate(inflater,
            // container, false), because the fragment manager attaches the view itself.
            _binding = ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
               as Class<VB>)
                .getMethod("inflate", LayoutInflater::class.java,ViewGroup::class.java,Boolean::class.java)
                .invoke(null, layoutInflater,container,false) as VB //获取了绑定方法
        } catch (e: Exception) {
        }

        // If inflation failed, the fragment returns no view.
        return if (::_binding.isInitialized) binding.root else null
    }

    /**
     * 在[.onCreateView]中实例化Binding后回调。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs only when the binding was created.
        if (::_binding.isInitialized){
            initViews()
        }
    }

    /**
     * 初始化Views
     */
    abstract fun initViews()

}
