package com.welnozo.keep.obfuscated

/**
 * How the background region of one colour is chosen: EDGE takes the cells of that colour joined
 * to the border, ALL takes every cell of it.
 */
enum class RegionMode {
    EDGE,
    ALL,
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
         * under [mode], grown by [expand] rings into neighbouring beads.
         */
        @JvmStatic
        fun select(project: PixelArtProject, colorIndex: Int, mode: RegionMode, expand: Int): Set<Int> {
            val columns = project.gridWidth
            val rows = project.gridHeight
            fun bead(column: Int, row: Int) = project.beads.getOrNull(column)?.getOrNull(row)
            fun matches(column: Int, row: Int) = bead(column, row)?.colorIndex == colorIndex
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
            repeat(expand.coerceAtLeast(0)) {
                val ring = region.flatMap { packed ->
                    val column = packed / 10000
                    val row = packed % 10000
                    listOf(column - 1 to row, column + 1 to row, column to row - 1, column to row + 1)
                }.filter { (column, row) -> column in 0 until columns && row in 0 until rows && bead(column, row) != null }
                region.addAll(ring.map { (column, row) -> column * 10000 + row })
            }
            return region
        }
    }
}
