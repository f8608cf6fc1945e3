/*
 * Drives the sudoku screen as a player would: it opens a chosen level from the launcher and checks
 * the board, keypad, timer, undo, answer, refresh and rules dialog. Taps land on ShuduView's cell
 * centres, and keypad buttons are clicked in the dialog that the tap opened. Time passes only when
 * the main looper is idled. A registered EventBus subscriber counts solve events, and DataDao's
 * home rows show what the screen saved.
 */
package tai.mengzhu.circle.view.shudu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.juedui.xinyun.zp.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.activty.ShuduActivity;
import tai.mengzhu.circle.entity.HomeSubModel;
import tai.mengzhu.circle.util.DataDao;
import tai.mengzhu.circle.util.LevelRepository;
import tai.mengzhu.circle.util.SolvedEvent;

@RunWith(RobolectricTestRunner.class)
public class ShuduScreenTest {
    private ShuduActivity screen;
    private ShuduView view;
    private final Events events = new Events();

    public static class Events {
        int solved;

        @Subscribe
        public void onSolved(SolvedEvent event) {
            solved++;
        }
    }

    /**
     * Runs after each test and also between levels inside one test; the isRegistered check lets it
     * run twice.
     */
    @After
    public void unregister() {
        if (EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().unregister(events);
        }
    }

    private void open(int level) {
        // Registers only after the screen exists, so solves from earlier screens are not counted.
        screen = Screens.open(ShuduActivity.class, launcher -> ShuduActivity.start(launcher, LevelRepository.getLevels().get(level)));
        view = screen.findViewById(R.id.shudu);
        EventBus.getDefault().register(events);
    }

    private void tapCell(int row, int col) {
        float cell = view.getWidth() / 9f;
        Screens.tap(view, (col + 0.5f) * cell, (row + 0.5f) * cell);
    }

    private Dialog pressKey(int row, int col, int key) {
        tapCell(row, col);
        Dialog keypad = ShadowDialog.getLatestDialog();
        assertTrue(keypad instanceof KeypadDialog && keypad.isShowing());
        // Keys 1 to 9 map to keypad_1 to keypad_9. In the keypad test, 10 clears the cell, 11
        // fills in its solution and 12 closes the dialog.
        keypad.findViewById(new int[]{R.id.keypad_1, R.id.keypad_2, R.id.keypad_3, R.id.keypad_4,
                R.id.keypad_5, R.id.keypad_6, R.id.keypad_7, R.id.keypad_8, R.id.keypad_9,
                R.id.keypad_10, R.id.keypad_11, R.id.keypad_12}[key - 1]).performClick();
        return keypad;
    }

