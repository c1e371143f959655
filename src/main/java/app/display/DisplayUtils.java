/*
 * Shows and hides views with short fades, slides a view into place, compiles a GL shader and
 * reports numbered events. fadeIn and fadeOut use the view's enabled flag as shared state: fadeOut
 * disables the view first, and its end listener hides the view only if it is still disabled, so a
 * fadeIn during the fade keeps it shown. When ActivityUtils reports animators off, the fades fall
 * back to a 400 ms AlphaAnimation and slideIn does nothing.
 */
package app.display;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.opengl.GLES20;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.hihonor.android.app.HiEventEx;
import com.hihonor.android.app.HiViewEx;

public abstract class DisplayUtils {
    public static final int MODE_COMPACT = 0;
    public static final byte[] FILE_NAMER_LOCK = new byte[0];
    public static final int MODE_LEGACY = 0;
    public static final int MODE_NORMAL = 0;
    public static FileNameGenerator fileNamer;

    public DisplayUtils() {
    }

    /**
     * Moves the view from translationY start to 0 over 200 ms, e.g. start 120 brings it up from
     * 120 px below its laid-out place; with animators off the view is left as it is.
     */
    public static void slideIn(View view, float start) {
        if(!ActivityUtils.isAnimatorEnabled()) {
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{start, 0f});
        animator.setInterpolator(new anim.EaseInterpolator());
        animator.setDuration(200).start();
    }

    public static void fadeIn(View view) {
        if(view == null) {
            return;
        }

        // A view that is already visible is left alone, so its fade does not restart. A view
        // that is still fading out (visible but disabled) is faded back in.
        if(view.getVisibility() == View.VISIBLE && view.isEnabled()) {
            return;
        }

        // Re-enabling must happen first: a pending fadeOut end listener checks this flag and skips
        // hiding the view.
        view.setEnabled(true);
        if(ActivityUtils.isAnimatorEnabled()) {
            view.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f});
            animator.setInterpolator(new anim.EaseInterpolator(anim.EaseInterpolator.FADE_IN));
            animator.setDuration(200).start();
            return;
        }

        // Without animators the view is shown at once and a 400 ms view animation plays over it.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(400);
        view.startAnimation(animation);
    }

    public static void fadeOut(View view) {
        if(view == null) {
            return;
        }

        if(view.getVisibility() != View.VISIBLE) {
            return;
        }

        // Disabling marks the view as fading out, which lets fadeIn fade it back while it is still
        // visible.
        view.setEnabled(false);
        if(ActivityUtils.isAnimatorEnabled()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0f});
            animator.setInterpolator(new anim.EaseInterpolator(anim.EaseInterpolator.FADE_OUT));
            // GONE is set once the fade has been drawn, unless fadeIn has taken the view back.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if(!view.isEnabled()) {
                        view.setVisibility(View.GONE);
                    }
                }
            });
            animator.setDuration(200).start();
            return;
        }

        DisplayUtils.fadeOutAlpha(view);
    }

    public static void fadeOutAlpha(View view) {
        if(view == null) {
            return;
        }

        if(view.getVisibility() != View.VISIBLE) {
            return;
        }

        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(400);
        view.startAnimation(animation);
        // GONE is set right after the animation starts.
        view.setVisibility(View.GONE);
    }

    /**
     * Creates, loads and compiles a shader, returning its handle or 0 if creation or compilation
     * fails; a shader that fails to compile is deleted, so only compiled handles are returned.
     */
    public static int compileShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if(shader == 0) {
            Log.e("d", "create gl shader failed! type: " + shaderType);
            return 0;
        }

        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);

        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if(compileStatus[0] == 0) {
            Log.e("d", "compile shader error! type: " + shaderType + ", errorLog: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }

        return shader;
    }

    /**
     * Reports the type shifted by 990990000, e.g. 7 becomes 990990007; if the reporting classes
     * are absent at run time, the NoClassDefFoundError is caught and only logged.
     */
    public static void reportEvent(int type) {
        Log.v("HnMirrorReporter", "HnMirrorReporter report type:" + type);
        try {
            HiViewEx.report(new HiEventEx(type + 990990000));
        }
        catch(NoClassDefFoundError error) {
            Log.d("HnMirrorReporter", "Only MAGIC version has HiEvent api, do not worried");
        }
    }
}
