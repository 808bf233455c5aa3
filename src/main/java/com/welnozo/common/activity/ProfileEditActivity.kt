/*
 * Lets the user edit a nickname and an avatar image and hands both back to the launching activity
 * as a result. init fills the nickname field and the avatar from the launching intent, then
 * attaches click listeners. Avatar clicks open the image picker, and the chosen file path is
 * stored in avatarPath and shown through Glide. saveProfile checks the nickname, sets RESULT_OK
 * with the nickname and any avatar path, and closes the screen after 500 ms.
 */
package com.welnozo.common.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.welnozo.base.base.BaseActivity
import com.welnozo.base.utils.PermissionHelper
import com.welnozo.common.R
import com.welnozo.common.databinding.CommonActivityProfileEditBinding
import com.welnozo.keep.obfuscated.ProfileEditClickListener
import com.welnozo.matisse.utils.MatisseHelper
import java.io.File

/**
 * 个人信息编辑页面
 * 支持修改昵称、头像
 */
class ProfileEditActivity(
) : BaseActivity<CommonActivityProfileEditBinding>() {

    private lateinit var permissionHelper: PermissionHelper
    /**
     * Stays null until a path to an existing file is known, either from the intent or from the
     * picker. While it is null, saveProfile leaves RESULT_AVATAR_PATH out of the result.
     */
    private var avatarPath: String? = null

    companion object {
        /**
         * These are the input keys read from the launching intent in loadUserInfo. The RESULT_
         * keys below name the extras that saveProfile writes.
         */
        const val EXTRA_NICKNAME = "extra_nickname"
        const val EXTRA_AVATAR_PATH = "extra_avatar_path"
        const val RESULT_NICKNAME = "result_nickname"
        const val RESULT_AVATAR_PATH = "result_avatar_path"

        /** The handlers ProfileEditClickListener calls by kind: both avatar views pick from the gallery. */
        @JvmStatic
        fun onAvatarClick(activity: ProfileEditActivity, view: View) = activity.selectAvatarFromGallery()

        @JvmStatic
        fun onChangeAvatarClick(activity: ProfileEditActivity, view: View) = activity.selectAvatarFromGallery()

        @JvmStatic
        fun onSaveClick(activity: ProfileEditActivity, view: View) = activity.saveProfile()
    }

    override fun init() {
        permissionHelper = PermissionHelper(this)
        
        // 设置标题栏
        binding.titlebar.setListener { _, action, _ ->
            when (action) {
                2 -> finish()
            }
        }

        // 加载已有数据
        loadUserInfo()
        
        setupClickListeners()
    }

    private fun loadUserInfo() {
        // 从 Intent 获取传递过来的数据
        val nickname = intent.getStringExtra(EXTRA_NICKNAME) ?: ""
        binding.etNickname.setText(nickname)

        val intentAvatarPath = intent.getStringExtra(EXTRA_AVATAR_PATH)
        // The passed path is used only if the file still exists. For a stale path the default
        // image is shown and avatarPath stays null.
        if (!intentAvatarPath.isNullOrEmpty() && File(intentAvatarPath).exists()) {
            avatarPath = intentAvatarPath
            loadAvatar(intentAvatarPath)
        } else {
            // 加载默认头像
            loadDefaultAvatar()
        }
    }

    private fun setupClickListeners() {
        // One shared listener class; its kind picks the handler in the companion.
        binding.ivAvatar.setOnClickListener(ProfileEditClickListener(this, 0))
        binding.tvChangeAvatar.setOnClickListener(ProfileEditClickListener(this, 1))
        binding.btnSave.setOnClickListener(ProfileEditClickListener(this, 2))
    }

    /**
     * 从相册选择头像
     */
    private fun selectAvatarFromGallery() {
        MatisseHelper.selectImage(
            activity = this,
            onResolved = { resolved ->
                val stablePath = resolved.stableFile?.absolutePath ?: resolved.sourcePath?.takeIf { it.startsWith("/") }
                val targetPath = stablePath ?: copyImageToLocal(resolved.displayUri)

                if (!targetPath.isNullOrEmpty()) {
                    avatarPath = targetPath
                    loadAvatar(targetPath)
                } else {
                    toast("图片加载失败")
                }
            },
            onError = { error ->
                toast("选择图片失败: $error")
            }
        )
    }

    /**
     * 将选中的图片复制到应用私有目录
     */
    private fun copyImageToLocal(uri: Uri): String? {
        return try {
            // Copies go under the app cache directory in an "avatars" folder, which is created on
            // first use.
            val avatarDir = File(cacheDir, "avatars")
            if (!avatarDir.exists()) {
                avatarDir.mkdirs()
            }
            // The millisecond timestamp gives each pick its own file, and earlier copies are not
            // removed here. The name always ends in .jpg, whatever the source format.
            val avatarFile = File(avatarDir, "avatar_${System.currentTimeMillis()}.jpg")
            contentResolver.openInputStream(uri)?.use { inputStream ->
                avatarFile.outputStream().use { out ->
                    inputStream.copyTo(out, DEFAULT_BUFFER_SIZE)
                }
            }
            avatarFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 保存个人信息
     */
    private fun saveProfile() {
        // The text is trimmed before checking, so input made only of spaces counts as empty.
        val nickname = binding.etNickname.text.toString().trim()
        
        // 验证昵称
        if (nickname.isEmpty()) {
            toast("请输入昵称")
            return
        }
        
        // length counts UTF-16 units: 20 plain characters pass and 21 are rejected, and some emoji
        // count as 2.
        if (nickname.length > 20) {
            toast("昵称不能超过20个字符")
            return
        }
        
        // 返回结果数据
        val resultIntent = Intent()
        resultIntent.putExtra(RESULT_NICKNAME, nickname)
        if (!avatarPath.isNullOrEmpty()) {
            resultIntent.putExtra(RESULT_AVATAR_PATH, avatarPath)
        }
        // The result is set before the delayed finish, so it is already attached when the activity
        // closes.
        setResult(RESULT_OK, resultIntent)
        
        toast("保存成功")
        
        // 延迟关闭页面
        binding.btnSave.postDelayed({
            finish()
        }, 500)
    }

    /**
     * 加载头像
     */
    private fun loadAvatar(path: String) {
        try {
            val file = File(path)
            // The check is repeated here because a path from the picker or the intent may not
            // exist at load time. A missing file falls back to the default image.
            if (file.exists()) {
                binding.ivAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
                
                val requestOptions = RequestOptions()
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
                requestOptions.circleCrop()
                requestOptions.placeholder(R.drawable.common_ic_avatar_default)
                requestOptions.error(R.drawable.common_ic_avatar_default)
                
                // Glide loads the file asynchronously into ivAvatar.
                Glide.with(this)
                    .load(file)
                    .apply(requestOptions)
                    .into(binding.ivAvatar)
            } else {
                toast("头像文件不存在")
                loadDefaultAvatar()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            toast("头像加载失败")
            loadDefaultAvatar()
        }
    }

    /**
     * 加载默认头像
     */
    private fun loadDefaultAvatar() {
        // The default drawable is shown circle-cropped in the same view.
        binding.ivAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(this)
            .load(R.drawable.common_ic_avatar_default)
            .circleCrop()
            .into(binding.ivAvatar)
    }
}
