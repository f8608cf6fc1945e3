package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.juedui.xinyun.zp.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.view.GameView;

public class PuzzleActivity_ViewBinding implements Unbinder {



    @UiThread
    public PuzzleActivity_ViewBinding(PuzzleActivity game, View source) {
        // Binds the views by id; a missing id or wrong view type fails when the activity is
        // created.
        game.topBar = c.c (
                source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        game.gameView = c.c (
                source, R.id.game_view, "field 'gameView'", GameView.class);

    }

}
