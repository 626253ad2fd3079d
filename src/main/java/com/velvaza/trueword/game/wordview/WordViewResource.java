/*
 * Holds the shared key layout, font sizes and stone bitmaps for the word view, as a lazily built
 * singleton. loadResource fills the bitmaps and places the stones. loadStaticDatas sets fixed
 * base-layout rectangles, points and sizes and passes them through Zoom with DeviceProfile's scale
 * factors.
 */
package com.velvaza.trueword.game.wordview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;

import com.velvaza.gameengine.resource.AbstractResource;
import com.velvaza.gameengine.type.Size;
import com.velvaza.gameengine.util.Zoom;
import com.velvaza.gameflow.model.DeviceProfile;

public class WordViewResource extends AbstractResource{
	private static WordViewResource mInstance = null;
	public static int W_SCREENMIN = 150;
	public static int GAME_LOOP = 100;
	public static byte MAXERRORCOUNT = 5;
	public static byte INITVOLUME = 5;
	
	/**
	 * Five keys, indexed 0 to 4, which WordView reports as 1 to 5.
	 */
	public Rect[] mVKBtRect = new Rect[5];
	public Point stoneLoc = new Point();

	//笔顺区域
	public Point strokeLoc;
	
	//显示当前解锁的单字
	public Point lockCountLoc;
	public float fontSizeTip;
	public float fontSizeIntro;
	public Size wordSize;
	/**
	 * One bitmap per key, drawn while that key is pressed.
	 */
	public Bitmap[] bmpStone = new Bitmap[5];
	private WordViewResource(){
		
	}
	public static synchronized WordViewResource getInstance() {
		if (mInstance == null) {
			mInstance = new WordViewResource();
		}
		return mInstance;
	}
	@Override
	public void loadResource() {
		for(int i=0;i<bmpStone.length;i++){
			// Resources are found by name, bt_stone_1 to bt_stone_5, so bmpStone[i] pairs with key
			// i+1.
			int idRes = mContext.getResources().
			getIdentifier("bt_stone_"+(i+1), "drawable", mContext.getPackageName());
			Bitmap bmpTmp = BitmapFactory.decodeResource(mContext.getResources(), 
					idRes);
			
			bmpStone[i]=Zoom.zoomBitmap(DeviceProfile.getInstance().getScreenMatrix(), bmpTmp);
		}
		// Anchored bottom-left using the first bitmap's height, so it needs the loop above to have
		// filled bmpStone[0].
		stoneLoc.set(0,DeviceProfile.getInstance().getScreenHeight()-bmpStone[0].getHeight());
	}
	@Override
	public void loadStaticDatas() {
		// Adjacent base rectangles 52 wide and 60 high, spanning x 30 to 290 at y 400 to 460; each
		// right edge is the next one's left edge.
		this.mVKBtRect[0]=new Rect(30,400, 82,460);
		this.mVKBtRect[1]=new Rect(82,400, 134,460);
		this.mVKBtRect[2]=new Rect(134,400, 186,460);
		this.mVKBtRect[3]=new Rect(186,400, 238,460);
		this.mVKBtRect[4]=new Rect(238,400, 290,460);
		mVKBtRect=Zoom.zoomRectArray(DeviceProfile.getInstance().getWidthScale(), DeviceProfile.getInstance().getHeightScale(), mVKBtRect);
		
		this.strokeLoc = new Point(115,138);
		this.strokeLoc=Zoom.zoomPoint(DeviceProfile.getInstance().getWidthScale(), DeviceProfile.getInstance().getHeightScale(),this.strokeLoc);

		this.lockCountLoc = new Point(10,38);
		this.lockCountLoc=Zoom.zoomPoint(DeviceProfile.getInstance().getWidthScale(), DeviceProfile.getInstance().getHeightScale(),this.lockCountLoc);
		
		this.wordSize=new Size(100,100);
		this.wordSize=Zoom.zoomSize(DeviceProfile.getInstance().getWidthScale(), DeviceProfile.getInstance().getHeightScale(), this.wordSize);

		// Scaled by width only, e.g. a width scale of 1.5 gives 18. WordView's constructor reads
		// this value, so it must be set before that view is built.
		this.fontSizeTip=12*DeviceProfile.getInstance().getWidthScale();
		this.fontSizeIntro=16*DeviceProfile.getInstance().getWidthScale();
	}
	@Override
	public void convertCoordinate() {

	}
	@Override
	public void freeResource() {

	}

}
