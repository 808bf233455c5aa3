/*
 * Renders circular user avatars from a local file path. The small avatar takes its size from the
 * caller's modifier and uses a default drawable as its placeholder and error image. The large
 * avatar is fixed at 120dp inside a sweep-gradient ring. When no file exists, it shows a gradient
 * disc with the nickname's first character instead. That gradient is picked from a four-pair pool
 * by the first character's code point, so the same nickname always gets the same colors.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welnozo.common.R
import java.io.File
import kotlin.math.abs

/**
 * 用户头像：带彩色描边，ContentScale.Crop；size 由调用方指定。
 */
@Composable
fun ProfileUserAvatar(
    imagePath: String?,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.White,
    borderWidth: Dp = 2.dp
) {
    val context = LocalContext.current
    // This is null when the path is null or the file no longer exists, so a stale path is never
    // handed to the image request.
    val path = imagePath?.let { File(it) }?.takeIf { it.exists() }

    // Border draws after its content, so the stroke is painted over the cropped image inside the
    // clip instead of around it.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .border(borderWidth, borderColor, CircleShape)
            .background(AppColors.avatarBackground),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = ImageRequest.Builder(context).data(path).crossfade(true).build(),
            contentDescription = "头像",
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.common_ic_avatar_default),
            error = painterResource(R.drawable.common_ic_avatar_default),
            contentScale = ContentScale.Crop
        )
    }
}

/** 大头像占位色池（按名字首字 hash 选一组，无头像时用）。 */
private val ProfileAvatarPlaceholderBrushes = listOf(
    AppColors.accentPrimary to AppColors.accentSecondary,
    AppColors.accentTertiary to AppColors.accentQuaternary,
    AppColors.accentQuaternary to AppColors.accentPrimary,
    AppColors.accentSecondary to AppColors.accentTertiary
)

/** 无头像时的占位渐变：按昵称首字从色池中选一组。 */
@Composable
private fun rememberAvatarFallbackBrush(nickName: String?): Brush {
    // A null or blank nickname is replaced with the default name, so the name always has a first
    // character to hash.
    val name = nickName?.takeUnless { it.isBlank() } ?: "拼豆玩家"
    // The index is the code point of the first character modulo 4. For example, "Amy" gives 'A' =
    // 65, and 65 % 4 = 1, which selects the accentTertiary to accentQuaternary pair.
    val pair = ProfileAvatarPlaceholderBrushes[
        abs(name.firstOrNull()?.toString().orEmpty().ifEmpty { "拼" }
            .codePointAt(0)) % ProfileAvatarPlaceholderBrushes.size
    ]
    // With no start or end given, the gradient runs from the top-left to the bottom-right of the
    // area it fills.
    return Brush.linearGradient(listOf(pair.first, pair.second))
}

/**
 * 彩虹 SweepGradient 外描边 + 120dp 圆形大头像；无头像时显示昵称首字。
 */
@Composable
fun ProfileUserAvatarLarge(
    imagePath: String?,
    nickName: String?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val safePath = imagePath?.let { File(it) }?.takeIf { it.exists() }

    val avatarSize = 120.dp
    val ringWidth = 3.dp
    // The inner circle is 120 − 3 × 2 = 114dp, so the photo or placeholder sits inside the 3dp
    // ring without covering it.
    val innerSize = avatarSize - ringWidth * 2

    // 彩虹描边
    val ringBrush = Brush.sweepGradient(
        listOf(
            AppColors.accentPrimary,
            AppColors.accentSecondary,
            AppColors.accentTertiary,
            AppColors.accentQuaternary,
            Color(0xFFD4A0FF),
            AppColors.accentPrimary
        )
    )
    // This uses the same fallback as rememberAvatarFallbackBrush, so the letter shown and the
    // color chosen come from the same name.
    val name = nickName?.takeUnless { it.isBlank() } ?: "拼豆玩家"
    // The brush is computed on every call, even when a photo exists and the brush goes unused.
    val placeholderBrush = rememberAvatarFallbackBrush(nickName)
    val innerBorderColor = Color.White.copy(alpha = 0.9f)

    Box(modifier = modifier.size(avatarSize), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .size(avatarSize)
                .clip(CircleShape)
                .border(ringWidth, ringBrush, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Only an existing file reaches AsyncImage; no placeholder is given here, so only the
            // ring shows while the image loads.
            if (safePath != null) {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(safePath).crossfade(true).build(),
                    contentDescription = "头像",
                    modifier = Modifier
                        .size(innerSize)
                        .clip(CircleShape)
                        .border(1.5.dp, innerBorderColor, CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(innerSize)
                        .clip(CircleShape)
                        .background(placeholderBrush)
                        .border(1.5.dp, innerBorderColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // This shows the name's first character; for example, "小明" shows "小".
                    Text(
                        text = (name.firstOrNull()?.toString() ?: "拼"),
                        color = Color.White,
                        fontSize = 40.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
