/*
 * Plays the jigsaw screen end to end on a generated 90×90 image made of nine solid-coloured 30×30
 * blocks, so the piece drawn in each place can be read from a screenshot by its colour. The
 * solving test writes the image once as PNG and once as JPEG and opens the screen through the
 * launcher. It waits for the load, swaps pieces home one place at a time, and checks the
 * completion tip and the delayed close. The other test presses the top bar's back button on both
 * game screens, pressing it on the puzzle screen while its image may still be loading.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.juedui.xinyun.zp.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.util.LevelRepository;

@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {
    // The colour of piece i of the test image, one solid block each.
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.BLACK, Color.WHITE, Color.rgb(128, 64, 0)};

    private static String writeImage(Bitmap.CompressFormat format) throws Exception {
        // Block i sits at column i % 3 and row i / 3, which is the row-by-row numbering GameView
        // uses for pieces; the test relies on that at three pieces per side.
        Bitmap image = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        Paint paint = new Paint();
        for (int i = 0; i < 9; i++) {
            paint.setColor(COLOURS[i]);
            canvas.drawRect(i % 3 * 30, i / 3 * 30, i % 3 * 30 + 30, i / 3 * 30 + 30, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image." + format.name().toLowerCase());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Even at quality 100, JPEG can shift block colours slightly; piecesShown absorbs this
            // by taking the nearest colour.
            image.compress(format, 100, out);
        }
        return file.getPath();
    }

    /** Which piece the player sees in each place, told by its colour. */
    private static int[] piecesShown(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        int[] pieces = new int[9];
        for (int place = 0; place < 9; place++) {
            // Samples the centre of each place, at 1/6, 3/6 or 5/6 of each side, away from piece
            // borders where scaling or JPEG blending mixes colours.
            int pixel = shot.getPixel((place % 3 * 2 + 1) * view.getWidth() / 6, (place / 3 * 2 + 1) * view.getHeight() / 6);
            int best = Integer.MAX_VALUE;
            for (int piece = 0; piece < 9; piece++) {
                int c = COLOURS[piece];
                // Adds up the per-channel differences, and the closest listed colour names the
                // piece. A slightly shifted JPEG pixel therefore still maps to the right block.
                int distance = Math.abs(Color.red(c) - Color.red(pixel)) + Math.abs(Color.green(c) - Color.green(pixel))
                        + Math.abs(Color.blue(c) - Color.blue(pixel));
                if (distance < best) {
                    best = distance;
                    pieces[place] = piece;
                }
            }
        }
        return pieces;
    }

    private static void tapPlace(View view, int place) {
        // Taps the middle of a place, well inside the cell that GameView computes for that point.
        Screens.tap(view, (place % 3 + 0.5f) * view.getWidth() / 3, (place / 3 + 0.5f) * view.getHeight() / 3);
    }

    @Test
    public void playerSolvesPngAndJpegBySwapsAndTheScreenCloses() throws Exception {
        for (Bitmap.CompressFormat format : new Bitmap.CompressFormat[]{Bitmap.CompressFormat.PNG, Bitmap.CompressFormat.JPEG}) {
            String path = writeImage(format);
            PuzzleActivity screen = Screens.open(PuzzleActivity.class, launcher -> PuzzleActivity.start(launcher, path));
            assertEquals("拼图", ((QMUITopBarLayout) screen.findViewById(R.id.topBar)).getTopBar().getTitle().toString());
            Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof QMUITipDialog)
                    .reduce((first, last) -> last).get();
            Screens.idleWhile(loading::isShowing, 2000);
            assertFalse(loading.isShowing());
            View board = screen.findViewById(R.id.game_view);
            int[] pieces = piecesShown(board);
            // GameView never deals a solved order, so the first screenshot must differ from 0 to
            // 8.
            assertNotEquals(Arrays.toString(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}), Arrays.toString(pieces));

            tapPlace(board, 0);
            // A second tap on the same place only clears the mark, so the layout is unchanged.
            tapPlace(board, 0);
            assertArrayEquals(pieces, piecesShown(board));

            // Swaps each piece home in turn. For place p, the piece p lies at p or later, because
            // earlier places are already solved. At most eight swaps finish the nine pieces.
            for (int place = 0; place < 9; place++) {
                int from = place;
                while (pieces[from] != place) {
                    from++;
                }
                if (from != place) {
                    // Before each swap, the latest dialog must not yet carry the completion text,
                    // so the tip can only come from the final swap.
                    assertNull(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成拼图"));
                    tapPlace(board, place);
                    tapPlace(board, from);
                    pieces = piecesShown(board);
                }
            }
            assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}, pieces);
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(tip.isShowing());
            assertNotNull(Screens.findText(tip.getWindow().getDecorView(), "完成拼图"));
            // The screen must still be open after 2.9 s and be finishing by 3.1 s, which pins its
            // close to about 3 s after the last swap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertFalse(screen.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void backInTheTopBarClosesEitherScreenEvenWhileTheImageLoads() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        PuzzleActivity.start(launcher, writeImage(Bitmap.CompressFormat.PNG));
        ActivityController<?> puzzle = Robolectric.buildActivity(PuzzleActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        closeByBack(puzzle);
        ShuduActivity.start(launcher, LevelRepository.getLevels().get(0));
        closeByBack(Robolectric.buildActivity(ShuduActivity.class, shadowOf(launcher).getNextStartedActivity()).setup());
        // Keeps the looper running for 500 ms after both screens are destroyed, so any work they
        // posted runs inside this test.
        Screens.idleWhile(() -> true, 500);
    }

    private static void closeByBack(ActivityController<?> screen) {
        assertFalse(screen.get().isFinishing());
        screen.get().findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(screen.get().isFinishing());
        // Runs the rest of the lifecycle, which isFinishing alone does not, so each screen's
        // onDestroy executes.
        screen.pause().stop().destroy();
    }
}
