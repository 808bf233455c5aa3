/*
 * Builds the profile page, where a nickname is edited and an avatar changed. ProfileScreen passes
 * its UserInfo and nickname states to loadNickname and copies the loaded nickname into the
 * editable text. It then hands that text to ProfileScreenLambda inside a title-bar scaffold. The
 * body keeps its own separately loaded UserInfo. Typed nicknames reach NicknameCollector after
 * 600ms without further edits. An avatar tap opens ProfileEditActivity, whose result is written
 * through UserRepository and then reloaded. Both field edits and editor results go up through
 * onNicknameChange, so the shown text lives in ProfileScreen's state.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welnozo.keep.model.UserInfo
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import com.welnozo.common.activity.ProfileEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Stays null until loadNickname delivers a profile, so the nickname field starts blank.
    val userInfoState = remember { mutableStateOf<UserInfo?>(null) }
    var userInfo by userInfoState
    // Starts as an empty string rather than null, so the field is blank before loading; orEmpty
    // below still covers a null written later.
    val nicknameState = remember { mutableStateOf<String?>("") }
    var nickname by nicknameState

    LaunchedEffect(Unit) {
        loadNickname(userInfoState, nicknameState)
    }

    // Keep the editable nickname in step with the loaded profile
    LaunchedEffect(userInfo?.nickname) {
        // Runs again only when the loaded nickname value changes; a null nickname leaves whatever
        // has been typed in place.
        userInfo?.nickname?.let { nickname = it }
    }

    val topBarState = ArtworkTopBarState(
        title = "个人资料",
        style = UiTitleBarStyle.LIGHT,
        onBackIconClick = onBack
    )

    UiTitleBarScaffold(
        state = topBarState,
        modifier = modifier
    ) {
        // The scope passed down comes from rememberCoroutineScope here, so saves started by the
        // body are cancelled when ProfileScreen leaves composition.
        ProfileScreenLambda(
            context = context,
            scope = scope,
            nickname = nickname.orEmpty(),
            onNicknameChange = { newName ->
                nickname = newName
                userInfo = userInfo?.copy(newName)
            }
        )
    }
}

/**
 * The page body: avatar and nickname. A paused edit of the nickname is saved to the UserInfo row
 * (NicknameCollector); a tap on the avatar opens the profile editor, whose result is saved too.
 */
@OptIn(FlowPreview::class)
@Composable
fun ProfileScreenLambda(
    context: Context,
    scope: CoroutineScope,
    nickname: String,
    onNicknameChange: (String) -> Unit
) {
    // Separate from ProfileScreen's UserInfo: this copy feeds the avatar, NicknameCollector and
    // the editor result handler, and it is null until loadUserInfo fills it.
    val userInfoState = remember { mutableStateOf<UserInfo?>(null) }
    LaunchedEffect(Unit) { loadUserInfo(userInfoState) }
    // Gives the once-started effect and the result callback the newest nickname without restarting
    // them on every keystroke.
    val latestNickname by rememberUpdatedState(nickname)
    LaunchedEffect(Unit) {
        // snapshotFlow also emits the starting value, so even an untouched nickname reaches the
        // collector once. Typing 'a' then 'ab' within 600ms delivers only 'ab', 600ms after the
        // last key.
        snapshotFlow { latestNickname }.debounce(600L).collect(NicknameCollector(userInfoState))
    }
    val editProfile = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@rememberLauncherForActivityResult
        // If the body's UserInfo has not loaded yet, the editor result is dropped, since the save
        // needs its userId.
        val current = userInfoState.value ?: return@rememberLauncherForActivityResult
        // Missing extras fall back to the current nickname and the stored avatar path, so the
        // editor can return just one of them.
        val newName = data.getStringExtra(ProfileEditActivity.RESULT_NICKNAME) ?: latestNickname
        val avatarPath = data.getStringExtra(ProfileEditActivity.RESULT_AVATAR_PATH) ?: current.avatarPath
        scope.launch {
            withContext(Dispatchers.IO) {
                UserRepository.updateProfile(nickname = newName, userId = current.userId.orEmpty(), avatarPath = avatarPath)
            }
            // Re-read only after the update has finished on IO, so the avatar shown comes from the
            // stored row.
            userInfoState.value = withContext(Dispatchers.IO) { UserRepository.ensureUserInfo() }
            // Reported last; the parent updates the text, which then passes through the debounce
            // to NicknameCollector.
            onNicknameChange(newName)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        AvatarSection(
            avatarPath = userInfoState.value?.avatarPath,
            displayName = nickname,
            onAvatarClick = {
                editProfile.launch(
                    Intent(context, ProfileEditActivity::class.java)
                        .putExtra(ProfileEditActivity.EXTRA_NICKNAME, nickname)
                        .putExtra(ProfileEditActivity.EXTRA_AVATAR_PATH, userInfoState.value?.avatarPath)
                )
            }
        )
        NicknameSection(nickname = nickname, onNicknameChange = onNicknameChange)
    }
}

@Composable
fun AvatarSection(
    avatarPath: String?,
    displayName: String,
    onAvatarClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With indication null, tapping the avatar shows no ripple; the source is remembered so it
        // survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        ProfileUserAvatarLarge(
            imagePath = avatarPath,
            nickName = displayName,
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onAvatarClick
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "点击更换头像",
            color = AppColors.textSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun NicknameSection(
    nickname: String,
    onNicknameChange: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = "昵称",
            color = AppColors.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Controlled field: it shows only the text the parent passes back, so onNicknameChange
        // must write into state or typing appears to do nothing. Shadow precedes clip so the
        // shadow is not cut off, and padding comes last to inset the text inside the border.
        BasicTextField(
            value = nickname,
            onValueChange = onNicknameChange,
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 8.dp,
                    shape = RoundedCornerShape(16.dp),
                    spotColor = AppColors.shadow
                )
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .border(1.dp, AppColors.border, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 14.dp),
            textStyle = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            ),
            singleLine = true
        )
    }
}
