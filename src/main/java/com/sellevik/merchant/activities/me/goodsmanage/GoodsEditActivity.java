/*
 * Screen for editing an existing goods item. It is filled from the ListData passed in under
 * KEY_BUNDLE/KEY_GOODS and is built on GoodInforshow's views and fields. The status, category,
 * description and picture pickers report back through onActivityResult, which updates the form
 * together with the intro, status and imagePath fields. Saving needs validateInput and a confirm
 * dialog. uploadAndSubmit then uploads a newly picked picture through GoodsEditThumbListener, or
 * calls submitEdit directly, which posts the form to the edit endpoint and returns the server's
 * copy with RESULT_OK.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fcuh.merchant.R;
import launcher.ActivityLauncher;
import com.sellevik.merchant.activities.InputActivity;
import com.sellevik.merchant.bean.ListData;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.EditTextWatchers;
import com.sellevik.merchant.util.ImageLoaderHelper;
import com.sellevik.merchant.util.MerchantApi;
import com.sellevik.merchant.util.PhotoPicker;
import com.sellevik.merchant.util.StringUtil;
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 商品编辑界面
 */
public class GoodsEditActivity extends GoodInforshow implements View.OnClickListener {
	/**
	 * Same object as this, used wherever this class needs a Context.
	 */
	Context context2 = this;
	/**
	 * Set only when a picked image decoded into a bitmap; uploadAndSubmit uses it to choose
	 * between uploading first and submitting at once.
	 */
	boolean pictureChosen;
	/**
	 * Full description text. The label shows a shortened copy, but submitEdit sends this full
	 * value.
	 */
	private String intro;
	private Bitmap picture;
	private Intent intent;
	private Bundle extras;
	/**
	 * Status as loaded. submitEdit compares the current status with it to decide whether a status
	 * field is sent at all.
	 */
	private int originalStatus;
	/**
	 * File path of the picked image, set back to null when the file is rejected as an image.
	 */
	String imagePath;

	// 有新图片时先上传图片，否则直接提交
	static void uploadAndSubmit(GoodsEditActivity activity) {
		try {
			// The save button is disabled while the work starts, and the finally block re-enables
			// it as soon as this method returns, whichever branch ran.
			activity.rightButton.setClickable(false);
			DialogUtil.showProgress(activity.context2, "正在上传");
			// Without a new picture, goods.thumb goes out unchanged, so an existing picture is
			// kept.
			if (activity.pictureChosen) {
				MerchantApi.uploadPicture(activity.imagePath, activity, new GoodsEditThumbListener(activity));
			} else {
				activity.submitEdit();
			}
		} catch (Exception e) {
			return;
		} finally {
			activity.rightButton.setClickable(true);
		}
	}

	/**
	 * Needs GoodsListActivity.categoryData to be loaded. position ends at the last index whose id
	 * matches the goods' category, and keeps its previous value when none match.
	 */
	private void locateCategory() {
		categories = GoodsListActivity.categoryData.data;
		for (int i = 0; i < categories.size(); i++) {
			if (goods.customCategoryId == categories.get(i).id) {
				position = i;
			}
		}
	}

