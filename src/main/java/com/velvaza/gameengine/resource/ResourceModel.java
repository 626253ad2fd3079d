/*
 * Collects resources and loads them in registration order on a background thread, passing progress
 * back through a Handler so the listener runs on the Handler's thread. Each resource goes through
 * coordinate conversion, then static data, then its own resources. After that, a progress message
 * carries the count done. A final completion message is sent after the loop, including when a
 * sleep is interrupted.
 */
package com.velvaza.gameengine.resource;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class ResourceModel implements ISbujectResource,Runnable {
	
	private List<AbstractResource> mListResource = new ArrayList<AbstractResource>();
	private IProgressListener mProgressListener;
	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the model, and
	 * that thread needs a Looper. what 0 means progress and what 1 means completion, read with the
	 * Bundle keys set in run.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg){
			
			switch(msg.what){
			case 0:
				if (mProgressListener!=null) {
					Bundle b = msg.getData();
					mProgressListener.currentProgress(b.getInt("TotalProgress"), 
							b.getInt("CurrentProgress"));
				}
				break;
			case 1:
				if (mProgressListener!=null) {
					Bundle b = msg.getData();
					mProgressListener.loadingOver(b.getInt("TotalProgress"));
				}
				break;
			}
		}
	};
	/**
	 * A Thread can be started only once, so loadResource can run once per model; a second call
	 * throws IllegalThreadStateException.
	 */
	private Thread mThread = new Thread(this);
	
	@Override
	public void registerObject(AbstractResource abstractRes) {
		mListResource.add(abstractRes);
	}

	@Override
	public void unregisterObject(AbstractResource abstractRes) {
		int index = mListResource.indexOf(abstractRes);
		if (index!=-1) {
			mListResource.remove(index);
		}
	}
	
	public int getRegisterSize(){
		return mListResource.size();
	}

	@Override
	public void loadResource() {
		mThread.start();
	}

	@Override
	public void freeResource() {
		for (AbstractResource abstractRes:mListResource) {
			abstractRes.freeResource();
		}
	}

	public void setProgressListener(IProgressListener iProgressListener) {
		mProgressListener = iProgressListener;
	}
	
	@Override
	public void run() {
		// total is read once, so resources registered after loading starts are neither loaded nor
		// counted.
		int total = mListResource.size();
		for (int i=0;i<total;i++) {
			try {
				AbstractResource abstractRes = mListResource.get(i);
				
				abstractRes.convertCoordinate();
				Thread.sleep(50);
				
				abstractRes.loadStaticDatas();
				Thread.sleep(50);
				
				abstractRes.loadResource();
				Thread.sleep(50);
				
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putInt("CurrentProgress", i+1);
				b.putInt("TotalProgress", total);
				msg.setData(b);
				msg.what=0;
				mHandler.sendMessage(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
		}
		
		// loading finished (or interrupted): notify the listener
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putInt("TotalProgress", total);
		msg.setData(b);
		msg.what=1;
		mHandler.sendMessage(msg);
	}
}
