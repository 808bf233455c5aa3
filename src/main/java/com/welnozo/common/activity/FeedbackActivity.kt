/*
 * Collects feedback text and a feedback type chosen from three toggle buttons, then shows a
 * loading panel and later a success panel. selectedFeedbackType holds the chosen label, and the
 * buttons' selected state mirrors it. Submitting only checks that the content is not blank and
 * then changes panel visibility; after a delay posted on the main-thread handler, the success
 * panel appears. The contact text is read but not passed anywhere.
 */
package com.welnozo.common.activity

import android.os.Handler
import android.os.Looper
import com.welnozo.base.base.BaseActivity
import com.welnozo.common.R
import com.welnozo.common.databinding.CommonActivityFeedbackBinding
import net.csdn.roundview.RoundTextView

class FeedbackActivity : BaseActivity<CommonActivityFeedbackBinding>() {

    /**
     * Starts as the bug label because setupFeedbackTypeSelection marks btnBug selected by default.
     */
    private var selectedFeedbackType = "功能异常"
    /**
     * Bound to the main looper so the delayed callback can change views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    
    override fun init() {
        binding.titlebar.setListener { _, action, _ ->
            if (action == 2) {
                finish()
            }
        }
        setupClickListeners()
        setupFeedbackTypeSelection()
    }

    private fun setupClickListeners() {
        binding.btnSubmit.setOnClickListener { submitFeedback() }
        binding.btnClear.setOnClickListener { clearContent() }
    }
    
    private fun setupFeedbackTypeSelection() {
        // 默认选择功能异常
        binding.btnBug.isSelected = true
        
        // 设置点击事件
        binding.btnBug.setOnClickListener { selectFeedbackType("功能异常", binding.btnBug) }
        binding.btnSuggestion.setOnClickListener { selectFeedbackType("功能建议", binding.btnSuggestion) }
        binding.btnOther.setOnClickListener { selectFeedbackType("其他", binding.btnOther) }
    }
    
    private fun updateButtonBackgrounds() {
    }
    
    /**
     * Clears all three buttons before selecting one, so exactly one stays selected even when the
     * same button is tapped twice.
     */
    private fun selectFeedbackType(type: String, selectedButton: RoundTextView) {
        selectedFeedbackType = type
        
        // 更新按钮选中状态
        binding.btnBug.isSelected = false
        binding.btnSuggestion.isSelected = false
        binding.btnOther.isSelected = false
        
        // 设置当前选中按钮
        selectedButton.isSelected = true
        
        // 更新背景选择器
        updateButtonBackgrounds()
    }

    private fun submitFeedback() {
        // trim makes whitespace-only input count as empty and get rejected below.
        val content = binding.etContent.text.toString().trim()
        
        val contact = binding.etContact.text.toString().trim()
        
        if (content.isEmpty()) {
            toast(getString(R.string.common_feedback_content_empty))
            return
        }
        
        // 显示提交中状态
        showLoadingState()
        
        // 2秒后自动显示提交成功
        handler.postDelayed({
            // Runs 2000 ms after submit; the button row stays hidden, so the screen does not
            // return to the submit state.
            showSuccessState()
        }, 2000)
    }
    
    /**
     * Hides the button row so submit cannot be tapped again while loading is shown.
     */
    private fun showLoadingState() {
        // 显示加载中状态
        binding.llButtons.visibility = android.view.View.GONE
        binding.llLoading.visibility = android.view.View.VISIBLE
        binding.llSuccess.visibility = android.view.View.GONE
    }
    
    private fun showSuccessState() {
        // 显示成功状态
        binding.llLoading.visibility = android.view.View.GONE
        binding.llSuccess.visibility = android.view.View.VISIBLE
    }

    private fun clearContent() {
        // Clears only the text fields; the selected feedback type stays as it was.
        binding.etContent.setText("")
        binding.etContact.setText("")
        toast("内容已清空")
    }
}
