/*
 * Builds the launcher in code, with no layout file: a vertical list inside a ScrollView, filled
 * first with a button per level from LevelRepository, then with a button per image from BizhiDao.
 * Each button opens its game screen through that screen's start method, passing the level model or
 * the image path.
 */
package tai.mengzhu.circle.activty;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import tai.mengzhu.circle.entity.BzModel;
import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.util.BizhiDao;
import tai.mengzhu.circle.util.LevelRepository;

/**
 * The launcher: a button per sudoku level and a button per jigsaw image.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Level buttons come first, so a button's list index matches its level's index; the
        // launcher test clicks by that index.
        for (DataModel level : LevelRepository.getLevels()) {
            Button button = new Button(this);
            button.setText("数独 " + level.title);
            button.setOnClickListener(v -> ShuduActivity.start(this, level));
            list.addView(button);
        }
        for (BzModel model : BizhiDao.loadBzModels()) {
            Button button = new Button(this);
            // Only the last path segment is shown, so a path ending in square.png is labelled 拼图
            // square.png.
            button.setText("拼图 " + Uri.parse(model.img).getLastPathSegment());
            button.setOnClickListener(v -> PuzzleActivity.start(this, model.img));
            list.addView(button);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
