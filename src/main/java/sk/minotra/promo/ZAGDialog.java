/*
 * Promo dialog with a close button and a clickable banner, both wired to this listener.
 */
package sk.minotra.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import inlogic.android.app.InlogicMidletActivity;

import sk.minotra.X;
import sk.minotra.protennis2013.vserv.R;

public class ZAGDialog extends PromoDialog implements android.view.View.OnClickListener {

  public ZAGDialog(Context context, int theme, View view, boolean isFinished) {
    super(context, theme, view, isFinished);

    // The content view must contain both ids, because findViewById returns null otherwise and
    // setting the listener throws.
    ImageView closeBtn = findViewById(R.id.ib_close);
    closeBtn.setOnClickListener(this);

    ImageView banner = findViewById(R.id.ib_banner);
    banner.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // The banner opens the store page through an ACTION_VIEW intent. Both paths then cancel the
    // dialog, and they quit the app only when the dialog was shown on finish.
    if (v.getId() == R.id.ib_banner) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri
          .parse("https://play.google.com/store/apps/details?id=sk.minotra.zombiesandguns&referrer=utm_source%3Dcross_promo%26utm_medium%3Dpro_tennis_2013%26utm_campaign%3DZAG_crosspromo"));
      InlogicMidletActivity.DEFAULT_ACTIVITY.startActivity(intent);
      cancel();
      if (isFinished)
        X.quitApp();
    } else {
      cancel();
      if (isFinished)
        X.quitApp();
    }
  }

  @Override
  public void onBackPressed() {
    // Back closes like the close button: it quits only when isFinished is set.
    cancel();
    if (isFinished)
      X.quitApp();
  }

}
