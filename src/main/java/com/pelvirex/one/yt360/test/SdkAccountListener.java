/*
 * Callback contract for login results: either the reply string or an integer error code.
 */
package com.pelvirex.one.yt360.test;

public interface SdkAccountListener {

    public void onGotAuthorizationCode(String data);
	
	public void onGotError(int errorCode);
}
