/*
 * Holds the zoom slider's views, range, level and listener objects, and builds the slider's spoken
 * description from the current level. Helper listeners are created once with this control as their
 * target. The touch reporter reads zoomLevel and container here and writes operationName. Hiding
 * and showing fade the container and do nothing while it is null.
 */
package app.mirror.preview;

import android.util.Range;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.mirror.R;
import com.hihonor.mirror.model.VisibleControl;
import com.hihonor.uikit.hwseekbar.widget.HwSeekBar;

import java.util.Locale;

import app.display.DisplayUtils;
import app.mirror.EventRouter;
import app.mirror.ui.DispatchRunnable;
import app.ui.ControlClickListener;
import app.mirror.MirrorBarChangeListener;

public final class ZoomLevelControl implements VisibleControl {
    public ViewGroup container;
    public View minusButton;
    public View plusButton;
    public HwSeekBar zoomSeekBar;
    public Range zoomRange;
    /**
     * The description treats this as hundredths, so 150 is read as 1.5.
     */
    public int zoomLevel;
    public final ControlClickListener clickListener = new ControlClickListener(8, this);
    public final DispatchRunnable accessibilityUpdate = new DispatchRunnable(5, this);
    public int zoomStep;
    /**
     * Written by the touch reporter during a gesture and cleared when it ends.
     */
    public String operationName = null;
    public MirrorBarChangeListener changeListener;
    public final EventRouter seekBarListener = new EventRouter(2, this);
    public final TouchOperationReporter touchListener = new TouchOperationReporter(this); // onTouch 上报放大倍数。

    public final void updateContentDescription()  {
        if(this.zoomSeekBar != null) {
            final HwSeekBar seekBar = this.zoomSeekBar;
            float value;
            // Without a range the description reads 1.
            if (this.zoomRange == null) {
                value = 1f;
            } else {
                final Range range = this.zoomRange;
                // A level below 0, or not below the range's upper bound, is described as 0; the
                // cast expects the range to hold Float values.
                if (this.zoomLevel >= 0 && this.zoomLevel < ((Float) range.getUpper()).floatValue())
                    value = this.zoomLevel;
                else
                    value = 0f;

                // Splits hundredths into whole and fractional parts: 250 gives 2 + 0.5 = 2.5.
                value = ((int) (value / 100.0f)) + ((value % 100.0f) * 0.01f);
            }
            String format = seekBar.getResources().getString(R.string.accessibility_zoom_level);
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device language.
            final String label = String.format(Locale.ENGLISH, format, value);
            seekBar.setContentDescription(label);
        }
    }

    @Override
    public final void hide() {
        if (container != null) {
            DisplayUtils.fadeOut(container);
        }
    }

    @Override
    public final void show() {
        if (container != null) {
            DisplayUtils.fadeIn(container);
        }
    }
}
