/*
 * Holds a 9×9 Sudoku game: the full solution, the starting puzzle with some cells blanked, the
 * current grid, a move history and an error count, with 0 meaning an empty cell throughout.
 * generatePuzzle fills solution, puzzle and grid and must run before play. placeValue and undo
 * change grid, history and errorCount together. After a grid change, updateCandidates rebuilds the
 * per-cell peer data that solve and getCandidates read.
 */
package tai.mengzhu.circle.view.shudu;

import java.util.Arrays;
import java.util.Random;

public class SudokuBoard {
    /**
     * Per cell, the distinct digits seen in its row, column and box, excluding the cell itself,
     * followed by the cell's own value as the last element.
     */
    private int[][][] candidates;
    /**
     * Recursion depth of solve, capped at 6; nothing in this class resets it, so the cap counts
     * across calls.
     */
    public int guessDepth;
    public int moveCount;
    public int[] moveRows;
    public int[] moveCols;
    public int[] moveValues;
    public int[][] grid;
    /**
     * Starting values with hidden cells as 0; restartPuzzle copies it back into grid and undo
     * compares grid against it.
     */
    public final int[][] puzzle;
    /**
     * Row-major copy of the 81 cells, index row*9+col, used only while building a puzzle.
     */
    private int[] flatCells;
    public final int[][] solution;
    /**
     * Per cell, nine slots where slot d-1 holds d if a peer contains d, else 0.
     */
    public int[][][] usedValues;
    public int errorCount;
    private int hiddenCount;

    public SudokuBoard() {
        this.candidates = new int[9][9][];
        this.guessDepth = 0;
        this.moveCount = 0;
        this.moveRows = new int[200];
        this.moveCols = new int[200];
        this.moveValues = new int[200];
        this.grid = new int[9][9];
        this.puzzle = new int[9][9];
        this.flatCells = new int[81];
        this.solution = new int[9][9];
        this.usedValues = new int[9][9][];
        this.errorCount = 0;
    }

    /**
     * Marks peer digits in used, compacts the non-zero ones in ascending order and appends the
     * cell's own value. Example: peers holding 7, 2 and 5 with the cell empty give [2,5,7,0]. The
     * length is the number of distinct peer digits plus one, so a length of 9 means exactly one
     * digit is left for the cell.
     */
    private int[] computeCandidates(int rowIndex, int colIndex) {
        int[] used = new int[9];
        for (int col = 0; col < 9; col++) {
            if (col != colIndex) {
                int value = valueAt(rowIndex, col);
                if (value != 0) {
                    used[value - 1] = value;
                }
            }
        }
        for (int row = 0; row < 9; row++) {
            if (row != rowIndex) {
                int value = valueAt(row, colIndex);
                if (value != 0) {
                    used[value - 1] = value;
                }
            }
        }
        int boxRow = (rowIndex / 3) * 3;
        int boxCol = (colIndex / 3) * 3;
        for (int row = boxRow; row < boxRow + 3; row++) {
            for (int col = boxCol; col < boxCol + 3; col++) {
                if (row != rowIndex || col != colIndex) {
                    int value = valueAt(row, col);
                    if (value != 0) {
                        used[value - 1] = value;
                    }
                }
            }
        }
        this.usedValues[rowIndex][colIndex] = used;
        int usedCount = 0;
        for (int value : used) {
            if (value != 0) {
                usedCount++;
            }
        }
        int[] compact = new int[usedCount];
        int index = 0;
        for (int value : used) {
            if (value != 0) {
                compact[index] = value;
                index++;
            }
        }
        // compact has no zeros, so this pass copies it unchanged and leaves the final slot for the
        // cell's value.
        int[] result = new int[compact.length + 1];
        index = 0;
        for (int value : compact) {
            if (value != 0) {
                result[index] = value;
                index++;
            }
        }
        result[index] = valueAt(rowIndex, colIndex);
        return result;
    }

    private int valueAt(int rowIndex, int colIndex) {
        return this.grid[rowIndex][colIndex];
    }

    /**
     * Marks every value in the array as taken among 0–9 and returns the smallest index left. In
     * solve the array ends with the cell's 0, so the result is the one digit missing from its
     * eight peers: [1,2,3,4,6,7,8,9,0] gives 5.
     */
    private int firstMissingDigit(int[] candidates) {
        int[] digits = new int[10];
        for (int i = 0; i < digits.length; i++) {
            digits[i] = i;
        }
        for (int candidate : candidates) {
            digits[candidate] = -1;
        }
        int index = 0;
        for (; index < digits.length; index++) {
            if (digits[index] > -1) {
                return digits[index];
            }
        }
        return digits[index];
    }

    /**
     * History starts with room for 200 entries and doubles when full. moveCount indexes the next
     * free slot.
     */
    private void pushMove(int rowIndex, int colIndex, int value) {
        // The grid is written first; the three history arrays grow together so one index describes
        // one move.
        this.grid[rowIndex][colIndex] = value;
        if (this.moveCount == this.moveRows.length) {
            this.moveRows = Arrays.copyOf(this.moveRows, this.moveCount * 2);
            this.moveCols = Arrays.copyOf(this.moveCols, this.moveCount * 2);
            this.moveValues = Arrays.copyOf(this.moveValues, this.moveCount * 2);
        }

        moveRows[this.moveCount] = rowIndex;
        moveCols[this.moveCount] = colIndex;
        this.moveValues[this.moveCount] = value;
        this.moveCount++;
    }

