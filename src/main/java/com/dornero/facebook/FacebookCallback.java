/*
 * Reports a Facebook request's result: a model on success, nothing on failure.
 */
package com.dornero.facebook;

public interface FacebookCallback {
	public void onSucceed(FacebookModel model);

	public void onFailed();
}
