/*
 * Exercises the engine helpers under Robolectric: image slicing and clipping, truncating zoom
 * math, digit drawing, frame animation, button hit and click rules, the resource loader's order
 * and progress, and asset lookups. The grid helper writes each cell's index into that cell's
 * top-left pixel, so mark can tell which cell a slice came from.
 */
package com.velvaza.gameengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.velvaza.gameengine.imgproc.ImgProc;
import com.velvaza.gameengine.resource.AbstractResource;
import com.velvaza.gameengine.resource.IProgressListener;
import com.velvaza.gameengine.resource.ResourceModel;
import com.velvaza.gameengine.ui.button.AnimationDraw;
import com.velvaza.gameengine.ui.button.CheckButton;
import com.velvaza.gameengine.ui.button.FlashButton;
import com.velvaza.gameengine.ui.button.ImgButton;
import com.velvaza.gameengine.ui.text.ImageText;
import com.velvaza.gameengine.util.Resource;
import com.velvaza.gameengine.util.Zoom;
import com.velvaza.gameflow.model.DeviceProfile;
import com.velvaza.trueword.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/** A w x h grid of cells, each cell's top-left pixel marked with its row-major index. */
	private static Bitmap grid(int columns, int rows, int cell, int extra) {
		// The extra pixels widen and heighten the image past the full cells, leaving a strip too
		// small to form a frame.
		Bitmap image = Bitmap.createBitmap(columns * cell + extra, rows * cell + extra, Bitmap.Config.ARGB_8888);
		// The blue channel stores index + 1 so cell 0 is not a zero pixel; mark subtracts the 1
		// again.
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < columns; j++)
				image.setPixel(j * cell, i * cell, Color.rgb(0, 0, i * columns + j + 1));
		return image;
	}

	private static int mark(Bitmap frame) {
		// Reads the blue channel of a frame's top-left pixel, so an unmarked pixel gives -1.
		return Color.blue(frame.getPixel(0, 0)) - 1;
	}

	@Test
	public void imgProcSlicesRowByRowDropsPartialFramesAndPacksAroundSkippedCells() {
		// A 4 x 2 grid of 10-pixel cells plus 7 extra pixels is 47 x 27. It holds 4 whole columns
		// and 2 whole rows, the partial strips yield no frame, and 8 frames come back in row-major
		// order.
		Bitmap[] frames = ImgProc.SplitImage(grid(4, 2, 10, 7), 10, 10);
		assertEquals(8, frames.length);
		for (int i = 0; i < 8; i++)
			assertEquals(i, mark(frames[i]));

		// Cells 2 and 5 are skipped and the rest are packed together, so the 6 frames carry the
		// marks 0, 1, 3, 4, 6 and 7.
		Bitmap[] kept = ImgProc.SplitImage(grid(4, 2, 10, 0), 10, 10, new int[] { 2, 5 });
		int[] marks = new int[kept.length];
		for (int i = 0; i < kept.length; i++)
			marks[i] = mark(kept[i]);
		assertArrayEquals(new int[] { 0, 1, 3, 4, 6, 7 }, marks);

		Bitmap image = grid(4, 2, 10, 0);
		// With true the rect is read as edges: (10,10) to (30,20) gives a 20 x 10 slice whose
		// corner is cell 5, at row 1, column 1.
		Bitmap byEdges = ImgProc.SplitImage(image, new Rect(10, 10, 30, 20), true);
		// With false, right and bottom are read as width and height: from (10,0) this gives a 30 x
		// 20 slice whose corner is cell 1.
		Bitmap bySize = ImgProc.SplitImage(image, new Rect(10, 0, 30, 20), false);
		assertEquals(20, byEdges.getWidth());
		assertEquals(10, byEdges.getHeight());
		assertEquals(5, mark(byEdges));
		assertEquals(30, bySize.getWidth());
		assertEquals(20, bySize.getHeight());
		assertEquals(1, mark(bySize));

		// cutImage draws one cell at (x, y) and leaves the caller's own save in place
		Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(drawn);
		// The save count starts at 1 and this save makes it 2, so a final count of 2 shows that
		// cutImage undid any save of its own.
		canvas.save();
		ImgProc.cutImage(canvas, null, image, 10, 10, 10, 10, 1, 0);
		// The piece drawn at (10,10) carries mark 1, so cell 1 of the source was drawn there.
		assertEquals(1, mark(Bitmap.createBitmap(drawn, 10, 10, 10, 10)));
		assertEquals(2, canvas.getSaveCount());
	}

	@Test
	public void zoomTruncatesScalesEdgesApartAndScalesBitmapsByTheScreenWidth() {
		// 2.25 * 9 = 20.25, which is truncated to 20.
		assertEquals(20, Zoom.zoomWidth(2.25f, 9));
		// Each edge is scaled on its own axis and truncated: left 1 * 1.5 = 1.5 becomes 1, top 1 *
		// 2 = 2, right 4 * 1.5 = 6, bottom 3 * 2 = 6.
		Rect rect = Zoom.zoomRect(1.5f, 2f, new Rect(1, 1, 4, 3));
		assertEquals(new Rect(1, 2, 6, 6), rect);

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DeviceProfile.getInstance().initialize(activity);
		// Both axes scale by the real screen width over the 160-pixel design width, so the 240
		// design height does not change this result.
		float scale = DeviceProfile.getInstance().getScreenWidth() / 160f;
		Bitmap zoomed = Zoom.zoomBitmap(activity, 160, 240, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
		assertEquals((int) (40 * scale), zoomed.getWidth());
		assertEquals((int) (20 * scale), zoomed.getHeight());
	}

	@Test
	public void imageTextDrawsAZeroPaddedNumberFromItsDigitImages() {
		Bitmap[] digits = new Bitmap[10];
		for (int i = 0; i < 10; i++)
			digits[i] = Bitmap.createBitmap(5 + i, 8, Bitmap.Config.ARGB_8888);
		List<Bitmap> drawn = new ArrayList<>();
		List<Float> at = new ArrayList<>();
		// The recording canvas captures each drawn digit and its left edge instead of painting
		// anything.
		Canvas canvas = new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add(bitmap);
				at.add(left);
			}
		};
		// 42 is padded to four digits, 0, 0, 4, 2, drawn from x = 3. Each digit advances by its
		// own width of 5 + digit: 3, then 3 + 5 = 8, then 8 + 5 = 13, then 13 + 9 = 22.
		ImageText.drawNum(canvas, digits, 42, 3, 0, 4);
		assertEquals(List.of(digits[0], digits[0], digits[4], digits[2]), drawn);
		assertEquals(List.of(3f, 8f, 13f, 22f), at);

		drawn.clear();
		// With more digits than the four requested, only the low four, 2345, are drawn.
		ImageText.drawNum(canvas, digits, 12345, 3, 0, 4);
		assertEquals(List.of(digits[2], digits[3], digits[4], digits[5]), drawn);
	}

	@Test
	public void animationDrawEndsOrRepeatsAndHitsOnlyInsideItsEdges() {
		Bitmap one = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		Bitmap two = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// Without looping, the frames come back as one, one, two, and then null once the run is
		// over.
		AnimationDraw once = new AnimationDraw(5, 5, new Bitmap[] { one, two }, -1, false);
		assertSame(one, once.nextFrame());
		assertSame(one, once.nextFrame());
		assertSame(two, once.nextFrame());
		assertNull(once.nextFrame());

		// With looping on, the fourth call starts over at the first frame instead of returning
		// null.
		AnimationDraw loop = new AnimationDraw(5, 5, new Bitmap[] { one, two }, -1, true);
		loop.nextFrame();
		loop.nextFrame();
		loop.nextFrame();
		assertSame(one, loop.nextFrame());

		// At (5,5) with 10-pixel frames, x = 10 hits, while x = 5 on the left edge and x = 15 on
		// the right edge both miss.
		assertTrue(loop.contain(10, 10));
		assertFalse(loop.contain(5, 10));
		assertFalse(loop.contain(15, 10));
	}

	@Test
	public void aButtonClicksOnlyOnAReleaseInsideAfterAPressInside() {
		Bitmap up = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		// A 20 x 10 button placed at (10,10) spans x 10 to 30 and y 10 to 20.
		ImgButton button = new ImgButton(10, 10, up, up);
		// A press outside never arms the button, so the release inside that follows is not a
		// click.
		assertFalse(button.onTouchDown(5, 15));
		assertFalse(button.onTouchUp(15, 15));
		// A press inside arms the button. Releasing outside disarms it, and the next release
		// inside then finds nothing armed.
		assertTrue(button.onTouchDown(15, 15));
		assertFalse(button.onTouchUp(40, 15));
		assertFalse(button.onTouchUp(15, 15));
		// A press and release both inside give a click, even at (29,19) near the far corner.
		assertTrue(button.onTouchDown(15, 15));
		assertTrue(button.onTouchUp(29, 19));
		// A press outside after a click does not re-arm the button, so the release inside is
		// ignored.
		assertFalse(button.onTouchDown(40, 15));
		assertFalse(button.onTouchUp(15, 15));

		List<Integer> clicks = new ArrayList<>();
		// A release inside starts the flash. After six draws of its two frames, the listener has
		// received the button's id 7 exactly once.
		FlashButton flash = new FlashButton(7, new Rect(10, 10, 30, 20), new Bitmap[] { up, up });
		flash.setBtListener(clicks::add);
		flash.onTouchEvent(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 15, 15, 0));
		Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 6; i++)
			flash.onDraw(canvas);
		assertEquals(List.of(7), clicks);

		// The check button's hit area matches its 20 x 10 image at (10,10).
		CheckButton check = new CheckButton(10, 10, up, up);
		assertTrue(check.contain(15, 15));
		assertFalse(check.contain(30, 15));
	}

	@Test
	public void theResourceModelLoadsEachResourceInOrderAndReportsProgressThenTheEnd() {
		// This list is synchronized because ResourceModel runs the steps on its own thread.
		List<String> steps = Collections.synchronizedList(new ArrayList<>());
		List<String> reports = new ArrayList<>();
		ResourceModel model = new ResourceModel();
		AbstractResource[] resources = new AbstractResource[3];
		for (int i = 0; i < 3; i++) {
			final int n = i;
			resources[i] = new AbstractResource() {
				public void convertCoordinate() { steps.add(n + "convert"); }
				public void loadStaticDatas() { steps.add(n + "static"); }
				public void loadResource() { steps.add(n + "load"); }
				public void freeResource() { steps.add(n + "free"); }
			};
			model.registerObject(resources[i]);
		}
		// Unregistering the middle resource leaves 2, so totals count 2 and resource 1 never shows
		// up in the steps.
		model.unregisterObject(resources[1]);
		model.setProgressListener(new IProgressListener() {
			public void currentProgress(int total, int current) { reports.add(current + "/" + total); }
			public void loadingOver(int total) { reports.add("over " + total); }
		});
		// Loading runs asynchronously; waitUntil pumps the main looper until the final report
		// arrives.
		model.loadResource();
		TestSupport.waitUntil(() -> reports.contains("over 2"));
		// Each resource gets convert, static data and load before the next one starts, and loading
		// never calls free.
		assertEquals(List.of("0convert", "0static", "0load", "2convert", "2static", "2load"), steps);
		// Progress counts up from 1 after each resource, and then loadingOver reports the total.
		assertEquals(List.of("1/2", "2/2", "over 2"), reports);
	}

	@Test
	public void assetsThatAreMissingComeBackAsNull() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A missing asset yields null instead of an exception.
		assertNotNull(Resource.getAssetsIS(activity, "font/font.ttf"));
		assertNull(Resource.getAssetsIS(activity, "font/none.ttf"));
		assertNull(Resource.getAssetsDrawable(activity, "none.png"));
	}
}
