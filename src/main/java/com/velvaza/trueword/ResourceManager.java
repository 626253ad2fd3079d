/*
 * Gathers the app's singleton resource objects into one ResourceModel so they can be loaded and
 * freed together. The constructor gives each singleton the context before registering it.
 * setProgressListener, getLoadingSize, startLoad and freeResource each pass straight through to
 * that model.
 */
package com.velvaza.trueword;

import android.content.Context;

import com.velvaza.gameengine.resource.IProgressListener;
import com.velvaza.gameengine.resource.ResourceModel;
import com.velvaza.trueword.game.bridge.BridgeResource;
import com.velvaza.trueword.game.hexie.HeXieRes;
import com.velvaza.trueword.game.wordview.WordViewResource;
import com.velvaza.trueword.game.yangtuo.YangTuoRes;
import com.velvaza.trueword.unlock.UnLockResource;

public class ResourceManager {
	
	private ResourceModel resourceModel = null;
	
	public ResourceManager(Context context){
		resourceModel = new ResourceModel();
		
		// The context is set before registration because loadResource implementations, such as
		// AppResource's, read mContext.
		SysResource.getInstance().setContext(context);
		resourceModel.registerObject(SysResource.getInstance());
		AppResource.getInstance().setContext(context);
		resourceModel.registerObject(AppResource.getInstance());
		
		BridgeResource.getInstance().setContext(context);
		resourceModel.registerObject(BridgeResource.getInstance());
		HeXieRes.getInstance().setContext(context);
		resourceModel.registerObject(HeXieRes.getInstance());
		WordViewResource.getInstance().setContext(context);
		resourceModel.registerObject(WordViewResource.getInstance());
		YangTuoRes.getInstance().setContext(context);
		resourceModel.registerObject(YangTuoRes.getInstance());
		UnLockResource.getInstance().setContext(context);
		resourceModel.registerObject(UnLockResource.getInstance());
	}
	
	public void setProgressListener(IProgressListener iProgressListener){
		resourceModel.setProgressListener(iProgressListener);
	}
	
	/**
	 * Reports the model's registration count; the constructor registers seven objects.
	 */
	public int getLoadingSize(){
		return resourceModel.getRegisterSize();
	}
	
	public void startLoad(){
		resourceModel.loadResource();
	}
	
	public void freeResource(){
		resourceModel.freeResource();
	}
}
