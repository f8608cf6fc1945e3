package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;

import tai.mengzhu.circle.activty.MainActivity;

/** Opens screens as the app does, from the launcher, and taps them as a player does. */
public class Screens {

    public static <T extends Activity> T open(Class<T> screen, Consumer<MainActivity> start) {
        // The screen is started from a real launcher, so its intent extras are the ones the app
        // sends.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        start.accept(launcher);
        T activity = Robolectric.buildActivity(screen, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Runs the work posted during setup before the screen is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void tap(View view, float x, float y) {
        // Sends a down and up pair, as a real tap does; the views act on the down.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while Glide works on its own threads, until busy is false or the time is up. */
    public static void idleWhile(BooleanSupplier busy, int millis) throws InterruptedException {
        // Sleeps in 20 ms steps so the background threads can progress, then idles so their
        // results posted to the main thread are delivered.
        for (int waited = 0; waited < millis && busy.getAsBoolean(); waited += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The TextView under root whose text starts with the given one, or null. */
    public static TextView findText(View root, String text) {
        // Depth-first search in child order; the first match wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
