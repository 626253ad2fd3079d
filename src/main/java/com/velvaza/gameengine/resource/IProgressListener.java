/*
 * Receives loading progress as done-of-total counts, then one completion call.
 */
package com.velvaza.gameengine.resource;

public interface IProgressListener {
	void currentProgress(int total, int current);
	void loadingOver(int total);
}
