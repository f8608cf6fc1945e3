/*
 * Starts the app through the launch intent reported by the package manager, so it follows the
 * manifest's launcher entry instead of naming MainActivity. It then reads the button labels in
 * order and clicks one level and one image to inspect the intents they start. Finally it builds
 * the puzzle screen from that intent and waits for its loading dialog to close.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.entity.DataModel;

/** Also the README's start command: launches the app as a phone does and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEachLevelAndImage() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The content view's first child is the ScrollView, whose only child is the button list,
        // as MainActivity builds it.
        LinearLayout list = (LinearLayout) ((ScrollView) ((android.view.ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((Button) list.getChildAt(i)).getText().toString());
        }
        System.out.println("The launcher shows: " + labels);
        assertEquals(List.of("数独 入门", "数独 简单", "数独 普通", "数独 困难", "数独 大师",
                "拼图 circle.png", "拼图 square.png", "拼图 triangle.png"), labels);

        // Index 1 is the second level and index 6 is the second image, because the five level
        // buttons come first.
        list.getChildAt(1).performClick();
        Intent sudoku = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ShuduActivity.class.getName(), sudoku.getComponent().getClassName());
        assertEquals("简单", ((DataModel) sudoku.getSerializableExtra("model")).title);
        list.getChildAt(6).performClick();
        Intent puzzle = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), puzzle.getComponent().getClassName());
        assertEquals("file:///android_asset/square.png", puzzle.getStringExtra("path"));
        Robolectric.buildActivity(PuzzleActivity.class, puzzle).setup();
        // The puzzle screen's loading dialog is the latest dialog shown. Waiting up to 2000 ms for
        // it to close shows that the asset path loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        Screens.idleWhile(loading::isShowing, 2000);
        assertFalse(loading.isShowing());
    }
}
