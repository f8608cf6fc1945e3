/*
 * Shows and edits a 9×9 sudoku held in a SudokuBoard. setDifficulty makes a new puzzle with a
 * given number of hidden cells. A tap selects a cell and, where the puzzle leaves that cell empty,
 * opens a KeypadDialog that receives the cell's candidates, this view and the board.
 * setSelectedTile then writes the digit and reports a solve to the SolveListener. Once setAnswer
 * has been given a grid, every cell shows the answer's digit instead of the board's, until restart
 * clears it.
 */
package tai.mengzhu.circle.view.shudu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import tai.mengzhu.circle.util.SolveListener;

/**
 * The sudoku board: draws the 9×9 grid over its SudokuBoard, selects the tapped cell and opens the
 * keypad on cells that are empty in the puzzle.
 */
public class ShuduView extends View {
    /**
     * Public; the screen tests read its puzzle, solution and grid arrays directly.
     */
    public SudokuBoard board = new SudokuBoard();
    /**
     * -1 means no cell is selected yet, and onDraw then draws no highlight.
     */
    public int selectedRow = -1;
    public int selectedCol = -1;
    public int state;
    public long endTime;
    private SolveListener solveListener;
    // Set by the answer button: the solution to show, and the cells that were filled before it.
    private int[][] answer;
    private int[][] filledCells;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShuduView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The hidden count reaches the board before generatePuzzle runs, and the candidates are
     * refreshed afterwards, on the new puzzle.
     */
    public void setDifficulty(int hiddenCount) {
        board.setHiddenCount(hiddenCount);
        board.generatePuzzle();
        board.updateCandidates();
        invalidate();
    }

    public void setSolveListener(SolveListener listener) {
        this.solveListener = listener;
    }

    public void setAnswer(int[][] answer) {
        this.answer = answer;
    }

    public void setFilledCells(int[][] filledCells) {
        this.filledCells = filledCells;
    }

    /**
     * Places the digit on the selected cell; reports the board solved once every cell holds its
     * solution digit.
     */
    public void setSelectedTile(int digit) {
        board.placeValue(selectedRow, selectedCol, digit);
        invalidate();
        // The first mismatch returns, so onSolved(true) fires only when all 81 cells match. It
        // fires again on any later call that leaves them all matching.
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                if (board.grid[row][col] != board.solution[row][col]) {
                    return;
                }
            }
        }
        if (solveListener != null) {
            solveListener.onSolved(true);
        }
    }

    public void restart() {
        board.restartPuzzle();
        // Clearing both arrays makes every cell show the live grid again, with entered digits
        // drawn in blue.
        answer = null;
        filledCells = null;
        invalidate();
    }

    /** The digit the cell shows: its solution once the answer is shown, else the live grid's. */
    String shownText(int row, int col) {
        return answer != null ? String.valueOf(answer[row][col]) : board.cellText(row, col);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square as large as the smaller side, so cells have equal width and height and
        // onTouchEvent can divide both coordinates by the width.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        float cell = getWidth() / 9f;
        int row = (int) (event.getY() / cell);
        int col = (int) (event.getX() / cell);
        // A touch at or beyond the right or bottom edge gives index 9 and is ignored.
        if (row < 0 || row > 8 || col < 0 || col > 8) {
            return true;
        }
        selectedRow = row;
        selectedCol = col;
        invalidate();
        // Only cells that are empty in the original puzzle open the keypad; tapping a given digit
        // still moves the selection.
        if (board.puzzle[row][col] == 0) {
            new KeypadDialog(getContext(), board.getCandidates(row, col), this, board).show();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 9f;
        canvas.drawColor(Color.WHITE);
        if (selectedRow >= 0) {
            paint.setColor(Color.rgb(255, 236, 150));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(selectedCol * cell, selectedRow * cell, (selectedCol + 1) * cell,
                    (selectedRow + 1) * cell, paint);
        }
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i <= 9; i++) {
            paint.setStrokeWidth(i % 3 == 0 ? 5 : 1);
            canvas.drawLine(0, i * cell, 9 * cell, i * cell, paint);
            canvas.drawLine(i * cell, 0, i * cell, 9 * cell, paint);
        }
        paint.setTextSize(cell * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                // Given digits are black. While no answer is shown, every other cell is blue. With
                // the answer shown, cells that were filled before it stay blue and the cells the
                // answer revealed turn red.
                if (board.puzzle[row][col] != 0) {
                    paint.setColor(Color.BLACK);
                } else if (answer == null || filledCells != null && filledCells[row][col] != 0) {
                    paint.setColor(Color.rgb(25, 100, 210));
                } else {
                    paint.setColor(Color.rgb(200, 40, 40));
                }
                // Placing the baseline at 0.72 of the cell sets the text roughly at mid-height;
                // Align.CENTER handles the horizontal centring.
                canvas.drawText(shownText(row, col), (col + 0.5f) * cell, (row + 0.72f) * cell, paint);
            }
        }
    }
}
