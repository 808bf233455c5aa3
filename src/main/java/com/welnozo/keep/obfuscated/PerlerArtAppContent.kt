package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel
import kotlinx.coroutines.launch

@Composable
internal fun PerlerArtAppContent(callback: AppState) {
    val context = LocalContext.current
    val activity = context as? FragmentActivity
    val coroutineScope = rememberCoroutineScope()
    // Nothing is drawn unless the context is a FragmentActivity; the activity is needed to look up
    // the shared view models.
    if (activity == null) return
    // If no view model is available, the screen renders nothing.
    val householdViewModel = appViewModel(activity) ?: return
    val homeFeaturedPatternsViewModel = viewModel<HomeFeaturedPatternsViewModel>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    )
    val readyMadeMaterialsViewModel = readyMadeMaterialsViewModel(activity)
    val artworkCaches = remember { ArtworkStorage.from(context) }
    val showBeadSetupSheet = remember { mutableStateOf(false) }
    val showEmptyCanvasSheet = remember { mutableStateOf(false) }
    val pendingBeadBrand = remember { mutableStateOf(BeadBrand.MARD) }
    // This survives recreation, but the effect below overwrites it whenever the caller passes a
    // different tab.
    val pendingHomeTab = rememberSaveable { mutableStateOf(callback) }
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
    val externalRevisionInput = householdViewModel.revisionCounterFlow.collectAsStateWithLifecycle()
    val workspaceCurrent = householdViewModel.projectFlow.collectAsStateWithLifecycle()
    val processingRunning = householdViewModel.processingFlow.collectAsStateWithLifecycle()
    val progressStatusText = householdViewModel.statusTextFlow.collectAsStateWithLifecycle()
    val progressPercent = householdViewModel.progressFlow.collectAsStateWithLifecycle()
    val analyzeInFlight = householdViewModel.loadingFlow.collectAsStateWithLifecycle()
    val conversionSettingsPersisting = householdViewModel.convertingFlow.collectAsStateWithLifecycle()
    // This is true while processing runs, the empty-canvas sheet is open, or an analysis is
    // loading.
    val homeShellChromeScrollBlocked = processingRunning.value || showEmptyCanvasSheet.value || analyzeInFlight.value
    LaunchedEffect(Unit) { householdViewModel.reset() }
    LaunchedEffect(callback) { pendingHomeTab.value = callback }
    // This reruns on every change of the flag, so an autosave is scheduled both when blocking
    // starts and when it ends.
    LaunchedEffect(homeShellChromeScrollBlocked) {
        (context.applicationContext as? KeepApplication)?.workspaceAutosaveCoordinator
            ?.scheduleDebouncedAutosave()
    }
    LaunchedEffect(Unit) { artworkCaches.warmUp() }
    // A snapshot is retaken whenever any of these keys changes, including each return to the
    // resumed state.
    LaunchedEffect(externalRevisionInput.value, workspaceCurrent.value, analyzeInFlight.value, conversionSettingsPersisting.value, isLifecycleResumed.value) { householdViewModel.snapshot() }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        HomeRootScreen(
            selectedBrand = pendingBeadBrand.value,
            artworkCachePolicy = artworkCaches,
            selectedTabIndex = pendingHomeTab.value,
            onTabSelected = { pendingHomeTab.value = it },
            onPickImage = { openImagePicker(context) },
            onCreateEmptyCanvas = { showEmptyCanvasSheet.value = true },
            onBackToHome = { pendingHomeTab.value = AppState.HOME },
            onOpenCamera = { openCamera(context) },
            onRefresh = {
                coroutineScope.launch {
                    // These run one after another in a single coroutine, in this order.
                    homeFeaturedPatternsViewModel.refresh()
                    readyMadeMaterialsViewModel.loadOssCategories(forceRefresh = true)
                    householdViewModel.refresh()
                }
            },
            onImportImage = { householdViewModel.importImage(context, it) },
            onOpenProject = { householdViewModel.openProject(context, it) },
            onOpenMine = { pendingHomeTab.value = AppState.MINE },
            onChooseBrand = { showBeadSetupSheet.value = true },
            onShareApp = { shareApp(context) },
            onOpenFeedback = { openFeedback(context) },
            readyMadeMaterialsViewModel = readyMadeMaterialsViewModel,
            showDebugEntry = false,
            initialPatternId = null,
        )
    }
    if (showEmptyCanvasSheet.value) EmptyCanvasSetupSheet(
        onDismiss = { showEmptyCanvasSheet.value = false },
        onConfirm = {
            showEmptyCanvasSheet.value = false
            householdViewModel.createEmptyCanvas(it)
        }
    )
    if (showBeadSetupSheet.value) BeadBrandPicker(
        selectedBrand = pendingBeadBrand.value,
        forTracing = true,
        onDismiss = { showBeadSetupSheet.value = false },
        onSelect = { brand ->
            pendingBeadBrand.value = brand
            showBeadSetupSheet.value = false
            coroutineScope.launch { saveBeadBrand(context, brand) }
        }
    )
    if (processingRunning.value) showLoadingOverlay(statusText = progressStatusText.value, progress = progressPercent.value.toDouble(), modifier = Modifier.fillMaxSize())
    val updateStatus = AppUpdateManager.updateState.value
    // The sheet stays visible while the update state is non-null.
    if (updateStatus != null) AppVersionUpdateSheet(
        updateDecision = updateStatus,
        onConfirm = { openAppStore(context) },
        onDismiss = { AppUpdateManager.dismiss(updateStatus) }
    )
}
