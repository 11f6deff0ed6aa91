/*
 * Shows a bare activity: onCreate only calls the superclass and sets no layout.
 */
package com.sellevik.merchant.activities;

import android.app.Activity;
import android.os.Bundle;

public class MessageActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
