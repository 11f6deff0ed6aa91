/*
 * Package-private holder carrying a single TextView reference, with no behavior.
 */
package com.sellevik.merchant.adapter;

import android.widget.TextView;

final class TextViewHolder {
    TextView text;
}
