/*
 * Receives the stored upload path after an upload response is parsed.
 */
package com.sellevik.merchant.util;

public interface UploadCallback {

	void onUploaded(String path);
	
}
