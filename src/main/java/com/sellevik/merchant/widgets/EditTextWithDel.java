/*
 * Swaps the right compound drawable between the delete icon and nothing whenever focus or text
 * changes. It clears the text when a touch ends over that icon, and passes every text change to
 * one listener shared by all instances.
 */
package com.sellevik.merchant.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.fcuh.merchant.R;

/**
 * An EditText with a clear button at its right end, shown while it has focus and text.
 */
public class EditTextWithDel extends EditText implements TextWatcher {

	/** Told of every change of any EditTextWithDel's text. */
	private static EditableListener listener;

	private Drawable deleteIcon;

	public EditTextWithDel(Context context) {
		super(context);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		deleteIcon = getResources().getDrawable(R.drawable.ic_delete);
		// Bounds are set once because setCompoundDrawables draws with the drawable's own bounds.
		deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
		addTextChangedListener(this);
		updateDeleteIcon();
	}

	private void updateDeleteIcon() {
		Drawable icon = isFocused() && length() > 0 ? deleteIcon : null;
		Drawable[] drawables = getCompoundDrawables();
		// Left, top and bottom drawables from the layout are kept; only the right slot changes.
		setCompoundDrawables(drawables[0], drawables[1], icon, drawables[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateDeleteIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acts on release over the icon's strip. Example: width 600, right padding 20 and an icon
		// 40 pixels wide clear the text for x above 540.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getPaddingRight() - deleteIcon.getIntrinsicWidth()) {
			// This fires afterTextChanged, which hides the icon and notifies the listener.
			setText("");
		}
		// The event still goes to EditText, so focus and cursor handling continue.
		return super.onTouchEvent(event);
	}

	public static void setListner(EditableListener editableListener) {
		listener = editableListener;
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateDeleteIcon();
		if (listener != null) {
			listener.onEditableChanged(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
