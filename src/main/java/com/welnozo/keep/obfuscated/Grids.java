package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.List;

public final class Grids {
    // Builds a rows x columns grid of lists filled with null.
    public static <T> ArrayList<List<T>> emptyGrid(int rows, int columns) {
        // Zero rows or columns give empty lists. A negative count throws IllegalArgumentException
        // from the ArrayList constructor.
        ArrayList<List<T>> grid = new ArrayList<>(rows);
        for (int row = 0; row < rows; row++) {
            ArrayList<T> line = new ArrayList<>(columns);
            for (int column = 0; column < columns; column++) {
                // Every cell starts as null, so readers must handle unset cells.
                line.add(null);
            }
            grid.add(line);
        }
        return grid;
    }
}
