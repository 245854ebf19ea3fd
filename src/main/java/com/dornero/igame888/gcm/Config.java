/*
 * Holds push messaging constants: the key for message text, a project id and the server address.
 */
package com.dornero.igame888.gcm;

public interface Config {

    public static final String MESSAGE_KEY = "message";

	// Google project id
	public static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";
	public static final String APP_SERVER_URL =  "http://push-server.example:7982/GCM/GCMNotification?shareRegId=1";
}
