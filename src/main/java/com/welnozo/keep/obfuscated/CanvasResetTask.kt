/*
 * Turns the blank-canvas panel's aspect ratio and multiplier into grid dimensions. It builds an
 * empty project tagged with the saved bead brand and hands it to the view model as an empty-canvas
 * import.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import com.welnozo.keep.bead.viewmodel.AppViewModel

/**
 * 按空白画布面板选定的比例与精度新建一个空项目，交给 [AppViewModel] 后由首页打开编辑器。
 */
class CanvasResetTask(
    private val viewModel: AppViewModel,
    private val context: Context,
    private val configuration: EmptyCanvasConfiguration,
) {
    suspend fun run() {
        val brand = loadBeadBrand(context)
        // Geometry.canvasSize derives the grid width and height from the ratio and multiplier.
        val (width, height) = Geometry.canvasSize(configuration.aspectRatio, configuration.multiplier)
        // No beads are passed, so the project builds an empty grid of this size.
        val project = PixelArtProject(
            name = "空白画布",
            gridWidth = width,
            gridHeight = height,
            brandId = brand.id,
            originalAspectRatio = configuration.aspectRatio,
            baseGridWidth = Geometry.BOARD_SIZE,
        )
        // The emptyCanvas source tells the view model how the project was started.
        viewModel.applyProject(project, ImportSource.emptyCanvas)
    }
}
