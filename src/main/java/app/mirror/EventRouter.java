/*
 * Serves as a single listener object for several unrelated callbacks, with target holding the
 * object each callback casts to. Seek-bar events go to a SeekBarVisibilityControl when type is 7
 * and to a ZoomLevelControl otherwise. Effect toggles go to a SteamyController, hover events to a
 * CascadingMenuPopup, action-provider visibility to a MenuItemLink and animation updates to a
 * SteamyOverlay. The no-argument constructor holds an EffectConfig, which buildEffect turns into a
 * visual effect. A callback whose target has another type fails with ClassCastException, so each
 * instance should be registered only for events matching its target.
 */
package app.mirror;

import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.view.ActionProvider;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import app.effect.BaseVisualEffect;
import app.effect.EffectConfig;
import app.effect.NoOpEffect;
import app.effect.ShadowEffect;
import app.mirror.preview.SeekBarVisibilityControl;
import app.mirror.preview.ZoomLevelControl;
import app.mirror2.FogEffect;
import app.mirror2.MirrorEffect;
import app.menu.CascadingMenuInfo;
import app.menu.CascadingMenuPopup;
import app.menu.MenuItemLink;
import app.menu.SubmenuHoverTask;
import app.ui.SteamyOverlay;

import com.hihonor.mirror.model.effect.EffectInterface;
import com.hihonor.mirror.model.effect.EffectInterface$OnEffectListener;
import com.hihonor.uikit.hwseekbar.widget.HwSeekBar;

import java.util.ArrayList;

