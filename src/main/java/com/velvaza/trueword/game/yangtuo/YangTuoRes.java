/*
 * Holds the on-screen rectangles and sizes for one game scene in one lazily created shared
 * instance. Until loadStaticDatas runs, the array slots and both Size fields are null. That method
 * fills each field with fixed design coordinates, then swaps it for the result of Zoom scaled by
 * the DeviceProfile width and height scales, so every reader gets device-scaled values.
 * loadResource, convertCoordinate and freeResource do nothing.
 */
package com.velvaza.trueword.game.yangtuo;

import android.graphics.Rect;

import com.velvaza.gameengine.resource.AbstractResource;
import com.velvaza.gameengine.type.Size;
import com.velvaza.gameengine.util.Zoom;
import com.velvaza.gameflow.model.DeviceProfile;

public class YangTuoRes extends AbstractResource {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static YangTuoRes mInstance = null;

	// game resource
	public Rect[] pathRect = new Rect[4];
	public Rect[] randomRect = new Rect[3];
	public Rect[] intoDoorRect = new Rect[6];
	public Size failOffset;
	public Size failSize;

	private YangTuoRes() {
	}

	/**
	 * The method is synchronized, so two threads calling it at once still get a single instance.
	 */
	public static synchronized YangTuoRes getInstance() {
		if (mInstance == null) {
			mInstance = new YangTuoRes();
		}
		return mInstance;
	}

	@Override
	public void loadResource() {
	}

	@Override
	public void loadStaticDatas() {

		pathRect[0] = new Rect(3, 290, 121, 120);
		pathRect[1] = new Rect(85, 282, 121, 120);
		pathRect[2] = new Rect(100, 260, 121, 120);
		pathRect[3] = new Rect(120, 190, 121, 120);

		// Each field is assigned Zoom's result, so later reads see scaled values; calling
		// loadStaticDatas again starts over from the design numbers.
		pathRect = Zoom.zoomRectArray(DeviceProfile.getInstance()
				.getWidthScale(), DeviceProfile.getInstance().getHeightScale(),
				pathRect);

		randomRect[0] = new Rect(0, 0, 121, 120);
		randomRect[1] = new Rect(2, -2, 78, 109);
		randomRect[2] = new Rect(38, 11, 44, 107);

		randomRect = Zoom.zoomRectArray(DeviceProfile.getInstance()
				.getWidthScale(), DeviceProfile.getInstance().getHeightScale(),
				randomRect);

		intoDoorRect[0] = new Rect(137, 184, 88, 100);
		intoDoorRect[1] = new Rect(141, 173, 88, 100);
		intoDoorRect[2] = new Rect(131, 160, 88, 100);
		intoDoorRect[3] = new Rect(122, 149, 88, 100);
		intoDoorRect[4] = new Rect(87, 146, 88, 100);
		intoDoorRect[5] = new Rect(53, 154, 88, 100);

		intoDoorRect = Zoom.zoomRectArray(DeviceProfile.getInstance()
				.getWidthScale(), DeviceProfile.getInstance().getHeightScale(),
				intoDoorRect);

		// Sizes are scaled with the same width and height factors as the rectangles, so offsets
		// stay in proportion to them.
		failOffset = new Size(20, 0);
		failOffset = Zoom.zoomSize(DeviceProfile.getInstance().getWidthScale(),
				DeviceProfile.getInstance().getHeightScale(), failOffset);

		failSize = new Size(121, 120);
		failSize = Zoom.zoomSize(DeviceProfile.getInstance().getWidthScale(),
				DeviceProfile.getInstance().getHeightScale(), failSize);
		
	}

	@Override
	public void convertCoordinate() {

	}

	@Override
	public void freeResource() {

	}

}
