/*
 * Callback contract reporting a rotation from one angle to another over a time.
 */
package com.zenlevio.ui.imagebrowse;

interface OnRotateListener {
	void onRotate(float fromdegree,float todegree,float time);
}