    /** The empty cells of the puzzle, as row * 9 + col. */
    private int[] emptyCells() {
        // Reads the original puzzle, not the live grid, so cells the test has already filled still
        // count as empty.
        return IntStream.range(0, 81).filter(i -> view.board.puzzle[i / 9][i % 9] == 0).toArray();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String timer() {
        return ((TextView) screen.findViewById(R.id.time)).getText().toString();
    }

    private void wait(int seconds) {
        // The extra half second lets the last tick land before the timer is read, so idling for 3
        // s reads 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 500));
    }

    /**
     * Returns -1 when no home row has that id.
     */
    private int state(int id) {
        for (HomeSubModel model : DataDao.loadHomeSubModels()) {
            if (model.id == id) {
                return model.state;
            }
        }
        return -1;
    }

    @Test
    public void opensEachLevelWithItsTitleTimerAndPuzzle() {
        for (int level : new int[]{0, 4}) {
            open(level);
            // The level's difficulty bounds the number of hidden cells, so the puzzle shows at
            // least one and at most that many empty cells.
            int hidden = LevelRepository.getLevels().get(level).difficulty;
            assertEquals(LevelRepository.getLevels().get(level).title, ((TextView) screen.findViewById(R.id.title)).getText().toString());
            assertEquals("数独趣味", ((QMUITopBarLayout) screen.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
            int empty = emptyCells().length;
            assertTrue(empty > 0 && empty <= hidden);
            // Checks that every row, column and box of the solution holds 1 to 9 exactly once.
            // Index i picks box i, whose top-left cell is at row i / 3 * 3 and column i % 3 * 3.
            // Every given digit must also agree with the solution.
            for (int i = 0; i < 9; i++) {
                Set<Integer> row = new HashSet<>(), col = new HashSet<>(), box = new HashSet<>();
                for (int j = 0; j < 9; j++) {
                    row.add(view.board.solution[i][j]);
                    col.add(view.board.solution[j][i]);
                    box.add(view.board.solution[i / 3 * 3 + j / 3][i % 3 * 3 + j % 3]);
                    assertTrue(view.board.puzzle[i][j] == 0 || view.board.puzzle[i][j] == view.board.solution[i][j]);
                }
                assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8, 9), row);
                assertEquals(row, col);
                assertEquals(row, box);
            }
            assertEquals("00:00", timer());
            wait(3);
            assertEquals("00:03", timer());
            // Unregisters before the next open, which registers the same subscriber again;
            // EventBus rejects a double registration.
            unregister();
        }
    }

    @Test
    public void keypadEntersClearsHintsAndCloses() {
        open(1);
        int cell = emptyCells()[0], row = cell / 9, col = cell % 9;
        Dialog keypad = pressKey(row, col, 5);
        // A digit key places its digit and closes the keypad.
        assertFalse(keypad.isShowing());
        assertEquals("5", view.shownText(row, col));
        pressKey(row, col, 10);
        assertEquals("", view.shownText(row, col));
        pressKey(row, col, 11);
        assertEquals(view.board.solution[row][col], view.board.grid[row][col]);
        keypad = pressKey(row, col, 12);
        assertFalse(keypad.isShowing());
        assertEquals(view.board.solution[row][col], view.board.grid[row][col]);

        int given = IntStream.range(0, 81).filter(i -> view.board.puzzle[i / 9][i % 9] != 0).findFirst().getAsInt();
        tapCell(given / 9, given % 9);
        // Tapping a given cell opens no new dialog, so the latest dialog is still the closed
        // keypad.
        assertSame(keypad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void solvingByHandSavesTheLevelAndStopsTheTimer() {
        open(0);
        int[] empty = emptyCells();
        // While the cells are filled one by one, no solve event may fire until the last empty cell
        // is filled; then exactly one fires.
        for (int cell : empty) {
            assertEquals(0, events.solved);
            pressKey(cell / 9, cell % 9, view.board.solution[cell / 9][cell % 9]);
        }
        assertEquals(1, events.solved);
        // After level 1 is solved, its row holds 2, the next level's row holds 1 and the third
        // stays 0.
        assertEquals(2, state(1));
        assertEquals(1, state(2));
        assertEquals(0, state(3));
        String stopped = timer();
        wait(3);
        // The timer stays frozen after the solve.
        assertEquals(stopped, timer());
    }

    @Test
    public void answerShowsTheSolutionSavesAndClearsUndo() {
        open(4);
        int cell = emptyCells()[0];
        // solution % 9 + 1 is always a different digit, turning 9 into 1 and 4 into 5, so this
        // enters a wrong value.
        pressKey(cell / 9, cell % 9, view.board.solution[cell / 9][cell % 9] % 9 + 1);
        click(R.id.qib_answer);
        for (int i = 0; i < 81; i++) {
            // Every cell, including the wrongly filled one, now shows its solution digit.
            assertEquals(String.valueOf(view.board.solution[i / 9][i % 9]), view.shownText(i / 9, i % 9));
        }
        assertEquals(1, events.solved);
        // Showing the answer also posts a solve event; level 5's row becomes 2 while level 1's
        // stays 1.
        assertEquals(2, state(5));
        assertEquals(1, state(1));
        click(R.id.qib_withdraw);
        // With the answer shown, undo has nothing to take back and shows the same toast as an
        // empty history.
        assertEquals("没有填写任何数字或者答案已给出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undoRemovesTheLastDigitAndNamesItsCell() {
        open(2);
        click(R.id.qib_withdraw);
        assertEquals("没有填写任何数字或者答案已给出", ShadowToast.getTextOfLatestToast());
        int[] empty = emptyCells();
        int first = empty[0];
        // The second cell is neither the first nor on the main diagonal, so a toast with row and
        // column swapped would not match. Rows and columns are 1-based, so cell 13 is named row 2,
        // column 5.
        int second = Arrays.stream(empty).filter(i -> i / 9 != i % 9 && i != first).findFirst().getAsInt();
        int wrong = view.board.solution[first / 9][first % 9] % 9 + 1;
        int right = view.board.solution[second / 9][second % 9];
        String removed = "删除了第 " + (second / 9 + 1) + " 行第 " + (second % 9 + 1) + " 列的填入的数字 " + right;
        pressKey(first / 9, first % 9, wrong);
        pressKey(second / 9, second % 9, right);
        click(R.id.qib_withdraw);
        assertEquals(removed, ShadowToast.getTextOfLatestToast());
        assertEquals("", view.shownText(second / 9, second % 9));
        assertEquals(String.valueOf(wrong), view.shownText(first / 9, first % 9));
        // Undoing a right digit leaves the one wrong digit counted, however the cells are ordered.
        assertEquals(1, view.board.errorCount);

        // A history longer than 200 digits still takes the latest back; the keypad's digits go
        // through setSelectedTile.
        pressKey(second / 9, second % 9, right);
        for (int i = 0; i < 200; i++) {
            // The selection is still the second cell, so each call writes its right digit there
            // again; undo must still name that cell and leave the error count at 1.
            view.setSelectedTile(right);
        }
        click(R.id.qib_withdraw);
        assertEquals(removed, ShadowToast.getTextOfLatestToast());
        assertEquals(1, view.board.errorCount);
    }

    @Test
    public void refreshRestartsTheTimerAndThePuzzle() {
        open(3);
        int cell = emptyCells()[0];
        // The 3 may or may not be right; the answer replaces it either way.
        pressKey(cell / 9, cell % 9, 3);
        click(R.id.qib_answer);
        wait(5);
        click(R.id.qib_refresh);
        assertEquals("00:00", timer());
        assertEquals("", view.shownText(cell / 9, cell % 9));
        for (int i = 0; i < 81; i++) {
            // After refresh the live grid equals the puzzle again, so every entered digit is gone.
            assertEquals(view.board.puzzle[i / 9][i % 9], view.board.grid[i / 9][i % 9]);
        }
        wait(2);
        // After refresh the timer counts from zero again.
        assertEquals("00:02", timer());
    }

    @Test
    public void rulesDialogShowsTheRulesAndCloses() {
        open(0);
        click(R.id.illustrate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.view.View root = dialog.getWindow().getDecorView();
        // The dialog must contain both the heading and the rules string resource; clicking the
        // confirm text then closes it.
        assertNotNull(Screens.findText(root, "游戏说明："));
        assertNotNull(Screens.findText(root, screen.getString(R.string.illustrate)));
        Screens.findText(root, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
