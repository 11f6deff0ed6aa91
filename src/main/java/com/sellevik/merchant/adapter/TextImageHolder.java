/*
 * Package-private holder bundling one ImageView and one TextView reference.
 */
package com.sellevik.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TextImageHolder {

    ImageView icon;

    TextView label;
}
