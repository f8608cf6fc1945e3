/*
 * Base class of the game screens that fixes the order of set-up. The subclass's layout is set,
 * ButterKnife binds its annotated views, and the activity field is filled; only then does initView
 * run, so it can use both. It also offers a loading dialog and a short tip.
 */
package tai.mengzhu.circle.ad;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of the game screens: sets the layout, binds its views, then lets the screen set itself up.
 */
public abstract class AdActivity extends AppCompatActivity {
    // An AppCompatActivity, so that Glide ties a screen's image load to its lifecycle.
    protected AppCompatActivity activity;
    private Unbinder unbinder;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        activity = this;
        initView();
    }

    protected void showLoading(String message) {
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    protected void showTip(String message) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(message)
                .create();
        tip.show();
        // The tip closes itself after 1500 ms, through a task posted on the decor view.
        getWindow().getDecorView().postDelayed(tip::dismiss, 1500);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
