/*
 * Runs one sudoku round for the difficulty DataModel passed in the intent. initView passes the
 * model's difficulty to ShuduView, registers itself as the view's SolveListener, starts the
 * chronometer and keeps the view's board as game. The four bound buttons show help, reveal the
 * answer, restart, or undo the last move, and all of them act on game and the view. A finished
 * round, reached through the answer button or through onSolved(true), goes through saveResult.
 * saveResult updates rows of homesubmodel through DataDao and posts a SolvedEvent on EventBus.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.juedui.xinyun.zp.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.greenrobot.eventbus.EventBus;

import tai.mengzhu.circle.util.DataDao;
import tai.mengzhu.circle.util.SolveListener;
import tai.mengzhu.circle.util.SolvedEvent;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.view.shudu.ShuduView;
import tai.mengzhu.circle.view.shudu.SudokuBoard;

public class ShuduActivity extends AdActivity implements SolveListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    Chronometer timer;
    @BindView(R.id.shudu)
    ShuduView shuduView;


    /**
     * Deserialized from the "model" extra. Its title chooses the rows saveResult updates, and its
     * difficulty goes to the view.
     */
    private DataModel level;

    /**
     * Same object as shuduView.board, taken in initView after setDifficulty. onClick depends on
     * it, so it only works after initView.
     */
    private SudokuBoard game;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private void onTopBarBack(View view){
        finish();
    }

    /**
     * The "model" key must match the one read with getSerializableExtra in initView.
     */
    public static void start(Context context, DataModel level){
        Intent intent = new Intent(context, ShuduActivity.class);
        intent.putExtra("model",level);
        context.startActivity(intent);
    }


    /**
     * One handler for the four buttons, dispatched by view id. The ViewBinding's click listeners
     * call it.
     */
    @OnClick({R.id.qib_answer,R.id.illustrate,R.id.qib_withdraw,R.id.qib_refresh})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.illustrate:
                new QMUIDialog.MessageDialogBuilder(activity)
                        .setTitle("游戏说明：")
                        .setMessage(getString(R.string.illustrate))
                        .addAction("确定",
                                (dialog, index) -> dialog.dismiss()
                        )
                        .show();
                break;
            case R.id.qib_answer:{
                // The answer path stops the clock and solves the board. It shows the solution with
                // the current grid and clears the undo history, so a later undo finds no move. It
                // then records the end time and saves the level as passed.
                timer.stop();
                game.solve();
                shuduView.setAnswer(game.solution);
                shuduView.setFilledCells(game.grid);
                game.clearHistory();
                shuduView.invalidate();
                // Wall-clock milliseconds, unlike the chronometer, which uses elapsedRealtime.
                shuduView.endTime = System.currentTimeMillis();

                saveResult();
            }break;

            case R.id.qib_refresh:{
                // Setting the base to now makes the chronometer count from zero again.
                timer.setBase(SystemClock.elapsedRealtime());
                timer.start();
                this.shuduView.restart();
                shuduView.state = 1;
                shuduView.invalidate();
            }break;
            case R.id.qib_withdraw:{

                Toast toast;
                // The toast reads index moveCount after undo, which holds the move just removed.
                if (game.undo()) {
                    shuduView.invalidate();
                    // Row and column are shown 1-based. For example, a move at moveRows 0 and
                    // moveCols 4 reads as row 1, column 5.
                    toast = Toast.makeText(getApplicationContext(), "删除了第 " + (game.moveRows[game.moveCount] + 1) + " 行第 " + (game.moveCols[game.moveCount] + 1) + " 列的填入的数字 " + game.moveValues[game.moveCount], Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(getApplicationContext(), "没有填写任何数字或者答案已给出", Toast.LENGTH_LONG);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }break;
        }
    }


    /**
     * Each title sets state 2 on its own row id and state 1 on the next id. For example, "普通" sets
     * row 3 to 2 and row 4 to 1, and "大师" writes ids 5 and 6. A title not listed updates nothing,
     * but the event is still posted. Each update call opens and closes the database on its own.
     */
    private void saveResult(){
        switch (level.title){
            case "入门":
                DataDao.updateHomeSubState(2,1);
                DataDao.updateHomeSubState(1,2);
                break;
            case "简单":
                DataDao.updateHomeSubState(2,2);
                DataDao.updateHomeSubState(1,3);
                break;
            case "普通":
                DataDao.updateHomeSubState(2,3);
                DataDao.updateHomeSubState(1,4);
                break;
            case "困难":
                DataDao.updateHomeSubState(2,4);
                DataDao.updateHomeSubState(1,5);
                break;
            case "大师":
                DataDao.updateHomeSubState(2,5);
                DataDao.updateHomeSubState(1,6);
                break;
        }
        // Posted after the updates, so subscribers that reload homesubmodel see the new states.
        EventBus.getDefault().post(new SolvedEvent());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shudu;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        topbar.setTitle("数独趣味").setTextColor(Color.BLACK);
        level = (DataModel) getIntent().getSerializableExtra("model");
        Log.d("demo",level.title);
        title.setText(level.title);
        topbar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onTopBarBack);
        shuduView.setDifficulty(level.difficulty);
        shuduView.setSolveListener(this);
        // The clock starts when the screen opens. The refresh button sets the base again in the
        // same way.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        game = shuduView.board;
    }


    /**
     * Only true saves and stops the clock; false is ignored.
     */
    @Override
    public void onSolved(boolean finish) {
        if(finish){
            saveResult();
            timer.stop();
        }
    }


}
