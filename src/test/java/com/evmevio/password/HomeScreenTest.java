/*
 * Robolectric tests of the home-screen parts, run without AdServer: a widget tap must start
 * MainActivity, and the wallpaper engine must paint black frames while visible and stop posting
 * when hidden. The wallpaper test swaps a counting surface holder into the engine by reflection.
 * It runs in native graphics mode so that drawing really changes the bitmap's pixels.
 */
package com.evmevio.password;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Runs without the ad server: the wallpaper's native graphics take a sandbox of their own. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void widgetTapOpensTheNetworkList() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The shadow creates the widget from the AppWidget provider, whose view carries the click
        // that the next step fires.
        int id = shadowOf(widgets).createWidget(AppWidget.class, R.layout.app_widget);

        shadowOf(widgets).getViewFor(id).findViewById(R.id.img_widget).performClick();

        // The tap must start exactly MainActivity, checked by class name.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wallpaperPaintsBlackFramesWhileVisible() throws Exception {
        WallpaperService.Engine engine = Robolectric.setupService(WallService.class).onCreateEngine();
        // A 4x4 frame; lockCanvas whitens it first, so black at (2,2) proves a draw happened after
        // the lock.
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Held in an array so that the anonymous holder can count the posted frames.
        int[] posted = {0};
        BaseSurfaceHolder surface = new BaseSurfaceHolder() {
            @Override public Canvas lockCanvas() { frame.eraseColor(Color.WHITE); return new Canvas(frame); }
            @Override public void unlockCanvasAndPost(Canvas canvas) { posted[0]++; }
            @Override public void onUpdateSurface() { }
            @Override public void onRelayoutContainer() { }
            @Override public boolean onAllowLockCanvas() { return true; }
            @Override public boolean isCreating() { return false; }
            @Override public void setKeepScreenOn(boolean screenOn) { }
        };
        // The engine offers no setter for its holder, so the private field is replaced by
        // reflection.
        Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        holder.setAccessible(true);
        holder.set(engine, surface);

        // Becoming visible must draw a frame at once.
        engine.onVisibilityChanged(true);
        assertEquals(Color.BLACK, frame.getPixel(2, 2));
        engine.onSurfaceChanged(surface, 0, 4, 4);
        // After one second of looper time, four frames have been posted in all, counting the one
        // from becoming visible.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals(4, posted[0]);

        // Once the engine is hidden, another second must add no posts, showing that drawing has
        // stopped.
        engine.onVisibilityChanged(false);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals(4, posted[0]);
    }
}
