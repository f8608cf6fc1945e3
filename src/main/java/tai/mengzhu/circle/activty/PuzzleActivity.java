package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.b;
import com.bumptech.glide.o.j.c;
import com.juedui.xinyun.zp.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.ImageUtils;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.view.GameView;

public class PuzzleActivity extends AdActivity {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.game_view)
    GameView gameView;
    private String imagePath;


    private void loadPuzzleImage(){
        showLoading("");
        b.u(activity)
                .k()
                .s0(imagePath)
                .m0(new c<Drawable>() {

                    @Override
                    public void g(@Nullable Drawable placeholder) {
                        hideLoading();
                    }
                    @Override
                    public void b(@NonNull Drawable resource, @Nullable com.bumptech.glide.o.k.b<? super Drawable> transition) {
                        hideLoading();
                        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                        gameView.setmBitmap(bitmap);
                        // Level 3 is set only after the bitmap, as the image must exist before it
                        // is divided into pieces.
                        gameView.setLevel(3);

                    }

                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_puzzle;
    }

    @Override
    protected void initView() {
        topBar.o("拼图");
        topBar.j().setOnClickListener(this::onTopBarBack);
        // Null when the activity was not started through start, and the image load then has no
        // source.
        imagePath = getIntent().getStringExtra("path");
        gameView.setOnFinishListener(new GameView.FinishListener() {
            @Override
            public void onFinish() {
                showTip("完成拼图");
                // Closes the screen 3000 ms after the tip so the player can read it.
                topBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },3000);
            }
        });
        loadPuzzleImage();
    }

    public static void start(Context context, String path){
        Intent intent = new Intent(context, PuzzleActivity.class);
        intent.putExtra("path",path);
        context.startActivity(intent);
    }

    private void onTopBarBack(View view){
        finish();
    }

}
