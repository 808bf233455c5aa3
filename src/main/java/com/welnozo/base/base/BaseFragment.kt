/*
 * Builds a fragment's view from its view-binding class, which it finds by reflection as the first
 * type argument given to BaseFragment in the subclass chain. onCreateView inflates and stores the
 * binding, and onViewCreated then calls init, so init can use binding.
 */
package com.welnozo.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 视图绑定碎片基类：按泛型参数 VB 的静态 inflate(LayoutInflater, ViewGroup, boolean) 创建 binding
 * 作为碎片的视图，然后调用 [init]（默认不做事，HomeFragment 这类页面只要布局）。
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /** 页面初始化，binding 已可用。 */
    open fun init() {}

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        // As in BaseActivity: the binding class is the first type argument found walking up from
        // the concrete fragment.
        var type = javaClass.genericSuperclass
        var cls: Class<*>? = javaClass
        // Climbs until a superclass is the parameterized BaseFragment; with no type argument
        // anywhere, the walk reaches Object's null superclass and fails through error.
        while (type !is ParameterizedType || type.rawType != BaseFragment::class.java) {
            cls = cls?.superclass ?: error("BaseFragment type argument not found")
            type = cls.genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<VB>
        // Passing false for attachToParent leaves adding the root to the container to the fragment
        // manager.
        return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
    }
}
