package app.mirror.preview;

import android.util.Range;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.mirror.model.VisibleControl;
import com.hihonor.uikit.hwseekbar.widget.HwSeekBar;

import app.display.DisplayUtils;
import app.mirror.EventRouter;
import app.ui.ControlClickListener;
import app.mirror.MirrorBarChangeListener;

/**
 * Holds the views and state behind the brightness slider. The only behaviour here is fading the container
 * out and in; both calls do nothing while the container is null.
 */
public final class SeekBarVisibilityControl implements VisibleControl {
    public ViewGroup container;
    public View minusButton;
    public View plusButton;
    public HwSeekBar seekBar;
    public Range<Float> range;
    public int progress;
    public MirrorBarChangeListener changeListener;
    public EventRouter seekBarListener;
    public ControlClickListener clickListener;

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
