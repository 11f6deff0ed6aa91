/*
 * Row view with a left and a right label, filled from two custom XML attributes when inflated; the
 * right label can be changed later through setRightText.
 */
package com.sellevik.merchant.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;

public class ContextTextView extends RelativeLayout {
	
	private boolean is_botom_line = false;
	private String item_left_text = "item_left_text";
	private String item_right_text = "item_right_text";
	private String namespace = "http://schemas.android.com/apk/res/com.sellevik.merchant";
	private TextView tvLeftText;
	private TextView tvRightText;
	private @SuppressWarnings("unused")View view;
	
	public ContextTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context,attrs);
	}
	
	private void initView(Context context,AttributeSet attrs){
		View.inflate(context, R.layout.content_text, this);
		tvLeftText = (TextView) findViewById(R.id.tv_content_text_left);
		tvRightText = (TextView) findViewById(R.id.tv_content_text_right);
		
		// getAttributeValue returns the raw attribute string, so a resource reference stays
		// literal text and a missing attribute yields null; attrs must not be null, which holds
		// when the view comes from XML.
		String leftText = attrs.getAttributeValue(namespace, item_left_text);
		String rightText = attrs.getAttributeValue(namespace, item_right_text);
		tvLeftText.setText(leftText);
		tvRightText.setText(rightText);
	}
	
	public void setRightText(String text){
		tvRightText.setText(text);
	}
	
	
}
