/*
 * Shows a twelve-button keypad that sets a value on the board view's selected tile and then
 * closes. Buttons at indexes 0–8 pass digits 1–9 and index 9 passes 0, all through selectNumber.
 * Index 10 passes the solution value for the view's selected cell, and index 11 only dismisses.
 * onCreate inflates the layout, looks the buttons up and then wires them.
 */
package tai.mengzhu.circle.view.shudu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.juedui.xinyun.zp.R;

public class KeypadDialog extends Dialog {
    /**
     * Keypad views in layout order; they stay null until onCreate fills them, so listeners can
     * only be set after that.
     */
    private final View[] keypadButtons = new View[12];
    private ShuduView boardView;
    private SudokuBoard board;

    public KeypadDialog(Context context, int[] numbers, ShuduView view, SudokuBoard board) {
        super(context);
        this.boardView = view;
        this.board = board;
    }

    private void findKeypadButtons() {
        this.keypadButtons[0] = findViewById(R.id.keypad_1);
        this.keypadButtons[1] = findViewById(R.id.keypad_2);
        this.keypadButtons[2] = findViewById(R.id.keypad_3);
        this.keypadButtons[3] = findViewById(R.id.keypad_4);
        this.keypadButtons[4] = findViewById(R.id.keypad_5);
        this.keypadButtons[5] = findViewById(R.id.keypad_6);
        this.keypadButtons[6] = findViewById(R.id.keypad_7);
        this.keypadButtons[7] = findViewById(R.id.keypad_8);
        this.keypadButtons[8] = findViewById(R.id.keypad_9);
        this.keypadButtons[9] = findViewById(R.id.keypad_10);
        this.keypadButtons[10] = findViewById(R.id.keypad_11);
        this.keypadButtons[11] = findViewById(R.id.keypad_12);
    }

    private void selectNumber(int number) {
        this.boardView.setSelectedTile(number);
        dismiss();
    }

    private void setupListeners() {
        for (int i = 0; i < this.keypadButtons.length; i++) {
            int targetNumber;
            // Indexes 9–11 get 0 here, but 10 and 11 are rebound below, so only index 9 keeps it.
            if (i < 9) {
                targetNumber = i + 1;
            } else {
                targetNumber = 0;
            }
            this.keypadButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectNumber(targetNumber);
                }
            });
        }
        this.keypadButtons[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reads board.solution at the view's selected row and column, which stays all zero until
        // SudokuBoard.generatePuzzle has run.
        this.keypadButtons[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boardView.setSelectedTile(board.solution[boardView.selectedRow][boardView.selectedCol]);
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("请选择:");
        setContentView(R.layout.keypad);
        // findViewById only finds the buttons once setContentView has inflated the layout, so this
        // order must hold.
        findKeypadButtons();
        setupListeners();
    }
}
