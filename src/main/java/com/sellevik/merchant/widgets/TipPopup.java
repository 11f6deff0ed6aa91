/*
 * Wraps a focusable, full-width PopupWindow that shows the tip_view layout below an anchor view,
 * with a message text and a close button that dismisses it. A null context leaves popup and
 * tipText null, and every method that uses them checks for null, so those calls then do nothing.
 */
package com.sellevik.merchant.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fcuh.merchant.R;

public final class TipPopup implements View.OnClickListener {

	PopupWindow popup;

	RefreshCallback listener;

	private TextView tipText;

	public TipPopup(Context context) {
		if (context != null) {
			View parentView = LayoutInflater.from(context).inflate(
					R.layout.tip_view, null, false);
			this.popup = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popup.setOutsideTouchable(false);
			// Touches on the content are handled by a TipTouchListener that is given this popup.
			parentView.setOnTouchListener(new TipTouchListener(this));
			parentView.findViewById(R.id.btn_close).setOnClickListener(this);
			tipText = (TextView) parentView.findViewById(R.id.text_tip_msg);
		}
	}

	public void dismiss() {
		if (this.popup != null && this.popup.isShowing()) {
			this.popup.dismiss();
		}
	}

	public void showBelow(View anchor) {
		// A request to show a popup that is already visible is ignored.
		if (this.popup != null && !this.popup.isShowing()) {
			this.popup.showAsDropDown(anchor, 0, 0);
		}
	}

	public void setListener(RefreshCallback listener) {
		this.listener = listener;
	}

	public void setTipMessage(String tipMsg) {
		if (tipText != null) {
			tipText.setText(tipMsg);
		}
	}

	public boolean isShowing() {
		return popup != null && popup.isShowing();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_close:
			dismiss();
			break;
		default:
			break;
		}
	}

}
