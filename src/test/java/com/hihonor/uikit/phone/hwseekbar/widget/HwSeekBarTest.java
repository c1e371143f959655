package com.hihonor.uikit.phone.hwseekbar.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.hihonor.mirror.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HwSeekBarTest {
    @Test
    public void theBarInALayoutReportsSetAndTouchedProgressToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.zoombar);
        shadowOf(Looper.getMainLooper()).idle();
        HwSeekBar bar = activity.findViewById(R.id.zoombar_seekbar);
        bar.setMax(4);
        List<String> calls = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new com.hihonor.uikit.hwseekbar.widget.HwSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(com.hihonor.uikit.hwseekbar.widget.HwSeekBar seekBar, int progress,
                    boolean fromUser) {
                calls.add((seekBar == bar ? "" : "other ") + progress + (fromUser ? " by user" : ""));
            }

            @Override
            public void onStartTrackingTouch(com.hihonor.uikit.hwseekbar.widget.HwSeekBar seekBar) {
                calls.add("start");
            }

            @Override
            public void onStopTrackingTouch(com.hihonor.uikit.hwseekbar.widget.HwSeekBar seekBar) {
                calls.add("stop");
            }
        });
        bar.setProgress(1);

        float x = bar.getPaddingLeft() + 0.75f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        assertEquals(Arrays.asList("1", "start", "3 by user", "stop"), calls);
    }
}
