package com.welnozo.keep.obfuscated

/**
 * How the background region of one colour is chosen: EDGE takes the cells of that colour joined
 * to the border, ALL takes every cell of it. [label] names it in the background-remove sheet.
 */
enum class FillDirection(val label: String) {
    EDGE("连通边缘"),
    ALL("全部同色"),
    ;

    companion object {
        /**
         * The 1-based palette colour most frequent on the grid's border, or 0 when the border has
         * no bead; a tie goes to the colour met first.
         */
        @JvmStatic
        fun dominantBorderColor(project: PixelArtProject?): Int {
            val columns = project?.gridWidth ?: return 0
            val rows = project.gridHeight
            val counts = LinkedHashMap<Int, Int>()
            for (column in 0 until columns) {
                for (row in 0 until rows) {
                    if (column != 0 && row != 0 && column != columns - 1 && row != rows - 1) continue
                    val colorIndex = project.beads.getOrNull(column)?.getOrNull(row)?.colorIndex ?: continue
                    if (colorIndex > 0) counts[colorIndex] = (counts[colorIndex] ?: 0) + 1
                }
            }
            return counts.maxByOrNull { it.value }?.key ?: 0
        }

        /**
         * The cells (packed as column * 10000 + row) of the 1-based palette colour [colorIndex]
         * under [mode]. With a positive [tolerance] a bead of a near colour matches too: each
         * channel within tolerance / 100 * 0.12 + 0.01 of the chosen colour (40 gives 0.058).
         */
        @JvmStatic
        fun select(project: PixelArtProject, colorIndex: Int, mode: FillDirection, tolerance: Int): Set<Int> {
            val columns = project.gridWidth
            val rows = project.gridHeight
            val palette = project.colorPalette
            val closeness = if (tolerance > 0) tolerance / 100f * 0.12f + 0.01f else 0f
            fun matches(column: Int, row: Int): Boolean {
                val index = project.beads.getOrNull(column)?.getOrNull(row)?.colorIndex ?: return false
                if (index <= 0 || colorIndex <= 0) return false
                if (index == colorIndex || closeness <= 0f) return index == colorIndex
                val chosen = palette.getOrNull(colorIndex - 1) ?: return false
                val other = palette.getOrNull(index - 1) ?: return false
                return CodableColor.colorsClose(closeness, chosen.color.argb(), other.color.argb())
            }
            val region = LinkedHashSet<Int>()
            if (mode == ALL) {
                for (column in 0 until columns) {
                    for (row in 0 until rows) {
                        if (matches(column, row)) region.add(column * 10000 + row)
                    }
                }
            } else {
                // A flood fill from every matching border cell, through 4-connected neighbours.
                val queue = ArrayDeque<Pair<Int, Int>>()
                for (column in 0 until columns) {
                    for (row in 0 until rows) {
                        val border = column == 0 || row == 0 || column == columns - 1 || row == rows - 1
                        if (border && matches(column, row) && region.add(column * 10000 + row)) {
                            queue.add(column to row)
                        }
                    }
                }
                while (queue.isNotEmpty()) {
                    val (column, row) = queue.removeFirst()
                    for ((nextColumn, nextRow) in listOf(column - 1 to row, column + 1 to row, column to row - 1, column to row + 1)) {
                        if (nextColumn !in 0 until columns || nextRow !in 0 until rows) continue
                        if (matches(nextColumn, nextRow) && region.add(nextColumn * 10000 + nextRow)) {
                            queue.add(nextColumn to nextRow)
                        }
                    }
                }
            }
            return region
        }
    }
}
