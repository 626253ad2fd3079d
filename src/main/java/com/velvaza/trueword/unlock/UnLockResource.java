/*
 * Provides the unlock screen's lightbox layout geometry as a lazily created singleton:
 * loadStaticDatas builds each point, size and rectangle from fixed base numbers and passes it
 * through Zoom with the DeviceProfile width and height scales. The public fields stay null until
 * loadStaticDatas runs, so callers must call it before reading them. loadResource, freeResource
 * and convertCoordinate do nothing.
 */
package com.velvaza.trueword.unlock;

import android.graphics.Point;
import android.graphics.Rect;

import com.velvaza.gameengine.resource.AbstractResource;
import com.velvaza.gameengine.type.Size;
import com.velvaza.gameengine.util.Zoom;
import com.velvaza.gameflow.model.DeviceProfile;

public class UnLockResource extends AbstractResource{
    private static UnLockResource mInstance = null;
    
    //lightbox
    public Point mLBBmpLoc;
    public Size mLBBmpSize;
    public Rect mTextRect;
    public Point mWordLoc;
    public Point mWordBgLoc;
    /**
     * Two button rectangles; index 0 holds the left one and index 1 the right one, in base units
     * until loadStaticDatas scales them.
     */
    public Rect[] mLBBtRect = new Rect[2];

    
    private UnLockResource(){}
    
    /**
     * Synchronized so that two threads making the first call at once cannot each create an
     * instance.
     */
    public static synchronized UnLockResource getInstance(){
        if(mInstance ==null)
                mInstance = new UnLockResource();
        return mInstance;
    }
    
    @Override
    public void loadResource(){

    }
    
    @Override
    public void loadStaticDatas() {

        //lightbox
        mLBBmpLoc = new Point(0,0);
        // Each value is built in base units and then replaced by the Zoom result, which takes the
        // device's width and height scales.
        mLBBmpLoc = Zoom.zoomPoint(DeviceProfile.getInstance().getWidthScale(), DeviceProfile.getInstance().getHeightScale(), mLBBmpLoc);
        
        mLBBmpSize = new Size(320, 161);
        mLBBmpSize = Zoom.zoomSize(DeviceProfile.getInstance().getWidthScale(), DeviceProfile.getInstance().getHeightScale(), mLBBmpSize);
        
        mTextRect = new Rect(50,318,220,405);
        mTextRect = Zoom.zoomRect(DeviceProfile.getInstance().getWidthScale(), DeviceProfile.getInstance().getHeightScale(), mTextRect);
        
        mWordLoc = new Point(108, 120);
        mWordLoc = Zoom.zoomPoint(DeviceProfile.getInstance().getWidthScale(), DeviceProfile.getInstance().getHeightScale(), mWordLoc);

        mWordBgLoc = new Point(84, 116); 
        mWordBgLoc = Zoom.zoomPoint(DeviceProfile.getInstance().getWidthScale(), DeviceProfile.getInstance().getHeightScale(), mWordBgLoc);
        
        mLBBtRect[0] = new Rect(27,44,84,102);
        mLBBtRect[1] = new Rect(234,44,291,102); 
        // The whole array is replaced by Zoom's result, so both entries must be filled before this
        // call.
        mLBBtRect = Zoom.zoomRectArray(DeviceProfile.getInstance().getWidthScale(), DeviceProfile.getInstance().getHeightScale(), mLBBtRect);
    }

    @Override
    public void freeResource() {
        
    }

    @Override
    public void convertCoordinate() {
        
    }

    

}
