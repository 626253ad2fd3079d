package com.velvaza.gameengine.resource;

/**
 * The subject that holds the registered resources and loads or frees them together.
 */
public interface ISbujectResource {
	void registerObject(AbstractResource abstractRes);
	void unregisterObject(AbstractResource abstractRes);
	void loadResource();
	void freeResource();
}
