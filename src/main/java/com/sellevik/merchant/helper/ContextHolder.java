/*
 * Stores the context given at construction, or null for the empty constructor.
 */
package com.sellevik.merchant.helper;

import android.content.Context;

/**
 * Keeps a context for the goods screens; the no-argument form holds none.
 */
public final class ContextHolder {

	private Context context;

	public ContextHolder() {
	}

	public ContextHolder(Context context) {
		this.context = context;
	}
}
