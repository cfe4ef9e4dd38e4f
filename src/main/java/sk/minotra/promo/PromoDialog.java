/*
 * Base class for full-screen promo dialogs. The constructor makes a title-less, centred,
 * full-screen window with the given content view and a half-dimmed background, and touches outside
 * the dialog do not cancel it. isFinished is kept so that subclasses can decide what closing does.
 */
package sk.minotra.promo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import inlogic.android.app.InlogicMidletActivity;

public abstract class PromoDialog extends Dialog {

  protected boolean isFinished;
  
  public PromoDialog(Context context, int theme, View view, boolean isFinished) {
    super(context, theme);
    this.isFinished = isFinished;
        
    this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.getWindow().setGravity(Gravity.CENTER);
    this.setContentView(view);
    this.setCanceledOnTouchOutside(false);
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.dimAmount = 0.5f;
    getWindow().setAttributes(params);
  }

  /**
   * Scales a bitmap by the display density, rounding each side; for example, 100x50 at density 1.5
   * becomes 150x75.
   */
  public Bitmap scaleImage(Bitmap realImage, boolean useBillinear) {
    float ratio = InlogicMidletActivity.DEFAULT_ACTIVITY.getResources().getDisplayMetrics().density;
    int width = Math.round(realImage.getWidth() * ratio);
    int height = Math.round(realImage.getHeight() * ratio);
    return Bitmap.createScaledBitmap(realImage, width, height, useBillinear);
  }

}
