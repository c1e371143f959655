/*
 * Builds, without showing it, an alert that cannot be cancelled and asks the user to grant
 * permissions in system settings. A static table maps each requested permission to a string
 * resource, and the distinct label texts are collected. They become the title and, for a single
 * label, also a message. Both buttons use DialogClickListener. Type 0 dismisses the dialog and
 * reports a cancel with the request code to the callback. Type 1 opens permission settings for the
 * activity.
 */
package app.mirror.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.mirror.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import mirror.ui.MirrorCallbacks;
import mirror.ui.PermissionActivity;

/**
 * 权限不足提示信息弹窗
 */
public final class PermissionDialog {
    /**
     * 权限tag标签
     *
     * @see #labels
     */
    public static final HashMap permissionLabels = new HashMap<String, Integer>();

    /**
     * 日志标签
     */
    public static final String TAG = PermissionDialog.class.getSimpleName();
    /**
     * alert dialog
     */
    public final AlertDialog dialog;
    /**
     * permission activity
     */
    public final PermissionActivity activity;
    /**
     * 请求码
     */
    public final int requestCode;

    /**
     * 回调
     */
    public final MirrorCallbacks callback;

    /**
     * 权限标签集合
     */
    public final HashSet labels = new HashSet<String>(16);

    /**
     * @param activity        permission activity
     * @param permissions     权限字符串
     * @param requestCodeInt  请求码
     * @param callbackObject  回调函数
     */
    public PermissionDialog(PermissionActivity activity,
                      String[] permissions, int requestCodeInt,
                      MirrorCallbacks callbackObject) {
        this.activity = activity;
        this.callback = callbackObject;
        permissions = permissions.clone();
        this.requestCode = requestCodeInt;
        DialogClickListener cancelListener = new DialogClickListener(0, this);
        DialogClickListener confirmListener = new DialogClickListener(1, this);
        AlertDialog.Builder builder = (new AlertDialog.Builder(activity))
                .setNegativeButton(R.string.dialog_cancel, cancelListener)
                .setPositiveButton(R.string.permission_dialog_goto_setting_button, confirmListener);
        AlertDialog dialogInstance = builder.create();
        // Back presses and outside touches do not close it, so the dialog ends only through a
        // button.
        dialogInstance.setCancelable(false);
        String[] resultText = null;
        if (permissions.length > 0) {
            int cnt = permissions.length;
            for (int i = 0; i < cnt; ++i) {
                String permission = permissions[i];
                // Null and empty entries are skipped; only permissions present in permissionLabels
                // resolve to a label resource.
                if (!TextUtils.isEmpty(permission)) {
                    String tag = activity.getResources()
                            .getString((Integer) permissionLabels.get(permission));
                    if (tag != null && tag.length() > 0) {
                        // The set drops repeated labels, so a permission listed twice yields one
                        // label. Its iteration order, and so the order joined into the title, is
                        // not fixed.
                        labels.add(tag);
                    } else {
                        Log.d(TAG, "checkRequest: Fail to get permission label : " + permission);
                    }
                }
            }

            if (labels.size() > 0) {
                ArrayList tags = new ArrayList<String>(16);
                String tempText;
                for (Iterator iterator = this.labels.iterator();
                     iterator.hasNext(); tags.add(tempText)) {
                    tempText = (String) iterator.next();
                }

                String [] text = new String[2];
                String title;
                String message = null;
                // Several distinct labels are joined in the title and get no message, whose text
                // names one permission. Example: CAMERA and RECORD_AUDIO name both labels.
                if (tags.size() != 1) {
                     title = String.format(activity.getResources().getString(R.string.permission_dialog_big_text_one_param),
                                     TextUtils.join(", ", tags));

                } else {
                    title = String.format(activity.getResources().getString(R.string.permission_dialog_big_text_one_param),
                                    tags.get(0));
                    message = activity.getResources().getString(R.string.permission_dialog_text_one_param);
                }

                text[0] = title;
                text[1] = message;
                resultText = text;

            }
        }

        // The dialog stays without a title or message when no label was found, for example with an
        // empty permissions array.
        if (resultText != null && resultText.length == 2) { // count of title and message
            dialogInstance.setTitle(resultText[0]);
            dialogInstance.setMessage(resultText[1]);
        }

        this.dialog = dialogInstance;
    }

    static {
        // 相机权限
        permissionLabels.put(Manifest.permission.CAMERA, R.string.permission_camera);

        // 录音权限
        permissionLabels.put(Manifest.permission.RECORD_AUDIO, R.string.permission_audio);
    }
}
