/*
 * Binds PuzzleActivity's top bar and game view by id, in the shape of a ButterKnife view binding.
 * The constructor finds both views in the given root and assigns them to the activity's fields.
 * unbind sets them back to null.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juedui.xinyun.zp.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.view.GameView;

public class PuzzleActivity_ViewBinding implements Unbinder {
    private PuzzleActivity target;



    @UiThread
    public PuzzleActivity_ViewBinding(PuzzleActivity game, View source) {
        this.target = game;
        game.topBar = Utils.findRequiredViewAsType (
                source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        game.gameView = Utils.findRequiredViewAsType (
                source, R.id.game_view, "field 'gameView'", GameView.class);

    }

    @Override
    public void unbind() {
        PuzzleActivity game = this.target;
        // target is null after the first unbind, so a second call throws instead of clearing
        // twice.
        if (game == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        game.topBar = null;
        game.gameView = null;
    }
}
