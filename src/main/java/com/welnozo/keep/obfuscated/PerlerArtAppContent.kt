package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel
import com.welnozo.keep.obfuscated.HomeScreens.HomeRootScreen
import kotlinx.coroutines.launch

@Composable
internal fun PerlerArtAppContent(callback: AppState?) {
    val context = LocalContext.current
    val activity = context as? FragmentActivity
    val coroutineScope = rememberCoroutineScope()
    // Nothing is drawn unless the context is a FragmentActivity; the activity is needed to look up
    // the shared view models.
    if (activity == null) return
    // The editor view model and the materials view model are shared through App's ViewModelStore.
    val householdViewModel = activity.appViewModel
    val homeFeaturedPatternsViewModel = viewModel<HomeFeaturedPatternsViewModel>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    )
    val readyMadeMaterialsViewModel = activity.readyMadeMaterialsViewModel
    val artworkCaches = remember { ArtworkStorage.getInstance(context) }
    val showBeadSetupSheet = remember { mutableStateOf(false) }
    val showEmptyCanvasSheet = remember { mutableStateOf(false) }
    val pendingBeadBrand = remember { mutableStateOf(BeadBrand.MARD) }
    // Opens a featured pattern or a ready-made material by its object key in the editor.
    val openDesign: (String) -> Unit = { key ->
        coroutineScope.launch {
            DesignOpenerTask(key, homeFeaturedPatternsViewModel, readyMadeMaterialsViewModel, householdViewModel).run()
        }
    }
    // This survives recreation, but the effect below overwrites it whenever the caller passes a
    // different tab. With no requested tab the shell starts on HOME.
    val pendingHomeTab = rememberSaveable { mutableStateOf(callback ?: AppState.HOME) }
    val currentLifecycle = LocalLifecycleOwner.current.lifecycle
    // This is seeded from the current state so a first composition while already resumed counts as
    // resumed.
    val isLifecycleResumed = remember { mutableStateOf(currentLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) }
    DisposableEffect(currentLifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> isLifecycleResumed.value = true
                // Both pause and stop clear the flag, so it is true only between resume and the
                // next pause.
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> isLifecycleResumed.value = false
                else -> Unit
            }
        }
        currentLifecycle.addObserver(observer)
        // The observer is removed when leaving composition or when the lifecycle key changes, so
        // stale observers never write to this state.
        onDispose { currentLifecycle.removeObserver(observer) }
    }
    val externalRevisionInput = householdViewModel.revisionCounter.collectAsStateWithLifecycle()
    val workspaceCurrent = householdViewModel.project.collectAsStateWithLifecycle()
    val processingRunning = householdViewModel.isProcessing.collectAsStateWithLifecycle()
    val progressStatusText = householdViewModel.statusText.collectAsStateWithLifecycle()
    val progressPercent = householdViewModel.progress.collectAsStateWithLifecycle()
    val analyzeInFlight = householdViewModel.isLoadingProject.collectAsStateWithLifecycle()
    val conversionSettingsPersisting = householdViewModel.pendingConverting.collectAsStateWithLifecycle()
    // This is true while processing runs, the empty-canvas sheet is open, or an analysis is
    // loading.
    val homeShellChromeScrollBlocked = processingRunning.value || showEmptyCanvasSheet.value || analyzeInFlight.value
    LaunchedEffect(Unit) { householdViewModel.reset() }
    // Wires the view model to the app (context, session providers), replaces the MARD default with
    // the saved brand and starts the update check.
    LaunchedEffect(Unit) { initApp(context, householdViewModel, pendingBeadBrand, coroutineScope, true) }
    // A null request leaves the current tab as it is.
    LaunchedEffect(callback) { if (callback != null) pendingHomeTab.value = callback }
    // This reruns on every change of the flag, so an autosave is scheduled both when blocking
    // starts and when it ends.
    LaunchedEffect(homeShellChromeScrollBlocked) {
        EditorSessionManager.getInstance(context).run {
            projectProvider()?.let { scheduleSave(it, currentBitmap(), false) }
        }
    }
    LaunchedEffect(Unit) { artworkCaches.loadIndex() }
    // Rechecked whenever any of these keys changes, including each return to the resumed state:
    // the editor opens once per new revision, only while resumed with a project loaded and idle.
    LaunchedEffect(externalRevisionInput.value, workspaceCurrent.value, analyzeInFlight.value, conversionSettingsPersisting.value, isLifecycleResumed.value) {
        val revision = externalRevisionInput.value
        if (isLifecycleResumed.value && revision > 0 && revision != householdViewModel.maxRevisionSeen &&
            workspaceCurrent.value != null && !analyzeInFlight.value && !conversionSettingsPersisting.value
        ) {
            // The revision is recorded before the editor opens, so a rerun with the same counter
            // skips it.
            householdViewModel.maxRevisionSeen = revision
            EditorActivity.open(context)
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        HomeRootScreen(
            brand = pendingBeadBrand.value,
            storage = artworkCaches,
            selectedTab = pendingHomeTab.value,
            onSelectedTabChange = { pendingHomeTab.value = it },
            // A cropped photo opens the import preview.
            navigation = { uri -> NavigationLambda(context, 1).invoke(uri) },
            onCreateEmptyCanvas = { showEmptyCanvasSheet.value = true },
            onShowArtworks = { pendingHomeTab.value = AppState.MY_ARTWORKS },
            onEditArtwork = { NavigationAction(context, 5).invoke() },
            onPreviewArtwork = openDesign,
            onDeleteArtwork = null,
            onCapturePreview = openDesign,
            onOpenMaterialPlaza = { pendingHomeTab.value = AppState.MATERIAL },
            onBrandClick = { showBeadSetupSheet.value = true },
            showReadyMadeOnboarding = null,
            readyMadeNavigation = { NavigationAction(context, 2).invoke() },
            readyMadeViewModel = readyMadeMaterialsViewModel,
            showReadyMadeEntry = false,
            modifier = Modifier.fillMaxSize(),
        )
    }
    if (showEmptyCanvasSheet.value) EmptyCanvasSetupSheet(
        onDismiss = { showEmptyCanvasSheet.value = false },
        canvasRepository = { configuration ->
            // The sheet closes even when no app context is there yet and nothing is created.
            val appContext = householdViewModel.appContext
            if (appContext != null) {
                householdViewModel.viewModelScope.launch { CanvasResetTask(householdViewModel, appContext, configuration).run() }
            }
            showEmptyCanvasSheet.value = false
        }
    )
    if (showBeadSetupSheet.value) BeadBrandPickerSheet(
        selectedBrand = pendingBeadBrand.value,
        enabled = true,
        onDismiss = { showBeadSetupSheet.value = false },
        onBrandChange = { brand ->
            pendingBeadBrand.value = brand
            showBeadSetupSheet.value = false
            coroutineScope.launch { saveBeadBrand(context, brand) }
        }
    )
    if (processingRunning.value) LoadingOverlay(status = progressStatusText.value, progress = progressPercent.value, modifier = Modifier.fillMaxSize())
    val updateStatus = AppUpdateChecker.updateState.value
    // The sheet stays visible while the update state is non-null. Confirming opens the app market;
    // later records the offered version so it is not offered again.
    if (updateStatus != null) AppVersionUpdateSheet(
        prompt = updateStatus,
        clickHandler = NavigationAction(context, 3),
        onLater = AppUpdateChecker::dismissPrompt
    )
    // The last unsaved project found at start is offered by its name. 继续编辑 opens it from its
    // session in the editor; 不用了 puts its key in ignoredSessions. Either way it is answered, so
    // the session that starts for it does not offer it again.
    val sessionManager = remember { EditorSessionManager.getInstance(context) }
    val recovery = sessionManager.sessionState.collectAsStateWithLifecycle().value
    if (recovery != null) {
        val answer = { reopen: Boolean ->
            sessionManager.ignoredSessions.add(recovery.sessionKey)
            sessionManager.sessionState.value = null
            if (reopen) sessionManager.readProject(recovery.sessionKey)?.let { householdViewModel.applyProject(it, recovery.source) }
        }
        AlertDialog(
            onDismissRequest = { answer(false) },
            confirmButton = { TextButton(onClick = { answer(true) }) { Text("继续编辑") } },
            dismissButton = { TextButton(onClick = { answer(false) }) { Text("不用了") } },
            title = { Text("恢复作品") },
            text = { Text("「${recovery.projectName}」有未保存的修改，要继续编辑吗？") },
        )
    }
}
