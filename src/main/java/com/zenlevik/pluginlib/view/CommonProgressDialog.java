/*
 * Shows a centred, undimmed, modal progress dialog with an image that spins continuously. create()
 * builds the dialog and its animation, show() displays it and starts the spin, and static
 * dismiss() closes it. Because the dialog and image are static, they belong to whichever instance
 * was created most recently, while the animation belongs to each instance.
 */
package com.zenlevik.pluginlib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zenlevik.pluginlib.R;

import java.lang.ref.WeakReference;

public final class CommonProgressDialog {
    /**
     * Static and shared by every instance, as is its image: each create() replaces them, so
     * dismiss() and show() act on the most recently created dialog.
     */
    private static Dialog dialog;

    private static ImageView imageView;
    private RotateAnimation rotate;

    private WeakReference<Context> weakReference;

    private CommonProgressDialog(Context context) {
        weakReference = new WeakReference<>(context);
        // The context is read straight back from the weak reference while the caller still holds
        // it, so it is present at construction.
        dialog = new Dialog(weakReference.get(), R.style.ProgressDialog);
        dialog.setContentView(R.layout.view_progress_dialog);

        imageView = (ImageView) dialog.findViewById(R.id.iv_progress_dialog);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // A dim amount of 0 keeps the screen behind the dialog undarkened.
            dialogWindow.setDimAmount(0);
        }
        // The back key can cancel the dialog, but touches outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        // Pivots at half the view's own width and height, so the image spins about its centre.
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Turns once every 1.3 seconds at constant speed and repeats until stopped.
        rotate.setDuration(1300);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
    }

    public static CommonProgressDialog create(Context context) {
        return new CommonProgressDialog(context);
    }

    public void show() {
        // Skipping an already showing dialog keeps repeated calls from restarting the spin.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            imageView.startAnimation(rotate);
        }
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
