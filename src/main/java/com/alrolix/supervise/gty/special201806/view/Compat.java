/*
 * Posts a runnable to a view's queue one 60 fps frame later; 1000 / 60 is 16 ms by integer
 * division.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.view.View;

public class Compat {

    /**
     * 每秒60帧
     */
    private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

    /**
     * 延迟一帧（约16ms）后执行runnable
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
    }
}
