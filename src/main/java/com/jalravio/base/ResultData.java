/*
 * Adds two typed lists, body and results, to the inherited count and error flag; the accessors
 * just read and replace the list references.
 */
package com.jalravio.base;

import java.util.List;

public class ResultData<T> extends BaseBean{
	public List<T> body;
	public List<T> results;
	public List<T> getBody() {
		return body;
	}
	public List<T> getResults() {
		return results;
	}
	public void setBody(List<T> body) {
		this.body = body;
	}
	public void setResults(List<T> results) {
		this.results = results;
	}
	
	
}
