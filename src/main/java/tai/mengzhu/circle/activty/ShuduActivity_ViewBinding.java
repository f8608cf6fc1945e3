package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.juedui.xinyun.zp.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.view.shudu.ShuduView;

public class ShuduActivity_ViewBinding implements Unbinder {

    @UiThread
    public  ShuduActivity_ViewBinding(ShuduActivity game, View source) {
       // Each view and field name must match the layout ids, or the lookup fails when the screen
       // opens.
       game.topbar = c.c (
                source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
       game.shuduView = c.c (
                source, R.id.shudu, "field 'shuduView'", ShuduView.class);
       game.title = c.c (
                source, R.id.title, "field 'title'", TextView.class);
       game.timer = c.c (
                source, R.id.time, "field 'timer'", Chronometer.class);
        View view;
        // All four buttons go to the one onClick, which selects its action from the view id.
        view = c.b(source, R.id.qib_answer, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                game.onClick(v);
            }
        });
        view  = c.b(source, R.id.qib_withdraw, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                game.onClick(v);
            }
        });
        view = c.b(source, R.id.qib_refresh, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                game.onClick(v);
            }
        });
        view = c.b(source, R.id.illustrate, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                game.onClick(v);
            }
        });
    }

}
