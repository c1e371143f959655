/*
 * Builds a toast-like message view inside the activity window's decor. It keeps a handler and a
 * dismiss task for showing and hiding that view. The dismiss task is a DispatchRunnable of type 1,
 * which fades toastView out.
 */
package app.mirror.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 照镜子提示信息
 */
public final class MirrorToast {

    /**
     * decor view
     */
    public final ViewGroup decorView;

    /**
     * toast view
     */
    public final View  toastView;

    /**
     * text message view
     */
    public HwTextView messageView;


    /**
     * handler
     */
    public final Handler handler;

    /**
     * dismiss runnable
     */
    public final DispatchRunnable dismissRunnable;

    /**
     * activity
     */
    public final Activity activity;

    /**
     * 锚控件
     */
    public View toastLayout;

    /**
     * Construct
     * @param mirror mirror activity
     */
    public MirrorToast(Mirror mirror) {
        this.dismissRunnable = new DispatchRunnable(1, this);

        // decor view
        this.decorView = (ViewGroup)mirror.getWindow().getDecorView();
        // inflate view
        mirror.getLayoutInflater().inflate(R.layout.mirror_text_toast, this.decorView);
        // toast view
        this.toastView = this.decorView.getChildAt(this.decorView.getChildCount() - 1);
        // inflate() with a root appends the layout to the decor, which is why its last child was
        // taken as the toast view.
        if (toastView != null) {
            View textView = this.toastView.findViewById(R.id.message);
            // messageView stays null when the message view is missing or is not an HwTextView.
            if (textView instanceof HwTextView) {
                this.messageView = (HwTextView)textView;
            }
        }
        // handler
        this.handler = new Handler();

        // The no-argument Handler above binds to the looper of the thread that constructs this
        // object.
        this.activity = mirror;
    }
}