public final class EventRouter implements HwSeekBar.OnSeekBarChangeListener, EffectInterface$OnEffectListener,
        MenuItemHoverListener, ViewPropertyAnimatorUpdateListener, ActionProvider.VisibilityListener {

    /**
     * Only the two seek-bar callbacks read type: 7 selects the brightness control, and any other
     * value selects the zoom control.
     */
    public final int type;

    public EventRouter(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    public final Object target;

    public EventRouter() {
        // shadowColor gets the parsed color string as its default before any caller edits the
        // returned config.
        this.type = 2;
        EffectConfig config = new EffectConfig();
        config.shadowColor = Color.parseColor("#33256FFF");
        this.target = config;
    }

    @Override
    public final void onStartTrackingTouch(HwSeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(HwSeekBar seekBar) {
        switch (this.type) {
            case 7: {
                SeekBarVisibilityControl control = (SeekBarVisibilityControl) this.target;
                if (control.changeListener != null && control.progress < control.range.getUpper()) {
                    if (control.progress >= 0) {
                        control.changeListener.getClass();
                    }
                }

                return;
            }
            default: break;
        }

        // Reached for every type other than 7. The listener hears the stop only for a level in [0,
        // upper), so a level equal to the range's upper bound is not reported.
        ZoomLevelControl control = (ZoomLevelControl) this.target;
        if (control.changeListener != null && control.zoomLevel < (float) control.zoomRange.getUpper()
                && control.zoomLevel >= 0) {
            control.changeListener.onZoomStopped(control.zoomLevel);
        }
    }

    @Override
    public final void onProgressChanged(HwSeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            case 7 : {
                SeekBarVisibilityControl control = (SeekBarVisibilityControl) target;
                // The listener can refuse a change by returning false, and the bar is then reset
                // to the stored value. Example: stored 40, the user drags to 55, the listener
                // refuses, and setProgress(40) snaps the thumb back.
                if (progress != control.progress) {
                    MirrorBarChangeListener listener = control.changeListener;
                    if (listener != null && listener.onBrightnessChanged(progress)) {
                        control.progress = progress;
                    }
                    control.seekBar.setProgress(control.progress);
                }
                return;
            }
            default: break;
        }

        ZoomLevelControl control = (ZoomLevelControl) target;
        if (progress != control.zoomLevel) {
            MirrorBarChangeListener listener = control.changeListener;
            if (listener != null && listener.onZoomChanged(progress)) {
                control.zoomLevel = progress;
                // The accessibility update is debounced: each accepted change cancels the pending
                // post and reposts it 200 ms later, so a fast drag runs it once after the last
                // step.
                control.zoomSeekBar.removeCallbacks(control.accessibilityUpdate);
                control.zoomSeekBar.postDelayed(control.accessibilityUpdate, 200);
                // For a change not made by the user, onZoomStopped is called at once with 0 rather
                // than with the new level.
                if (!fromUser) {
                    control.changeListener.onZoomStopped(0);
                }
            }

            control.zoomSeekBar.setProgress(control.zoomLevel);
        }
    }

    /**
     * flags is a bit set: 1 is a shadow needing at least one gradient color, 2 is a gradient
     * needing at least two, and 4 is spots needing at least one spot color. flags 0 returns a
     * NoOpEffect without checks; any other value must set one of these bits or the method throws.
     * Example: flags 3 with one gradient color passes the shadow check and fails the gradient
     * check.
     */
    public BaseVisualEffect buildEffect() {
        EffectConfig config = (EffectConfig) target;
        if (config.flags == 0) {
            return new NoOpEffect(config);
        }
        RoundRectShape shape = config.shape;
        // A null shape throws before the flag checks, so every non-zero flags value needs a shape.
        if (shape == null) {
            throw new IllegalArgumentException("shape is null");
        }

        boolean hasShadow = (config.flags & 1) > 0;
        if (hasShadow) {
            int[] gradientColors = config.gradientColors;
            if (gradientColors == null || gradientColors.length < 1) {
                throw new IllegalArgumentException("shaow colors not correct");
            }
        }

        boolean hasGradient = (config.flags & 2) > 0;
        if (hasGradient) {
            int[] gradientColors = config.gradientColors;
            if (gradientColors == null || gradientColors.length < 2) {
                throw new IllegalArgumentException("gradient colors not correct");
            }
        }

        boolean hasSpots = (config.flags & 4) > 0;
        if (hasSpots) {
            int[] spotColors = config.spotColors;
            if (spotColors == null || spotColors.length < 1) {
                throw new IllegalArgumentException("light colors not correct");
            }
        }

        if (!hasShadow && !hasGradient && !hasSpots) {
            throw new IllegalArgumentException("effect not correct");
        }
        if (shape == null) {
            throw new IllegalArgumentException("support RoundRect or circle only");
        }

        if (config.shape != null) {
            ShadowEffect effect = new ShadowEffect(config);

            effect.spotPaint = new Paint();

            BlurMaskFilter.Blur blurstyle = BlurMaskFilter.Blur.NORMAL;

            // The spot blur radius is fixed at 120. The shadow blur starts at 50 and is scaled
            // down below on lower-density screens.
            effect.spotBlur = new BlurMaskFilter(120.0f, blurstyle);
            effect.shadowBlur = new BlurMaskFilter(50.0f, blurstyle);
            effect.roundPath = new Path();
            effect.shadowPaint = new Paint();
            effect.gradientPaint = new Paint();

            Resources res = config.resources;
            if (res != null && res.getDisplayMetrics() != null) {
                float density = res.getDisplayMetrics().density;
                // Below density 3.5, the shadow radius becomes density / 4.5 × 50; density 3.0
                // gives about 33.3 and density 2.0 about 22.2. Without resources or display
                // metrics, the radius stays at 50.
                if (Float.compare(density, 3.5f) < 0) {
                    effect.shadowBlur = new BlurMaskFilter((density / 4.5f) * 50.0f, blurstyle);
                }
            }

            return effect;
        }

        return new NoOpEffect(config);
    }

    @Override
    public void onActionProviderVisibilityChanged(boolean isVisible) {
        MenuItemLink item = (MenuItemLink) target;
        // Any visibility change, shown or hidden, calls onItemsChanged(true) on the item's menu.
        item.menu.onItemsChanged(true);
    }

    @Override
    public void onAnimationUpdate(View view) {
        // Each animation frame invalidates the animated view's parent, so the parent redraws as
        // the view moves.
        SteamyOverlay overlay = (SteamyOverlay) target;
        ((View) overlay.animatedView.getParent()).invalidate();
    }

    @Override
    public final void onEffect(EffectInterface effect, boolean enabled) {
        SteamyController controller = (SteamyController) target;
        // Enabling one effect turns the others off. The fog is disabled and cleared unless it is
        // the caller, and the crack is disabled, and hidden if animating, unless it is the caller.
        if (enabled) {
            FogEffect fog = controller.fogEffect;
            if (effect != fog) {
                fog.getClass();
                Log.d("SteamyService", "enable: false");
                fog.effectEnabled = false;
                fog.clearFog();
            }
            MirrorEffect crack = controller.crackEffect;
            if (effect != crack) {
                crack.enabled = false;
                if (crack.animating) {
                    crack.hide();
                    crack.animating = false;
                }
            }

        } else {
            // Disabling re-enables both effects: the fog is marked enabled and is cleared unless
            // it is the caller, and the crack is enabled again.
            FogEffect fog = controller.fogEffect;
            fog.getClass();
            Log.d("SteamyService", "enable: true");
            fog.effectEnabled = true;
            // A fog that ends itself is left to finish its fade-out; the next fog starts unwiped.
            fog.painted = false;
            if (effect != fog) {
                fog.clearFog();
            }

            controller.crackEffect.enabled = true;
        }
        // The listener is reached through uiHandler rather than called directly, so it runs on
        // that handler's thread after the state changes above.
        controller.uiHandler.post(new EffectDispatchTask(this, enabled));
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menuBuilder, MenuItem menuItem) {
        CascadingMenuPopup popup = (CascadingMenuPopup) target;
        // Every hover enter drops all pending submenu tasks, so only the task posted below can
        // run.
        popup.subMenuHoverHandler.removeCallbacksAndMessages(null);
        ArrayList<CascadingMenuInfo> items = popup.showingMenus;
        int hoveredIndex = -1;
        int size = items.size();
        // Finds the hovered menu's level in the cascade; a menu not in showingMenus leaves
        // hoveredIndex at -1 and nothing is posted.
        for (int index = 0; index < size; ++index) {
            if (menuBuilder == items.get(index).menu) {
                hoveredIndex = index;
                break;
            }
        }

        if (hoveredIndex != -1) {
            int nextIndex = hoveredIndex + 1;
            CascadingMenuInfo nextLevel = null;
            // nextLevel is the menu one level deeper if it is showing, otherwise null. Example:
            // hovering in level 0 with two menus showing passes level 1.
            if (nextIndex < items.size()) {
                nextLevel = items.get(nextIndex);
            }

            SubmenuHoverTask hoverTask = new SubmenuHoverTask(this, nextLevel, menuItem, menuBuilder);
            // The task runs 200 ms after entry and is posted with menuBuilder as its token, so
            // onItemHoverExit can cancel just this menu's pending task.
            long hoverEnterTimeAt = SystemClock.uptimeMillis() + 200L;
            popup.subMenuHoverHandler.postAtTime(hoverTask, menuBuilder, hoverEnterTimeAt);
        }
    }

    @Override
    public void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
        CascadingMenuPopup popup = (CascadingMenuPopup) target;
        // Removes only the posts whose token is this menuBuilder, which is the token
        // onItemHoverEnter uses.
        popup.subMenuHoverHandler.removeCallbacksAndMessages(menuBuilder);
    }

}
