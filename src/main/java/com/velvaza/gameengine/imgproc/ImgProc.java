/*
 * Static bitmap helpers: load an image resource, draw one cell of a sprite sheet, rescale, and cut
 * a bitmap into pieces. Pieces come either from a row-major grid of equal frames or from
 * rectangles, where a flag chooses between corner coordinates and origin plus size.
 */
package com.velvaza.gameengine.imgproc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class ImgProc {
	
	// take bitmap form pictures
		public static final Bitmap CreateImage(Context context,int bitAdress) {
			return BitmapFactory.decodeResource(context.getResources(),
					bitAdress);
		}
		
		// draw Image
		public static final void cutImage(Canvas canvas,Paint paint, Bitmap imgBit
				, int x, int y,int w, int h, int line, int row) {
			// Draws cell (line, row) of a sheet of w×h cells with its corner at (x,y). The clip
			// keeps only that w×h area, and the sheet is shifted by line*w and row*h. For w=32 and
			// line=2 the sheet starts at x-64, so its columns 64..95 fill the clip. restore drops
			// the clip again.
			canvas.save();
			canvas.clipRect(x, y, x + w, h + y);
			canvas.drawBitmap(imgBit, x - line * w, y - row * h, paint);
			canvas.restore();
		}
		
		public static Bitmap zoomImage(Bitmap image, int newWidth, int newHeight) { 
			// 获得图片的宽,高
			int width = image.getWidth(); int height = image.getHeight(); 
			// 计算缩放比例
			Matrix matrix = new Matrix(); 
			// Factors are target over source per axis, e.g. 100×50 scaled to 200×25 gives 2.0 and
			// 0.5.
			float scaleWidth = ((float) newWidth) / width; 
			float scaleHeight = ((float) newHeight) / height; 
			// 取得想要缩放的matrix参数 
			matrix.postScale(scaleWidth, scaleHeight); 
			// 得到新的图片 
			return Bitmap.createBitmap(image, 0, 0, width, height, matrix, true); 
		}
		
		public static Bitmap[] SplitImage(Bitmap image,int frameWidth,int frameHeight){
			// Only whole frames count: a 100-pixel width with 32-pixel frames gives 3 columns, and
			// the last 4 pixels are dropped.
			int hCount = image.getWidth()/frameWidth;
			int vCount = image.getHeight()/frameHeight;
			
			Bitmap[] arrayImage = new Bitmap[hCount*vCount];
			
			for (int i=0; i<vCount; i++) {
				for (int j=0; j<hCount; j++){
					arrayImage[i*hCount+j] = Bitmap.createBitmap(
							image, j*frameWidth, i*frameHeight, frameWidth, frameHeight);
				}
			}
			
			return arrayImage;
		}
		
		public static Bitmap[] SplitImage(Bitmap image,int frameWidth,int frameHeight, int[] noSplit){
			int hCount = image.getWidth()/frameWidth;
			int vCount = image.getHeight()/frameHeight;
			int noSplitCount = noSplit.length;
			int index;
			int noSplitCurCount = 0;
			boolean isSplit;
			
			// The result has one slot fewer per entry of noSplit, whose values are grid indices;
			// later frames move down to fill the gaps.
			Bitmap[] arrayImage = new Bitmap[hCount*vCount-noSplitCount];
			
			for (int i=0; i<vCount; i++) {
				for (int j=0; j<hCount; j++){
					index = i*hCount+j;
					isSplit = false;
					
					for (int k=0; k<noSplitCount; k++) {
						if (noSplit[k] == index) {
							noSplitCurCount++;
							isSplit = true;
							break;
						}
					}
					
					if (!isSplit) {
						// noSplitCurCount counts the skips so far: with 6 cells and noSplit {1},
						// cell 2 goes to slot 1 and cell 5 to slot 4.
						arrayImage[index-noSplitCurCount] = Bitmap.createBitmap(
								image, j*frameWidth, i*frameHeight, frameWidth, frameHeight);
					}
				}
			}
			return arrayImage;
		}
		
		/**
		 * If isPosition is true then the int[4] int array is:{left,top,right,bottom} Position
		 */
		public static Bitmap SplitImage(Bitmap image,int[] rect, boolean isPosition){
			Bitmap splitImage;
			
			// With isPosition the array is {left, top, right, bottom} and the size is derived, so
			// {10,20,50,60} gives a 40×40 piece at (10,20). Otherwise it is {x, y, width, height}
			// and is passed as is.
			if (isPosition) {
				splitImage = Bitmap.createBitmap(image, 
						rect[0], rect[1], rect[2]-rect[0], rect[3]-rect[1]);
			} else {
				splitImage = Bitmap.createBitmap(image, rect[0],rect[1],rect[2],rect[3]);
			}
			
			return splitImage;
		}
		
		public static Bitmap SplitImage(Bitmap image,Rect rect, boolean isPosition){
			Bitmap splitImage;
			
			if (isPosition) {
				splitImage = Bitmap.createBitmap(image, 
						rect.left, rect.top, rect.right-rect.left, rect.bottom-rect.top);
			} else {
				// Without isPosition, Rect.right and Rect.bottom are read as width and height, not
				// as edges.
				splitImage = Bitmap.createBitmap(image, rect.left,rect.top,rect.right,rect.bottom);
			}
			
			return splitImage;
		}
		
		public static Bitmap[] SplitImage(Bitmap image,int[][] aryRect, boolean isPosition){

			Bitmap[] arrayImage = new Bitmap[aryRect.length];
			
			for (int i=0; i<aryRect.length; i++) {
				if (isPosition) {
					arrayImage[i] = Bitmap.createBitmap(image, aryRect[i][0], 
							aryRect[i][1], aryRect[i][2]-aryRect[i][0], aryRect[i][3]-aryRect[i][1]);
				} else {
					arrayImage[i] = Bitmap.createBitmap(image, aryRect[i][0],aryRect[i][1],
							aryRect[i][2],aryRect[i][3]);
				}
			}
			
			return arrayImage;
		}
		
		public static Bitmap[] SplitImage(Bitmap image,Rect[] aryRect, boolean isPosition) {

			Bitmap[] arrayImage = new Bitmap[aryRect.length];
			
			for (int i=0; i<aryRect.length; i++) {
				if (isPosition) {
					arrayImage[i] = Bitmap.createBitmap(image, aryRect[i].left, aryRect[i].top,
							 aryRect[i].right-aryRect[i].left, aryRect[i].bottom-aryRect[i].top);
				} else {
					arrayImage[i] = Bitmap.createBitmap(image, aryRect[i].left,aryRect[i].top,
							aryRect[i].right,aryRect[i].bottom);
				}
			}
			
			return arrayImage;
		}
}
