/*
 * Draws a loading line with a percentage and redraws it without pause. As the resource loader's
 * progress listener, it updates the percentage and tells SplashActivity when loading is over.
 */
package com.velvaza.gameflow.view.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.velvaza.gameengine.resource.IProgressListener;
import com.velvaza.gameengine.util.Zoom;
import com.velvaza.gameflow.model.DeviceProfile;

public class SplashView extends View implements IProgressListener {
	private String loadingText;
	private String progressText;
	private Paint paint;
	private Point point;

	public SplashView(Context context) {
		super(context);
		this.initialization(context);
	}

	private final void initialization(Context context) {
		this.loadingText = "Loading......";
		this.progressText = "00%";
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The text size follows the width scale only, while the text position scales x and y
		// separately.
		this.paint.setTextSize(20 * DeviceProfile.getInstance().getWidthScale());
		this.paint.setColor(Color.rgb(0, 192, 255));
		this.point = new Point();
		this.point.set(Zoom.zoomWidth(DeviceProfile.getInstance()
				.getWidthScale(), 90), Zoom.zoomHeight(DeviceProfile
				.getInstance().getHeightScale(), 360));
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawText(this.loadingText + this.progressText, this.point.x,
				this.point.y, this.paint);
		this.invalidate();
	}

	@Override
	public final void currentProgress(int total, int current) {
		// Integer math truncates: current 3 of total 8 gives 300 / 8 = 37, shown as 37%.
		this.progressText = (current * 100 / total) + "%";
	}

	/**
	 * This works only when the hosting context is a SplashActivity, as the cast requires.
	 */
	@Override
	public final void loadingOver(int total) {
		((SplashActivity) this.getContext()).setLoaded(true);
	}

}
