package com.sellevik.merchant.adapter;

import android.widget.TextView;

/**
 * Caches hint, value and label views.
 */
final class StatusViewHolder {
	TextView hint;
	TextView value;
	TextView label;
}
