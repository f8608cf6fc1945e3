/*
 * Draws a square-grid jigsaw from one bitmap and lets the player swap pieces by tapping. setLevel
 * builds the shuffled slots array that both onDraw and onTouchEvent read. Until setLevel runs,
 * touches are ignored, and nothing is drawn until both slots and a bitmap exist. A first tap marks
 * a place, a second tap on the same place clears the mark, and a tap on another place swaps the
 * two pieces. Once every piece is home, the view takes no more taps and calls the finish listener.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The jigsaw: the image cut into level × level pieces, shuffled; a tap selects a piece and a tap on
 * another swaps the two.
 */
public class GameView extends View {

    public interface FinishListener {
        void onFinish();
    }

    private Bitmap mBitmap;
    private int level;
    // slots[i] is the piece drawn in place i; the puzzle is done when slots[i] == i everywhere.
    private int[] slots;
    private int selected = -1;
    private boolean finished;
    private FinishListener finishListener;
    private final Paint paint = new Paint();

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(255, 140, 0));
    }

    public void setmBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public void setOnFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    /** Cuts the image into n × n pieces and shuffles them until they are out of order. */
    public void setLevel(int n) {
        level = n;
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < n * n; i++) {
            order.add(i);
        }
        slots = new int[n * n];
        // Reshuffles for as long as the order comes out solved, so play never starts finished.
        // With n = 1 every order is in place, so n must be at least 2 for this loop to end.
        do {
            Collections.shuffle(order);
            for (int i = 0; i < slots.length; i++) {
                slots[i] = order.get(i);
            }
        } while (inPlace());
        // A new level clears any mark and the finished flag, so taps are accepted again.
        selected = -1;
        finished = false;
        invalidate();
    }

    private boolean inPlace() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != i) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN || slots == null || finished) {
            return true;
        }
        // Scales the touch into a grid column: on a 300-pixel-wide view at level 3, x = 250 gives
        // 250 * 3 / 300 = 2.5, which truncates to column 2.
        int col = (int) (event.getX() * level / getWidth());
        int row = (int) (event.getY() * level / getHeight());
        // A touch exactly on the right or bottom edge gives column or row equal to level and is
        // ignored, as is one outside the view.
        if (col < 0 || col >= level || row < 0 || row >= level) {
            return true;
        }
        // Places are numbered row by row: row 1, column 2 at level 3 is place 5.
        int slot = row * level + col;
        if (selected == -1) {
            selected = slot;
        } else if (selected == slot) {
            selected = -1;
        } else {
            int piece = slots[slot];
            slots[slot] = slots[selected];
            slots[selected] = piece;
            selected = -1;
            // Completion is checked only after a swap, and the finished flag then blocks further
            // taps, so the listener fires once per level.
            if (inPlace()) {
                finished = true;
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (slots == null || mBitmap == null) {
            return;
        }
        // A place on screen is view size / level in floats, while a piece in the bitmap is bitmap
        // size / level in whole pixels. For a 100-pixel side at level 3, each piece is 33 pixels
        // and the last pixel is never drawn.
        float width = getWidth() / (float) level;
        float height = getHeight() / (float) level;
        int pieceWidth = mBitmap.getWidth() / level;
        int pieceHeight = mBitmap.getHeight() / level;
        for (int i = 0; i < slots.length; i++) {
            int piece = slots[i];
            // Piece p is cut from bitmap column p % level and row p / level. With level 3 and a
            // 90-pixel image, piece 5 is the rectangle from 60,30 to 90,60, stretched into place
            // i.
            Rect source = new Rect(piece % level * pieceWidth, piece / level * pieceHeight,
                    (piece % level + 1) * pieceWidth, (piece / level + 1) * pieceHeight);
            RectF place = new RectF(i % level * width, i / level * height,
                    (i % level + 1) * width, (i / level + 1) * height);
            canvas.drawBitmap(mBitmap, source, place, null);
            if (i == selected) {
                // The mark is drawn after its piece, so the piece does not cover it.
                canvas.drawRect(place, paint);
            }
        }
    }
}
