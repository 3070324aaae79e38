/*
 * Holds a count and an error flag, inherited by ResultData.
 */
package com.jalravio.base;

public class BaseBean {
	public int count;
	public boolean error;
}
