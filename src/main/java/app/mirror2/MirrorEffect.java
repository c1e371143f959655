/*
 * Controls when the mirror effect ends, based on sensor and touch input. A face-down then face-up
 * turn, seen by TurnSensorListener through onTurnDown and onTurnUp, and a touch while animating,
 * seen by MirrorTouchListener, both lead to hide. hide fades the container out through
 * FadeOutListener, which empties it when the fade ends. When a frame animation is set, hide also
 * stops it and detaches the image drawable's callback, then strips callbacks from the image view
 * and reposts hideRunnable 500 ms later. initRects fills rectMap with screen cells keyed by the
 * cellKey arrays. onFastShake only latches fastShaken, which a completed turn clears.
 */
package app.mirror2;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import app.display.StentSensorListener;
import app.mirror.EventRouter;
import app.mirror.ui.DispatchRunnable;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.model.effect.EffectInterface;
import com.hihonor.mirror.model.effect.ShakeListener$OnShakeListener;
import com.hihonor.mirror.model.effect.TurnListener$OnTurnListener;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.HashMap;

public final class MirrorEffect implements TurnListener$OnTurnListener, ShakeListener$OnShakeListener, EffectInterface {
    public TypedAttrs soundPlayer;
    public EventRouter effectListener;
    public DispatchRunnable hideRunnable;
    public HwImageView imageView;
    /**
     * Read and cleared by FadeOutListener, which then skips emptying the container once.
     */
    public boolean skipNextEnd;
    /**
     * Set here by onTurnDown and also directly by TurnSensorListener when it sees face-up followed
     * by face-down.
     */
    public boolean turnedDown;
    public TypedAttrs soundBank;
    public Handler handler;
    public TurnSensorListener sensorListener;
    public StentSensorListener shakeListener;
    public GestureDetector gestureDetector;
    public MirrorTouchListener touchListener;
    public ViewGroup container;
    /**
     * Arrays hash by identity in a HashMap, so rectMap lookups need these exact array instances,
     * not arrays with equal contents.
     */
    public String[] cellKeyRow0Col1;
    public String[] cellKeyRow0Col0;
    public String[] cellKeyRow0Col2;
    public String[] cellKeyRow1Col0;
    public String[] cellKeyRow1Col1;
    public String[] cellKeyRow1Col2;
    public String[] cellKeyRow2Col0;
    public String[] cellKeyRow2Col1;
    public String[] cellKeyRow2Col2;
    public String[] cellKeyRow3Col0;
    public String[] cellKeyRow3Col1;
    public String[] cellKeyRow3Col2;
    public boolean enabled;
    /**
     * Raw map from the cellKey arrays to Rect cells, filled by initRects. A second initRects call
     * replaces each entry.
     */
    public HashMap rectMap;
    public Mirror activity;
    public boolean animating;
    public boolean fastShaken;
    public AnimationDrawable frameAnimation;

    public final void hide() {
        Animation animation = null;

        try {
            // getIdentifier returns 0 for a missing ck_alpha_out, loadAnimation then throws
            // NotFoundException, and no fade starts, so FadeOutListener never empties the
            // container.
            animation = AnimationUtils.loadAnimation(this.activity, this.activity.getResources().getIdentifier("ck_alpha_out", "anim", this.activity.getPackageName()));
        } catch (Resources.NotFoundException e) {
            Log.e("c", "loadAnimation Exception");
        }

        if (animation != null) {
            animation.setAnimationListener(new FadeOutListener(this));
            this.container.startAnimation(animation);
        }

        if (this.frameAnimation != null) {
            this.frameAnimation.stop();
            this.frameAnimation = null;

            if (this.imageView.getDrawable() != null) {
                // Detaching the callback stops the stopped drawable from holding the image view
                // for invalidation.
                this.imageView.getDrawable().setCallback(null);
            }
        }

        recycleView(this.imageView);
        // Removing before posting means repeated hide calls restart the 500 ms delay instead of
        // queuing several runs.
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.postDelayed(this.hideRunnable, 500L);
    }

    // Splits the screen into a 3 x 4 grid of cells.
    public final void initRects() {
        WindowManager windowManager = this.activity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        Log.d("c", "initRects: " + width);
        // Integer division drops the remainder. Width 1080 and height 2340 give 360 by 585 cells,
        // while width 1081 leaves the last pixel column outside every cell.
        int cellWidth = width / 3;
        int cellHeight = height / 4;
        Rect rect = new Rect(0, 0, cellWidth, cellHeight);
        // Rect arguments are left, top, right, bottom, so each row shares top and bottom and each
        // column shares left and right.
        this.rectMap.put(this.cellKeyRow0Col0, rect);
        rect = new Rect(cellWidth, 0, cellWidth * 2, cellHeight);
        this.rectMap.put(this.cellKeyRow0Col1, rect);
        rect = new Rect(cellWidth * 2, 0, cellWidth * 3, cellHeight);
        this.rectMap.put(this.cellKeyRow0Col2, rect);
        rect = new Rect(0, cellHeight, cellWidth, cellHeight * 2);
        this.rectMap.put(this.cellKeyRow1Col0, rect);
        rect = new Rect(cellWidth, cellHeight, cellWidth * 2, cellHeight * 2);
        this.rectMap.put(this.cellKeyRow1Col1, rect);
        rect = new Rect(cellWidth * 2, cellHeight, cellWidth * 3, cellHeight * 2);
        this.rectMap.put(this.cellKeyRow1Col2, rect);
        rect = new Rect(0, cellHeight * 2, cellWidth, cellHeight * 3);
        this.rectMap.put(this.cellKeyRow2Col0, rect);
        rect = new Rect(cellWidth, cellHeight * 2, cellWidth * 2, cellHeight * 3);
        this.rectMap.put(this.cellKeyRow2Col1, rect);
        rect = new Rect(cellWidth * 2, cellHeight * 2, cellWidth * 3, cellHeight * 3);
        this.rectMap.put(this.cellKeyRow2Col2, rect);
        rect = new Rect(0, cellHeight * 3, cellWidth, cellHeight * 4);
        this.rectMap.put(this.cellKeyRow3Col0, rect);
        rect = new Rect(cellWidth, cellHeight * 3, cellWidth * 2, cellHeight * 4);
        this.rectMap.put(this.cellKeyRow3Col1, rect);
        rect = new Rect(cellWidth * 2, cellHeight * 3, cellWidth * 3, cellHeight * 4);
        this.rectMap.put(this.cellKeyRow3Col2, rect);
    }

    /**
     * Depth first, it detaches the background callback of every view in the tree, then empties
     * each group after its children are done. synchronized is reentrant, so the recursive calls do
     * not block.
     */
    public final synchronized void recycleView(final View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            int count = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < count; ++i) {
                recycleView(((ViewGroup) view).getChildAt(i));
            }
            // AdapterView.removeAllViews throws UnsupportedOperationException, so adapter views
            // keep their children.
            if (!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    @Override
    public final void onSlowShake(final int count) {
    }

    @Override
    public final void onFastShake(final int count) {
        // The shake count is ignored, and the flag stays set until a completed turn in onTurnUp
        // clears it.
        if (!this.fastShaken) {
            this.fastShaken = true;
        }
    }

    @Override
    public final void onTurnDown() {
        this.turnedDown = true;
    }

    @Override
    public final void onTurnUp() {
        // A face-up without an earlier face-down does nothing. After hiding, both flags reset so
        // the next turn starts fresh.
        if (this.turnedDown) {
            this.hide();
            this.turnedDown = false;
            this.fastShaken = false;
        }
    }
}
