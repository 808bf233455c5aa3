package com.welnozo.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 视图绑定页面基类：按泛型参数 VB 的静态 inflate(LayoutInflater) 创建 binding 并设为内容视图，
 * 然后调用 [init]。子类只需实现 [init]。
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        init()
    }

    /** 页面初始化，binding 已可用。 */
    abstract fun init()

    /** 短时提示。 */
    fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        // The binding class is the first type argument found walking up from the concrete page,
        // so an intermediate generic base class still resolves it.
        var type = javaClass.genericSuperclass
        var cls: Class<*>? = javaClass
        while (type !is ParameterizedType || type.rawType != BaseActivity::class.java) {
            cls = cls?.superclass ?: error("BaseActivity type argument not found")
            type = cls.genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<VB>
        return bindingClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }
}
