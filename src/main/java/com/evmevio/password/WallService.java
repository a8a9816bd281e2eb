/*
 * Live wallpaper that paints its whole surface black. Each engine redraws through drawFrame, which
 * fills the canvas and, while the wallpaper is visible, reposts itself on the engine's Handler
 * every 500 ms. Visibility, surface and destroy callbacks start or cancel that loop through the
 * shared visible flag.
 */
package com.evmevio.password;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class WallService extends WallpaperService {

    @Override
    public Engine onCreateEngine()
    {
        return new WallEngine();
    }

    class WallEngine extends Engine {

        /**
         * Created with no looper argument, so it binds to the thread that builds the engine and
         * the redraws run there.
         */
        private final Handler handler = new Handler();
        private final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        private boolean visible = false;

        private WallEngine() {
            super();
        }

        private void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas can return null when the surface is not ready; then nothing is drawn
                // and nothing is unlocked.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    // background
                    Paint p = new Paint();
                    p.setColor(Color.BLACK);
                    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), p);
                }
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
            // Reschedule the next redraw
            handler.removeCallbacks(drawRunnable);
            if (visible) {
                handler.postDelayed(drawRunnable, 500);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            drawFrame();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            this.visible = false;
            handler.removeCallbacks(drawRunnable);
        }
    }
}