	/**
	 * Copies the name, price and intro from the form into goods, then posts them. Double.valueOf
	 * throws on an empty or non-numeric price, so the price text must be a valid number by the
	 * time this runs.
	 */
	final void submitEdit() {
		goods.name = editName.getText().toString().toString();
		goods.price = Double.valueOf(editPrice.getText().toString().toString());
		goods.intro = intro;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(goods.id)));
		params.add(new BasicNameValuePair("name", goods.name));
		params.add(new BasicNameValuePair("customCategoryId", String.valueOf(goods.customCategoryId)));
		params.add(new BasicNameValuePair("price", String.valueOf(goods.price)));
		params.add(new BasicNameValuePair("thumb", goods.thumb));
		params.add(new BasicNameValuePair("intro", goods.intro));
		// The status is sent only when the user changed it.
		if (status != originalStatus) {
			int id = goods.id;
			int newStatus = status;
			params.add(new BasicNameValuePair("status", String.valueOf(newStatus)));
		}

		// Without a network no request is made, and the progress dialog opened by uploadAndSubmit
		// is closed here.
		if (!NetUtil.isOpenNetwork(context)) {
			DialogUtil.dismissProgress();
			AppHelper.showToast(this, "检查网络");
			rightButton.setClickable(true);
		} else {
			try {
				DialogUtil.showProgress(context, "正在上传");
				NetUtil.queryObject(this, "正在上传", "https://api.merchant.example/Api/Product/edit", params, ListData.class,
						new GoodsRequestCallback(this) {
							@Override
							public void onSuccess(ListData edited) {
								// The list and the detail screen take the goods back under request code 1.
								Bundle bundle = new Bundle();
								bundle.putSerializable(AppConstants.KEY_GOODS, edited);
								setResult(RESULT_OK, new Intent().putExtra(AppConstants.KEY_BUNDLE, bundle));
								finish();
							}
						});
			} catch (Exception e) {
			} finally {
				// The finally block closes the dialog and re-enables the button as soon as
				// queryObject returns.
				DialogUtil.dismissProgress();
				rightButton.setClickable(true);
			}
		}
	}

	/**
	 * Reads the goods from the intent's KEY_BUNDLE bundle and fills the name, price, description,
	 * category, status and picture from it. It then sets the header, the click listeners and the
	 * hidden cursors, and adds a length watcher of 15 on the name.
	 */
	@SuppressLint("NewApi")
	@Override
	protected final void initData() {
		intent = getIntent();
		if (intent != null) {
			intent.getIntExtra("flag", -1);
			extras = intent.getBundleExtra(AppConstants.KEY_BUNDLE);
			if (extras != null) {
				extras.getString("flag", "1");
				goods = (ListData) extras.getSerializable(AppConstants.KEY_GOODS);
				if (goods != null) {
					if (!TextUtils.isEmpty(goods.name)) {
						editName.setText(goods.name);
					}

					if (goods.price != null) {
						editPrice.setText(StringUtil.formatMoney(goods.price));
					}

					intro = goods.intro;
					if (!TextUtils.isEmpty(goods.intro)) {
						// A description of 20 or more characters shows its first 20 followed by
						// dots. For example, a 25-character intro shows characters 0 to 19 plus
						// ".....".
						if (intro.length() < 20) {
							describeText.setText(intro);
						} else {
							describeText.setText(intro.subSequence(0, 20) + ".....");
						}
					}
					String customCategory = goods.customCategory;
					if (!TextUtils.isEmpty(customCategory)) {
						typeText.setText(customCategory);
					} else {
						// An empty category name is shown as 其他, the same label onClick checks to
						// preselect the last category row.
						typeText.setText("其他");
					}
					// Both start equal, so submitEdit sends no status unless the status picker
					// changes status.
					originalStatus = goods.status;
					status = goods.status;
					if ((Integer) status != null) {
						// 0 shows 下架 and 1 shows 上架. Any other value leaves the label empty with a
						// hint, which onClick treats like 上架 when preselecting.
						if (goods.status == 0) {
							statusText.setText("下架");
						} else if (goods.status == 1) {
							statusText.setText("上架");
						} else {
							statusText.setText("");
							statusText.setHint("请选择状态");
						}
					} else {
						statusText.setText("");
						statusText.setHint("请选择状态");
					}
					// An existing thumb is loaded from its address. pictureChosen stays false, so
					// saving without a new pick resends that thumb.
					if (!TextUtils.isEmpty(goods.thumb)) {
						pictureText.setVisibility(View.GONE);
						pictureImage.setVisibility(View.VISIBLE);
						ImageLoaderHelper.displayImage(context2, pictureImage, goods.thumb, R.drawable.img_good);
						pictureImage.setScaleType(ImageView.ScaleType.FIT_XY);
					}
				}
				locateCategory();
			}
		}
		setHeaderTitle("商品编辑");
		statusLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		describeLayout.setOnClickListener(this);
		pictureLayout.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		pictureImage.setOnClickListener(this);
		editName.setOnClickListener(this);
		editPrice.setOnClickListener(this);
		hideCursors();
		EditTextWatchers.addLengthLimitWatcher(editName, 15, context2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Routes each picker result by request code. The progress dialog is shown for the whole
		// handling, and the finally block always dismisses it, even on the early return for a
		// missing data intent.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			progressDialog.show();
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					return;
				}
				switch (requestCode) {
				// Status and category results are applied by the superclass helpers.
				case 0:// 商品状态
					handleStatusResult(data);
					break;
				case 1:// 商品分类
					handleCategoryResult(data);
					break;
				case 5:// 商品图片
					if (data != null && data.getData() != null) {
						// The picked content Uri is resolved to a file path. An invalid image
						// clears imagePath; a bitmap that fails to decode leaves the previous
						// picture and pictureChosen as they were.
						imagePath = ActivityLauncher.getPath(this, data.getData());
						if (ActivityLauncher.isInvalidImage(imagePath)) {
							AppHelper.showToast(this, "上传照片格式有错，重新上长传！");
							imagePath = null;
						} else {
							picture = ActivityLauncher.decodeBitmap(imagePath);
							if (picture != null) {
								pictureText.setVisibility(View.GONE);
								pictureImage.setVisibility(View.VISIBLE);
								pictureImage.setScaleType(ImageView.ScaleType.FIT_XY);
								pictureImage.setImageBitmap(picture);
								pictureChosen = true;
							}
						}
					} else {
						AppHelper.showToast(this, "上传照片有误，重新上长传！");
					}
					break;
				case 10:// 商品描述
					intro = data.getStringExtra("dec");
					if (intro.length() > 0) {
						// The cutoff here differs from initData. More than 13 characters shows the
						// first 12 plus dots, so a 14-character intro shows 12 of them, while
						// exactly 13 is shown whole.
						if (intro.length() > 13) {
							describeText.setText(intro.substring(0, 12) + ".....");
						} else {
							describeText.setText(intro);
						}
					} else {
						if (TextUtils.isEmpty(intro)) {
							describeText.setText("");
						} else {
							describeText.setText(intro);
						}
					}

					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			return;
		} finally {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The goods is shared through GoodsListActivity.editingGoods. The preselected row comes
		// from the saved KEY_SELECTED_CATEGORY preference if it is set. Otherwise it is row
		// categories.size() (the last, 其他) when the label reads 其他, and the located position in
		// any other case.
		case R.id.rl_goods_add_type:
			hideCursors();
			GoodsListActivity.editingGoods = goods;
			String size = AppUtils.getStringPref(context2, AppConstants.KEY_SELECTED_CATEGORY, "");
			if (!TextUtils.isEmpty(size)) {
				startPickPopup(this, 1, 1, Integer.valueOf(size));
			} else {
				if (typeText.getText().toString().trim().equals("其他")) {
					startPickPopup(this, 1, 1, categories.size());
				} else if ((Integer) position != null) {
					startPickPopup(this, 1, 1, position);
				}
			}
			break;
		case R.id.rl_goods_add_picture:
		case R.id.img_goods_add_picture:
			hideCursors();
			PhotoPicker.startCropPicker(this);
			break;
		case R.id.ed_goods_add_name:
			editName.setCursorVisible(true);
			break;
		case R.id.ed_goods_add_price:
			editPrice.setCursorVisible(true);
			break;
		case R.id.rl_goods_add_status:
			hideCursors();
			// Preselects row 0 when the label is 上架 or empty, and row 1 for any other text.
			String string = statusText.getText().toString();
			if (!TextUtils.isEmpty(string)) {
				if (string.equals("上架")) {
					startPickPopup(this, 0, 0, 0);
				} else {
					startPickPopup(this, 0, 0, 1);
				}
			} else {
				startPickPopup(this, 0, 0, 0);
			}
			break;
		case R.id.rl_goods_add_decrible:
			hideCursors();
			// The description editor receives the full intro and answers under request code 10.
			Intent local_intent = new Intent(this, InputActivity.class);
			local_intent.putExtra("dec", intro);
			local_intent.putExtra("tag", 1);
			startActivityForResult(local_intent, 10);
			break;
		case R.id.bt_base_header_retrurn:
			hideCursors();
			this.finish();
			break;
		case R.id.bt_base_header_ritht_addgoods:
			hideCursors();
			// With no stored thumb and an INVISIBLE picture view, saving stops with a toast.
			// Otherwise validateInput must pass before the confirm dialog opens.
			if (TextUtils.isEmpty(goods.thumb) && pictureImage.getVisibility() == View.INVISIBLE) {
				AppHelper.showToast(this, "上传图片");
				return;
			}
			if (validateInput()) {
				ConfirmDialog.showConfirmDialog(context2, "编辑产品", "确定修改产品吗？",
						new GoodsEditDialogListener(this));
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
