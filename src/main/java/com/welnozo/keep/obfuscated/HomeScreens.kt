/*
 * Builds the home screen root and the route from picking a gallery image to a cropped result.
 * HomeRootScreen checks once whether the device is low-RAM and lets StatementHelper fill in
 * whether the agreement was accepted. From those and the selected tab it decides launchCrop, which
 * it passes with the crop launcher to HomeRootContent. openImagePicker takes such a launcher: it
 * lets the user select one image and starts the crop on it. The crop's result comes back to the
 * launcher callback, which forwards the output Uri to navigation.
 */
package com.welnozo.keep.obfuscated

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import com.welnozo.matisse.utils.MatisseHelper
import com.yalantis.ucrop.UCrop

internal object HomeScreens {

    @JvmStatic
    @Composable
    fun HomeRootScreen(
        brand: BeadBrand,
        storage: ArtworkStorage,
        selectedTab: AppState,
        onSelectedTabChange: (AppState) -> Unit,
        navigation: ((Uri) -> Unit)?,
        onCreateEmptyCanvas: () -> Unit,
        onShowArtworks: () -> Unit,
        onEditArtwork: (() -> Unit)?,
        onPreviewArtwork: ((String) -> Unit)?,
        onDeleteArtwork: (() -> Unit)?,
        onCapturePreview: ((String) -> Unit)?,
        onOpenMaterialPlaza: () -> Unit,
        onBrandClick: () -> Unit,
        showReadyMadeOnboarding: (() -> Unit)?,
        readyMadeNavigation: (() -> Unit)?,
        readyMadeViewModel: ReadyMadeMaterialsViewModel,
        showReadyMadeEntry: Boolean,
        modifier: Modifier
    ) {
        val context = LocalContext.current
        // The keyless remember runs the ActivityManager lookup only once. If the service is
        // unavailable the cast gives null, and null == true is false, so the device counts as not
        // low-RAM.
        val isLowMemoryDevice = remember {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            am?.isLowRamDevice == true
        }
        // Both start false. hasAcceptedAgreement is filled in by StatementHelper after the first
        // composition, and showAgreement is read here and handed to HomeRootContent as a
        // MutableState.
        val hasAcceptedAgreement = remember { mutableStateOf(false) }
        val showAgreement = remember { mutableStateOf(false) }

        // Keyed on Unit, this runs once when the screen enters composition and not again on
        // recomposition.
        LaunchedEffect(Unit) {
            StatementHelper.updateStatus(context, hasAcceptedAgreement)
        }

        // Recomputed on every composition. For example, on a normal device on the HOME tab it
        // becomes true only after the agreement is accepted and while showAgreement is false; a
        // low-RAM device always gets false.
        val launchCrop = !isLowMemoryDevice &&
                selectedTab == AppState.HOME &&
                hasAcceptedAgreement.value &&
                !showAgreement.value

        // The result callback is remembered per navigation value, so passing a different
        // navigation creates a new callback. A finished crop hands its output image on; a
        // cancelled one does nothing.
        val galleryPickerLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = remember(navigation) {
                { result: ActivityResult ->
                    val output = result.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { UCrop.getOutput(it) }
                    if (output != null) navigation?.invoke(output)
                }
            }
        )

        BoxWithConstraints(modifier = modifier.fillMaxSize()) {
            // The arguments are positional, so their order must match HomeRootContent's parameter
            // order.
            HomeRootContent(
                launchCrop,
                brand,
                storage,
                onCreateEmptyCanvas,
                onShowArtworks,
                onEditArtwork,
                onPreviewArtwork,
                onDeleteArtwork,
                onOpenMaterialPlaza,
                onCapturePreview,
                onBrandClick,
                showReadyMadeEntry,
                context,
                galleryPickerLauncher,
                selectedTab,
                showAgreement,
                readyMadeViewModel,
                readyMadeNavigation,
                showReadyMadeOnboarding,
                onSelectedTabChange
            )
        }
    }

    @JvmStatic
    fun openImagePicker(
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // The picker needs a FragmentActivity; any other Context, such as an application context,
        // only shows a short toast and returns.
        val activity = context as? FragmentActivity
        if (activity == null) {
            Toast.makeText(context, "无法打开相册，请重启应用后重试", Toast.LENGTH_SHORT).show()
            return
        }
        // maxCount of 1 limits the selection to a single image. The picked image goes to the crop
        // page, whose result comes back through launcher.
        MatisseHelper.selectImage(
            activity = activity,
            maxCount = 1,
            onResolved = { media -> AppUtils2.startCrop(activity, media.displayUri, launcher) },
        )
    }
}
