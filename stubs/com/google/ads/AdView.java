// Stands in for Google's Mobile Ads SDK (com.google.ads), which no registry serves: a blank view, no network.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final int width, height;

	/**
	 * unitId is ignored here, while the SDK's view requests ads for that unit.
	 */
	public AdView(Activity activity, AdSize size, String unitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		width = (int) (size.getWidth() * density);
		height = (int) (size.getHeight() * density);
		setBackgroundColor(0xFF3060C0);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
	}
}
