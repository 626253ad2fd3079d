/*
 * Holds a width and a height as two public, mutable int fields.
 */
package com.velvaza.gameengine.type;

public class Size {
	public int width;
	public int height;
	
	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