    /**
     * Zeroes the entries but keeps the current capacity.
     */
    public void clearHistory() {
        this.moveCount = 0;
        for (int i = 0; i < this.moveRows.length; i++) {
            this.moveRows[i] = 0;
            this.moveCols[i] = 0;
            this.moveValues[i] = 0;
        }
    }

    public void updateCandidates() {
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                this.candidates[row][col] = computeCandidates(row, col);
            }
        }
    }

    public void restartPuzzle() {
        this.errorCount = 0;
        clearHistory();
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                this.grid[row][col] = this.puzzle[row][col];
                updateCandidates();
            }
        }
    }

    /**
     * Empty cells show as an empty string rather than "0".
     */
    public String cellText(int rowIndex, int colIndex) {
        int value = valueAt(rowIndex, colIndex);
        if (value == 0) {
            return "";
        }
        return String.valueOf(value);
    }

    public int[] getCandidates(int rowIndex, int colIndex) {
        return this.candidates[rowIndex][colIndex];
    }

    /**
     * The first pass fills each empty cell that has exactly one digit left and records it as a
     * move. Candidates are refreshed after each fill, so later cells in the same pass see the new
     * value. If an empty cell remains, another pass runs while guessDepth is below 6; once the cap
     * is reached, an empty cell makes the result false.
     */
    public boolean solve() {
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                if (this.candidates[row][col].length == 9 && this.grid[row][col] == 0) {
                    pushMove(row, col, firstMissingDigit(this.candidates[row][col]));
                    updateCandidates();
                }
            }
        }
        boolean solved = true;
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                if (this.grid[row][col] == 0 && this.guessDepth < 6) {
                    this.guessDepth++;
                    solved = solve();
                    break;
                }
                if (this.grid[row][col] == 0 && this.guessDepth >= 6) {
                    solved = false;
                    break;
                }
            }
        }

        return solved;
    }

    public void setHiddenCount(int count) {
        this.hiddenCount = count;
    }

    public void attachView(ShuduView view) {
    }

    /**
     * Records the move even when it is wrong, counting an error if it differs from the solution;
     * the result is always true.
     */
    protected boolean placeValue(int rowIndex, int colIndex, int value) {
        pushMove(rowIndex, colIndex, value);
        if (value != this.solution[rowIndex][colIndex]) {
            this.errorCount++;
        }
        updateCandidates();
        return true;
    }

    /**
     * Copies the solution into grid without touching errorCount or candidates.
     */
    public void fillSolution() {
        clearHistory();
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                this.grid[row][col] = this.solution[row][col];
            }
        }
    }


    /**
     * Retries SolutionGrid.generate until it reports success, then copies the values into
     * flatCells and solution in row-major order. hiddenCount must be set first; at 0 nothing is
     * blanked.
     */
    public int[][] generatePuzzle() {
        SolutionGrid grid = new SolutionGrid();
        boolean success = false;
        while (!success) {
            success = grid.generate();
        }
        int index = 0;
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                this.flatCells[index] = grid.getValue(row, col);
                this.solution[row][col] = grid.getValue(row, col);
                index++;
            }
        }
        Random random = new Random();
        // Positions are drawn independently and may repeat, so fewer than hiddenCount cells can
        // end up blank: drawing 17 twice among 40 leaves at most 39.
        int[] removed = new int[this.hiddenCount];
        for (int i = 0; i < this.hiddenCount; i++) {
            removed[i] = random.nextInt(81);
        }
        for (int position : removed) {
            this.flatCells[position] = 0;
        }
        index = 0;
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                this.grid[row][col] = this.flatCells[index];
                this.puzzle[row][col] = this.flatCells[index];
                index++;
                System.out.print(this.grid[row][col]);
            }
            System.out.println();
        }
        // This is the board's own grid array, so changes by the caller show up in the board.
        return this.grid;
    }

    /**
     * Returns false when grid matches puzzle everywhere or the history is empty; otherwise it
     * undoes exactly one move.
     */
    public boolean undo() {
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                if (this.grid[row][col] == this.puzzle[row][col] || this.moveCount <= 0) {
                    continue;
                }
                // The scanned cell only gates the step; the cleared cell is always the last
                // recorded move, and it is set to 0 rather than to any earlier value.
                this.grid[this.moveRows[this.moveCount - 1]][this.moveCols[this.moveCount - 1]] = 0;
                updateCandidates();
                this.moveCount--;
                // The error check uses the move just undone, which placeValue counted.
                if (this.moveValues[this.moveCount] != this.solution[this.moveRows[this.moveCount]][this.moveCols[this.moveCount]]) {
                    this.errorCount--;
                }

                return true;
            }
        }
        return false;
    }
}
