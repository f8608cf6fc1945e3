/*
 * Runs a picture puzzle from an image path passed in the launching intent. initView reads the
 * path, wires the back button and the finish listener, and then starts the load, so imagePath is
 * set before loadPuzzleImage reads it. Glide decodes the image off the UI thread and converts it
 * to a Bitmap, which is handed to the GameView with level 3. When the GameView reports it is
 * finished, a tip is shown and the screen closes three seconds later.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
    /**
     * Filled from the "path" extra in initView. It is the same key that start writes.
     */
    private String imagePath;


    /**
     * Shows a loading indicator and then lets Glide load imagePath into a custom target. Each of
     * the three callbacks hides the indicator, so it goes away whether the request succeeds, fails
     * or is cleared.
     */
    private void loadPuzzleImage(){
        showLoading("");
        Glide.with(activity)
                .asDrawable()
                .load(imagePath)
                .into(new CustomTarget<Drawable>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // A request cleared before it finishes never reaches onResourceReady, so
                        // the indicator must also be hidden here.
                        hideLoading();
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        hideLoading();
                    }
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        hideLoading();
                        // GameView takes a Bitmap, so the decoded Drawable is converted first.
                        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                        gameView.setmBitmap(bitmap);
                        // The level is always 3 from this screen. It is set after the bitmap, the
                        // order in which the view receives them here.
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
        topBar.setTitle("拼图");
        topBar.addLeftBackImageButton().setOnClickListener(this::onTopBarBack);
        // This read has to happen before loadPuzzleImage is called at the end of this method.
        imagePath = getIntent().getStringExtra("path");
        gameView.setOnFinishListener(new GameView.FinishListener() {
            @Override
            public void onFinish() {
                showTip("完成拼图");
                // Posting through the top bar delays finish by 3000 ms, so the tip stays visible
                // before the screen closes.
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

    /**
     * Static launcher. The "path" key must match the one initView reads.
     */
    public static void start(Context context, String path){
        Intent intent = new Intent(context, PuzzleActivity.class);
        intent.putExtra("path",path);
        context.startActivity(intent);
    }

    private void onTopBarBack(View view){
        finish();
    }

}
