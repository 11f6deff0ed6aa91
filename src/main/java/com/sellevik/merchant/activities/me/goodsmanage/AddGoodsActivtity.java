/*
 * Form screen for adding one goods item. Name and price are typed in, while the description,
 * category, status and picture come from other activities and return to onActivityResult, routed
 * by the request codes flagDescrible, flag, flagStatus and flagPictur. Each choice is written both
 * to its on-screen label and to the goods object, with status and the full description also kept
 * in the status and intro fields. The submit button checks the labels and inputs, fills goods and
 * opens a confirm dialog that is handed this activity. uploadGoods and submitGoods then send the
 * picture and the fields. Opening the category picker also writes the current entries into the
 * static GoodsListActivity.editingGoods.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.InputActivity;
import com.sellevik.merchant.activities.PickPopupWindow;
import com.sellevik.merchant.base.BaseActivity;
import com.sellevik.merchant.bean.CustomCatergoryBean;
import com.sellevik.merchant.bean.ListData;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.helper.ContextHolder;
import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.EditTextWatchers;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.MerchantApi;
import com.sellevik.merchant.util.PhotoPicker;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.EditTextWithDel;
import com.sellevik.merchant.widgets.dialog.ConfirmDialog;
import com.google.gson.Gson;

import launcher.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AddGoodsActivtity extends BaseActivity implements
		android.view.View.OnClickListener {
	@SuppressLint("CutPasteId")
	@Override
	protected final void initViews() {
		// ADJUST_PAN pans the window so the focused input stays visible above the soft keyboard,
		// rather than resizing the layout.
		getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_goods_add);
		// initData assigns a fresh ListData to goods again, so this object is replaced before any
		// user choice is stored.
		goods = new ListData();
		// Starts false, so the submit button asks for a picture until a readable one has been
		// picked.
		hasPicture = false;
		nameInput = (EditTextWithDel) findViewById(R.id.ed_goods_add_name);
		priceInput = (EditTextWithDel) findViewById(R.id.ed_goods_add_price);
		describeText = (TextView) findViewById(R.id.tv_goods_add_decrible);
		pictureHint = (TextView) findViewById(R.id.tv_goods_add_picture);
		statusText = (TextView) findViewById(R.id.tv_goods_add_status);
		typeText = (TextView) findViewById(R.id.tv_goods_add_type);
		pictureImage = (ImageView) findViewById(R.id.img_goods_add_picture);
		statusLayout = (RelativeLayout) findViewById(R.id.rl_goods_add_status);
		typeLayout = (RelativeLayout) findViewById(R.id.rl_goods_add_type);
		pictureLayout = (RelativeLayout) findViewById(R.id.rl_goods_add_picture);
		describeLayout = (RelativeLayout) findViewById(R.id.rl_goods_add_decrible);
		new ArrayList<CustomCatergoryBean.Data>();
		new ArrayList<CustomCatergoryBean.Data>();
		EditTextWatchers.addTwoDecimalWatcher(priceInput);
		submitButton = (TextView) addRightAddGoodsButton();
		submitButton.setText("确定");
	}

	/**
	 * Refilled from GoodsListActivity.categoryData on every category result, and indexed by
	 * position.
	 */
	private List<CustomCatergoryBean.Data> categories;

	@Override
	protected final void initData() {
		new ContextHolder();

		// Every clickable view, including the header return button from BaseActivity, goes to
		// onClick, which dispatches on the view id.
		statusLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		describeLayout.setOnClickListener(this);
		pictureLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		pictureImage.setOnClickListener(this);
		nameInput.setOnClickListener(this);
		priceInput.setOnClickListener(this);

		// Cursors stay hidden until a text field is tapped. onClick shows the tapped field's
		// cursor and calls hideCursors before every other action.
		hideCursors();
		// The name field's length watcher is given the limit 15.
		EditTextWatchers.addLengthLimitWatcher(nameInput, 15, context);
		goods = new ListData();
		setHeaderTitle("添加商品");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one that returns no Intent, leaves the form unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}

		switch (requestCode) {
		// Picture pick: an unreadable format clears picturePath and hasPicture, shows the hint
		// again and returns; hasPicture turns true even if loadBitmap yields null.
		case flagPictur:
			try {
				if (data != null && data.getData() != null) {
					Uri picuri = data.getData();
					picturePath = ActivityLauncher.getPathFromUri(context,
							picuri);
					if (ActivityLauncher.isInvalidFormat(picturePath)) {
						AppHelper.showToast(AddGoodsActivtity.this,
								"上传照片格式有错，重新上长传！");
						picturePath = null;
						hasPicture = false;
						pictureImage.setVisibility(View.GONE);
						pictureHint.setVisibility(View.VISIBLE);
						return;
					}

					pictureBitmap = ActivityLauncher.loadBitmap(picturePath);
					hasPicture = true;
					if (pictureBitmap != null) {
						pictureHint.setVisibility(View.GONE);
						pictureImage.setVisibility(View.VISIBLE);
						pictureImage.setScaleType(ImageView.ScaleType.FIT_XY);
						pictureImage.setImageBitmap(pictureBitmap);
					}
				} else {
					AppHelper.showToast(AddGoodsActivtity.this,
							"上传照片有误，重新上长传！");
					return;
				}
			} catch (final Exception e) {
			}
			break;
		case flag:
			try {
				// If categoryData is null, or position is -1 (so it passes the size check but get
				// throws), the exception is caught and the category stays unchanged.
				categories = GoodsListActivity.categoryData.data;
				position = data.getIntExtra("position", -1);
				int size = data.getIntExtra("size", -1);
				// Any position at or past the list end selects 其他 with id 0. For example, with 3
				// categories, position 3 gives 其他.
				if (position < categories.size()) {
					goods.customCategoryId = categories.get(position).id;
					goods.customCategory = categories.get(position).name;
					typeText.setText(categories.get(position).name);
				} else {
					goods.customCategoryId = 0;
					goods.customCategory = "其他";
					typeText.setText("其他");
				}
			} catch (final Exception e) {
			}
			break;
		case flagStatus:
			try {
				// Position 0 means 上架 with status 1, and position 1 means 下架 with status 0. Any
				// other value leaves the label, the field and goods unchanged.
				position = data.getIntExtra("position", -1);
				if (position == 0) {
					statusText.setText("上架");
					status = 1;
					goods.setStatus(1);
				} else if (position == 1) {
					goods.setStatus(0);
					status = 0;
					statusText.setText("下架");
				}
			} catch (final Exception e) {
			}

			break;
		case flagDescrible:
			try {
				// intro keeps the full text, and the label may show a shortened copy. A missing
				// "dec" extra leaves intro null, so length() throws and the catch leaves the form
				// as it was.
				intro = data.getStringExtra("dec");
				if (intro.length() > 0) {

					// A 13-character text is shown whole. A 14-character text shows its first 12
					// characters followed by ".....".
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
			} catch (final Exception e) {
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Static submitGoods sends draft.id as the id whose status it changes.
	 */
	ListData draft = new ListData();
	private String nameValue;
	private String priceValue;
	private String describeValue;
	private String typeValue;
	private String statusValue;
	/**
	 * Full description text. Submission and InputActivity use this rather than describeText, whose
	 * label may be truncated.
	 */
	private String intro = "";

	/**
	 * Takes a trimmed snapshot of all five fields. Type and status are labels set only by the
	 * pickers, so an empty label means no choice has been made yet.
	 */
	private void readInputs() {
		nameValue = nameInput.getText().toString().trim();
		priceValue = priceInput.getText().toString().trim();
		describeValue = describeText.getText().toString().trim();
		typeValue = typeText.getText().toString().trim();
		statusValue = statusText.getText().toString().trim();
	}

	private void hideCursors() {
		nameInput.setCursorVisible(false);
		priceInput.setCursorVisible(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// Tells the picker the current selection: -1 for none, 0 for 上架, 1 for 下架, matching how
		// the flagStatus result is read back.
		case R.id.rl_goods_add_status:
			hideCursors();
			String statusString = statusText.getText().toString();
			if (TextUtils.isEmpty(statusString)) {
				startPickPopup(this, flagStatus, 0, -1);
			} else if (statusString.equals("上架")) {
				startPickPopup(this, flagStatus, 0, 0);
			} else {
				startPickPopup(this, flagStatus, 0, 1);
			}
			break;
		case R.id.rl_goods_add_type:
			hideCursors();
			readInputs();
			// Only non-empty values are copied into the shared editingGoods, so a blank field
			// never overwrites what it already holds.
			if (!TextUtils.isEmpty(nameValue)) {
				GoodsListActivity.editingGoods.setName(nameValue);
			}
			if (!TextUtils.isEmpty(priceValue)) {
				GoodsListActivity.editingGoods
						.setPrice(Double.valueOf(priceValue));
			}
			if (!TextUtils.isEmpty(describeValue)) {
				// Copies intro, not describeValue, because the label may hold the text cut at 12
				// characters.
				GoodsListActivity.editingGoods.setIntro(intro);
			}
			if (!TextUtils.isEmpty(picturePath)) {
				GoodsListActivity.editingGoods.setThumb(picturePath);
			}
			if ((statusText.getText().toString().trim()).equals("下架")) {
				GoodsListActivity.editingGoods.setStatus(0);
			} else if ((statusText.getText().toString().trim()).equals("上架")) {
				GoodsListActivity.editingGoods.setStatus(1);
			}
			String categoryIndex = AppUtils.getStringPref(context,
					AppConstants.categoryKey, "");
			// A stored category index opens the picker with index 1 at that stored position.
			// Without one, it opens with index 0 at the last picked position, which is -1 before
			// any pick.
			if (!TextUtils.isEmpty(categoryIndex)) {
				startPickPopup(this, flag, 1,
						Integer.valueOf(categoryIndex).intValue());
			} else {
				startPickPopup(this, flag, 0, position);
			}
			break;
		case R.id.rl_goods_add_picture:
		case R.id.img_goods_add_picture:
			hideCursors();
			PhotoPicker.startCropPicker(this);
			break;
		case R.id.rl_goods_add_decrible:
			hideCursors();
			// InputActivity gets the current full description under "dec" with tag 0, and its
			// reply is read from "dec" in the flagDescrible case.
			Intent in = new Intent(AddGoodsActivtity.this, InputActivity.class);
			in.putExtra("dec", intro);
			in.putExtra("tag", 0);
			startActivityForResult(in, flagDescrible);
			break;
		case R.id.ed_goods_add_name:
			nameInput.setCursorVisible(true);
			break;
		case R.id.ed_goods_add_price:
			priceInput.setCursorVisible(true);
			break;
		case R.id.bt_base_header_ritht_addgoods:
			hideCursors();
			// A picture is required only while hasPicture is false and the hint is still visible.
			// An unreadable pick resets both of these.
			if (!hasPicture && pictureHint.getVisibility() == View.VISIBLE) {
				AppHelper.showToast(AddGoodsActivtity.this, "上传菜的照片");
				return;
			}
			readInputs();
			boolean validateResult = true;
			// Checks stop at the first empty field, so only one toast is shown. With both name and
			// price empty, only the name message appears.
			if (TextUtils.isEmpty(nameValue)) {
				AppHelper.showToast(AddGoodsActivtity.this, "菜名不能为空");
				validateResult = false;
			} else if (TextUtils.isEmpty(priceValue)) {
				AppHelper.showToast(AddGoodsActivtity.this, "价格为空");
				validateResult = false;
			} else if (TextUtils.isEmpty(describeValue)) {
				AppHelper.showToast(AddGoodsActivtity.this, "菜的描述不能为空");
				validateResult = false;
			} else if (TextUtils.isEmpty(typeValue)) {
				AppHelper.showToast(AddGoodsActivtity.this, "选择分类");
				validateResult = false;
			} else if (TextUtils.isEmpty(statusValue)) {
				AppHelper.showToast(AddGoodsActivtity.this, "选择状态");
				validateResult = false;
			}
			
			if (validateResult) {
			    // The category id and name were already placed on goods by the category result.
			    // Here goods receives the name, the parsed price, the full intro and the picked
			    // status.
			    goods.name = nameValue;
			    goods.price = Double.valueOf(priceValue);
	            goods.intro = intro;
	            goods.status = status;
	            StatisticsManager.getInstance().reportEvent(context, "goods_add_yes", "");
				ConfirmDialog.showConfirmDialog(context, "上传产品", "确定上传吗？",
						new AddGoodsRetryDialogListener(this));
			}

			break;
		case R.id.bt_base_header_retrurn:
			readInputs();
			readInputs();
			// Leaves immediately only when all five fields are empty and either hasPicture is set
			// or the picture hint is not GONE. Any other state gets an exit confirmation instead.
			if ((hasPicture || hasPicture
					|| pictureHint.getVisibility() != View.GONE)
					&& TextUtils.isEmpty(nameValue)
					&& TextUtils.isEmpty(priceValue)
					&& TextUtils.isEmpty(describeValue)
					&& TextUtils.isEmpty(typeValue)
					&& TextUtils.isEmpty(statusValue)) {

			} else {
				hideCursors();
				ConfirmDialog.showConfirmDialog(context, "退出编辑产品", "确定退出吗？",
						new AddGoodsExitDialogListener(this));
				return;
			}
			finish();
		default:
			break;
		}
	}

	/**
	 * The same flag is sent as the "tag" extra and used as the request code, so the picker and
	 * onActivityResult agree on which list is meant.
	 */
	private void startPickPopup(Activity activity, int flag, int index,
			int position) {
		Intent intent = new Intent(activity, PickPopupWindow.class);
		intent.putExtra("tag", flag);
		intent.putExtra("index", index);
		intent.putExtra("position", position);
		startActivityForResult(intent, flag);
	}

	private RelativeLayout statusLayout;
	private RelativeLayout typeLayout;
	private RelativeLayout pictureLayout;
	private RelativeLayout describeLayout;
	private ImageView pictureImage;
	private TextView pictureHint;
	private TextView typeText;
	private TextView statusText;
	protected TextView submitButton;
	private TextView describeText;
	private EditTextWithDel nameInput;
	private EditTextWithDel priceInput;
	private Bitmap pictureBitmap;
	/**
	 * Request codes that route results in onActivityResult: 1 for category, 0 for status, 5 for
	 * picture, 10 for description.
	 */
	final static int flag = 1;
	final static int flagStatus = 0;
	final static int flagPictur = 5;
	final static int flagDescrible = 10;
	/**
	 * 1 for 上架, 0 for 下架. It defaults to 0 and is copied to goods.status when submitting.
	 */
	protected int status = 0;
	/**
	 * Shared by the category and status results. A status pick also overwrites it, so a later
	 * category popup opens at that status index.
	 */
	private int position = -1;

	@Override
	protected void onResume() {
		super.onResume();
	}

	Context context = this;
	private Handler handler = new Handler();
	/**
	 * Collects the category and status as they are picked, then the name, price and intro at
	 * submit. Its thumb is set to empty when there is no picture.
	 */
	protected ListData goods;
	Gson gson = new Gson();

	/**
	 * shows the upload progress, uploads the chosen picture first if there is
	 * one, otherwise submits the goods without a thumb.
	 */
	void uploadGoods() {
		// The progress dialog stays up until a later step dismisses it. With a picture, the upload
		// result goes to AddGoodsThumbListener. Without one, the goods are sent with an empty
		// thumb.
		DialogUtil.showProgress(context, "正在上传");
		if (hasPicture) {
			MerchantApi.uploadPicture(picturePath, this,
					new AddGoodsThumbListener(this));
		} else {
			goods.thumb = "";
			submitGoods();
		}
	}

	/**
	 * Puts the goods just added (draft) on sale on the server, then closes the progress dialog.
	 */
	static void submitGoods(AddGoodsActivtity activity) {
		// Sends status "1" for draft.id. The progress dialog is dismissed only in onSuccess.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(activity.draft.id)));
		params.add(new BasicNameValuePair("status", "1"));
		NetUtil.queryObject(activity.context, "", "https://api.merchant.example/Api/Product/setStatus", params,
				ListData.class, new GoodsRequestCallback(activity.context) {
					@Override
					public void onSuccess(ListData goods) {
						DialogUtil.dismissProgress();
					}
				});
	}

	final void submitGoods() {
		try {
			// isHot and isRecommend are sent as whatever values goods holds, because this screen
			// never sets them.
			final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("name", goods.name));
			params.add(new BasicNameValuePair("customCategoryId", String
					.valueOf(goods.customCategoryId)));
			params.add(new BasicNameValuePair("price", String
					.valueOf(goods.price)));
			params.add(new BasicNameValuePair("thumb", goods.thumb));
			params.add(new BasicNameValuePair("intro", goods.intro));
			params.add(new BasicNameValuePair("isHot", String
					.valueOf(goods.isHot)));
			params.add(new BasicNameValuePair("isRecommend", String
					.valueOf(goods.isRecommend)));
			// When offline, it dismisses the progress dialog and re-enables the submit button
			// before returning, so the user can retry.
			if (!NetUtil.isOpenNetwork(context)) {
				AppHelper.showToast(AddGoodsActivtity.this, "检查网络");
				DialogUtil.dismissProgress();
				submitButton.setClickable(true);
				return;
			}

			// Sends the request on AsyncHttpRequest, and AddGoodsCallback receives the outcome for
			// this activity.
			new AsyncHttpRequest(context, "", "https://api.merchant.example/Api/Product/add", params, new AddGoodsCallback(
					this)).start();
		} catch (final Exception e) {
		} finally {
			// Runs after the request is started, after a caught failure and after the offline
			// return, so the button is always clickable again.
			submitButton.setClickable(true);
		}
	}

	/**
	 * Path resolved from the picked content Uri. It is reset to null when the format is rejected,
	 * and it is the file uploadGoods sends.
	 */
	String picturePath;
	protected boolean hasPicture;
}
