package tai.mengzhu.circle.view.shudu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A complete, valid 9×9 sudoku filled at random, from which SudokuBoard takes its solution.
 */
public class SolutionGrid {
    private final int[][] cells = new int[9][9];

    /**
     * Fills every cell, row by row, trying the digits of each cell in random order and stepping
     * back where none fits. Returns false when the grid could not be completed.
     */
    public boolean generate() {
        // Clearing first lets a second call start over; a leftover digit would make fits reject
        // digits wrongly.
        for (int[] row : cells) {
            Arrays.fill(row, 0);
        }
        return fill(0);
    }

    private boolean fill(int index) {
        if (index == 81) {
            return true;
        }
        int row = index / 9;
        int col = index % 9;
        List<Integer> digits = new ArrayList<>();
        for (int digit = 1; digit <= 9; digit++) {
            digits.add(digit);
        }
        // The shuffle is what makes each generated grid different.
        Collections.shuffle(digits);
        for (int digit : digits) {
            if (fits(row, col, digit)) {
                cells[row][col] = digit;
                if (fill(index + 1)) {
                    return true;
                }
            }
        }
        // The cell is reset before stepping back, so later fits checks no longer see the digit
        // that was taken out.
        cells[row][col] = 0;
        return false;
    }

    private boolean fits(int row, int col, int digit) {
        for (int i = 0; i < 9; i++) {
            // One loop checks row, column and box. i / 3 and i % 3 walk the box, e.g. row 4, col 7
            // checks rows 3–5, cols 6–8.
            if (cells[row][i] == digit || cells[i][col] == digit
                    || cells[row / 3 * 3 + i / 3][col / 3 * 3 + i % 3] == digit) {
                return false;
            }
        }
        return true;
    }

    public int getValue(int row, int col) {
        return cells[row][col];
    }
}
