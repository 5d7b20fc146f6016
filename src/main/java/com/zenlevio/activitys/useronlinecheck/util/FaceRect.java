/*
 * Holds one detected face: its bounding box, optional landmark points and a confidence score.
 */
package com.zenlevio.activitys.useronlinecheck.util;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceRect {
	/*人脸坐标：以图片高度点为y轴，宽度为x轴。即坐标原点在左上角。*/
	/*人脸边框**/
	public Rect bound ;
	public Rect raw_bound ;
	/*关键点坐标**/
	public Point point[];
	public Point raw_point[];

	/*可信度分数*/
	public float score;

	/**
	 * Only the rectangles are created here; the point arrays stay null until they are set.
	 */
	public FaceRect(){
		bound = new Rect();
		raw_bound = new Rect();
	}

	public String toString() {
		return bound.toString();
	}
}
