/*
 * Connects ShuduActivity to its layout in the shape of a ButterKnife view binding. The constructor
 * finds the four required fields and attaches a DebouncingOnClickListener to each of the four
 * buttons. Every listener forwards to the activity's single onClick, which branches on the view
 * id. The button views are kept so that unbind can detach their listeners and then drop every
 * reference. unbind can run only once, because target is null afterward.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.juedui.xinyun.zp.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.view.shudu.ShuduView;

public class ShuduActivity_ViewBinding implements Unbinder {
    private ShuduActivity target;
    /**
     * Held only so that unbind can remove their listeners.
     */
    private View answerView, withdrawView, refreshView, illustrateView;

    @UiThread
    public  ShuduActivity_ViewBinding(ShuduActivity game, View source) {
       this.target = game;
       // findRequiredViewAsType throws if the id is absent from source or the view has a different
       // type, so a layout change shows up when the binding is created.
       game.topbar = Utils.findRequiredViewAsType (
                source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
       game.shuduView = Utils.findRequiredViewAsType (
                source, R.id.shudu, "field 'shuduView'", ShuduView.class);
       game.title = Utils.findRequiredViewAsType (
                source, R.id.title, "field 'title'", TextView.class);
       game.timer = Utils.findRequiredViewAsType (
                source, R.id.time, "field 'timer'", Chronometer.class);
        View view;
        // The description string names the method in the exception thrown when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.qib_answer, "method 'onClick'");
        answerView = view;
        // ButterKnife's debouncing listener ignores further taps until the first one has been
        // handled. This keeps a quick double tap from solving or undoing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                game.onClick(v);
            }
        });
        view  = Utils.findRequiredView(source, R.id.qib_withdraw, "method 'onClick'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                game.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_refresh, "method 'onClick'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                game.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.illustrate, "method 'onClick'");
        illustrateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                game.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is null after a first call, so a second unbind throws.
        ShuduActivity game = this.target;
        if (game == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        game.topbar = null;
        game.shuduView = null;
        game.title = null;
        game.timer = null;
        // The listeners are detached before the fields are cleared on the next line, because
        // clearing first would leave nulls to iterate over.
        for (View view : new View[]{answerView, withdrawView, refreshView, illustrateView}) {
            view.setOnClickListener(null);
        }
        answerView = withdrawView = refreshView = illustrateView = null;
    }
}
