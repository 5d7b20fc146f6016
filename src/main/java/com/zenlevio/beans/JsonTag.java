/*
 * Reply holding a list of tags, each an ID and TEXT; TagBean is Serializable.
 */
package com.zenlevio.beans;

import java.io.Serializable;
import java.util.List;

public class JsonTag
{
	public boolean result = false;
	public String msg;
	public int code = 0;
	
	public List<TagBean> data = null;
	
	public static class TagBean implements Serializable
	{
		public String ID;
		public String TEXT;
	}
}
