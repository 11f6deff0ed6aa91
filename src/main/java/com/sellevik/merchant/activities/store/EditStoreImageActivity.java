/*
 * Lets the merchant replace up to three store banner images. onCreate reads the StoreInfoVO extra
 * and shows its pictures as a vertical column of image slots, adding one empty slot while fewer
 * than three exist. Tapping a slot records its index and opens the crop picker, and
 * onActivityResult stores the chosen local path for that index and may add the next slot. The
 * finish button uploads every chosen file. Each UploadCallback writes the returned URL into
 * picUrls and bumps uploadedCount, and once that count reaches uploadTotal, modifyBanner posts the
 * whole map and ModifyBannerCallback returns the updated StoreInfoVO.
 */
package com.sellevik.merchant.activities.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.PictureVO;
import com.sellevik.merchant.bean.StoreInfoVO;
import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.ImageLoaderHelper;
import com.sellevik.merchant.util.PhotoPicker;
import com.sellevik.merchant.util.StatisticsManager;
import launcher.ActivityLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：店铺图片编辑界面
 */
public class EditStoreImageActivity extends Activity implements OnClickListener {

	/**
	 * Cap on banner slots and the number of keys preset in selectedPaths; onClick handles only the
	 * slot ids 1 to 3.
	 */
	private final static int maxImageCount = 3;

	Context context;


	private LinearLayout bannerContainer;
	private List<ImageView> imageViews;
	/**
	 * 0-based index of the slot whose picker is open; onClick sets it and onActivityResult reads
	 * it.
	 */
	private int currentIndex;

	private List<PictureVO> pictures; // store's images
	StoreInfoVO storeInfo;
	private Map<Integer, String> selectedPaths; // store index -> local path
	/**
	 * Keys are display orders: server pictures use their displayOrder and uploads use slot index +
	 * 1, so an upload overwrites any entry with the same order.
	 */
	Map<Integer, String> picUrls; // store index -> image url
	/**
	 * Number of uploads started by the latest finish tap, shared with UploadCallback, which
	 * compares uploadedCount against it.
	 */
	int uploadTotal;
	int uploadedCount;

	@Override
	@SuppressLint("UseSparseArrays")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = this;
		setContentView(R.layout.activity_edit_store_imgs);

		// Requires the launching intent to carry the StoreInfoVO under the key storeInfoVO.
		this.storeInfo = (StoreInfoVO) this.getIntent().getExtras()
				.getSerializable("storeInfoVO");
		this.pictures = this.storeInfo.getPics();

		this.picUrls = new HashMap<Integer, String>();
		this.selectedPaths = new HashMap<Integer, String>();
		// Presets slots 0 to 2 so selectedPaths.size() stays 3, which the finish loops use as the
		// slot count.
		for (int i = 0; i < maxImageCount; i++) {
			selectedPaths.put(i, null);
		}

		this.imageViews = new ArrayList<ImageView>();
		setupImages();
	}

	private void setupImages() {
		bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
		findViewById(R.id.btn_finish).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		if (this.pictures != null && this.pictures.size() > 0) {
			// Slot views get ids 1 to n in list order, and these ids match the onClick cases. The
			// server's displayOrder decides only the picUrls key. For example, two pictures give
			// ids 1 and 2 plus an empty slot with id 3.
			for (int i = 0; i < this.pictures.size(); i++) {
				this.addImageView(i + 1);
				PictureVO picture = this.pictures.get(i);
				String url = picture.getPicUrl();
				int displayOrder = picture.getDisplayOrder();
				ImageView imageView = this.imageViews.get(i);
				imageView.setScaleType(ScaleType.CENTER_CROP);
				ImageLoaderHelper.displayImage(this.context, imageView, url,
						R.drawable.img_good);
				picUrls.put(displayOrder, picture.getPicUrl());
			}
			// 若上传的图片表格不为满，则添加一个空白项
			if (this.imageViews.size() < maxImageCount) {
				this.addImageView(this.pictures.size() + 1);
			}
		} else {
			this.addImageView(1);
		}
	}

	/**
	 * 提交所有图片地址及显示顺序，更新店铺轮播图片
	 */
	void modifyBanner() {
		// Sends one entry per picUrls key, so server pictures that were not replaced are
		// resubmitted with their old URLs alongside the new uploads.
		JSONArray banners = new JSONArray();
		for (Integer key : this.picUrls.keySet()) {
			int displayOrder = key;
			String url = this.picUrls.get(displayOrder);
			JSONObject banner = new JSONObject();
			try {
				banner.put("url", url);
				banner.put("displayOrder", displayOrder);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			banners.put(banner);
		}
		List<BasicNameValuePair> valuePairs = new ArrayList<BasicNameValuePair>();
		valuePairs.add(new BasicNameValuePair("list", banners.toString()));
		System.out.println(banners);
		// The reply is handled by ModifyBannerCallback, which rebuilds the picture list from
		// picUrls and finishes on success.
		NetUtil.queryObject(this.context, null, "https://api.shop.example/Api/Merchant/modifyBanner",
				Boolean.valueOf(false), valuePairs, new ModifyBannerCallback(this));
	}

	/**
	 * 将上传成功的图片地址列表转化成PictureVO列表，方便更新
	 */
	public final List<PictureVO> buildPictureList() {
		// Rebuilds pictures in place from picUrls so storeInfo matches what modifyBanner sent. The
		// list order follows HashMap iteration, and the display order is carried only by the
		// displayOrder field.
		Set<Entry<Integer, String>> set = this.picUrls.entrySet();
		if (pictures == null) {
			pictures = new ArrayList<PictureVO>();
		}
		pictures.clear();
		for (Entry<Integer, String> entry : set) {
			int displayOrder = entry.getKey();
			String picUrl = entry.getValue();
			PictureVO pictureVO = new PictureVO();
			pictureVO.setDisplayOrder(displayOrder);
			pictureVO.setPicUrl(picUrl);
			pictures.add(pictureVO);
		}
		return this.pictures;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results for request code 5 are handled, and currentIndex still names the
		// slot that was tapped.
		if (resultCode == RESULT_OK && requestCode == 5) {
			ImageView imageView = this.imageViews.get(this.currentIndex);
			if (data != null && data.getData() != null) {
				imageView.setScaleType(ScaleType.CENTER_CROP);
				String path = ActivityLauncher.getPath(this, data.getData());
				if (!ActivityLauncher.isUnsupportedImage(path)) {
					Bitmap bitmap = ActivityLauncher.loadBitmap(path);
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
					// The path is recorded even if the preview bitmap failed to load.
					this.selectedPaths.put(this.currentIndex, path);
					// Adds an empty slot only when the filled slot was the last one and the cap is
					// not reached. For example, filling index 1 with two views present adds a
					// third view with id 3.
					if (this.currentIndex + 1 < maxImageCount) {
						if (this.currentIndex + 1 == this.imageViews.size()) {
							this.addImageView(this.imageViews.size() + 1);
						}
					}
				} else {
					AppHelper.showToast(this, "上传照片格式有错，重新上长传！");
				}
			} else {
				AppHelper.showToast(this, "上传照片有误，重新上长传！");
			}
		}
	}

	/**
	 * 添加图片框
	 * 
	 * @param id 图片框Id
	 */
	private void addImageView(int id) {
		// The id doubles as the onClick case, so slot ids must stay within 1 to 3.
		ImageView imageView = new ImageView(this);
		imageView.setId(id);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width is the screen width minus 20 px and height is 9/16 of that; a 1080 px wide screen
		// gives 1060 x 596.
		int imgWidth = dm.widthPixels - 20;
		int imgHeight = (int) (imgWidth * 0.5625f);
		LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(imgWidth, imgHeight);

		// Converts 10 dp to pixels, rounding through the +0.5 before truncation; at density 3.0
		// the top margin is 30.
		float px = getResources().getDisplayMetrics().density * 10.0f + 0.5f;
		layoutParams.topMargin = (int) (px);
		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundColor(Color.rgb(200, 200, 200));
		imageView.setScaleType(ScaleType.CENTER);
		imageView.setImageResource(R.drawable.btn_camera_selector);
		imageView.setOnClickListener(this);
		this.imageViews.add(imageView);
		this.bannerContainer.addView(imageView);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_finish: // 上传图片
			StatisticsManager.reportEvent(this, "store_edit", "");
			this.uploadedCount = 0;
			int i = 0;
			int count = 0;
			// Counts slots with a picked path; for example, paths at slots 0 and 2 give an
			// uploadTotal of 2.
			for (i = 0; i < selectedPaths.size(); i++) {
				if (!TextUtils.isEmpty(this.selectedPaths.get(i))) {
					count++;
				}
			}
			this.uploadTotal = count;
			// With nothing picked, the screen closes without calling the server or setting a
			// result.
			if (this.uploadTotal == 0) {
				DialogUtil.showToast(this.context, "没有修改图片");
				this.finish();
			} else {
				DialogUtil.showProgress(this.context, "正在上传");
				// Each upload gets its slot index as both the request tag and the callback index,
				// and completion is tracked by count, not order.
				for (i = 0; i < selectedPaths.size(); i++) {
					String path = this.selectedPaths.get(i);
					String fileBase64Str = ActivityLauncher.encodeFileContent(path);
					// A slot whose file cannot be encoded is skipped and removed from
					// uploadTotal, so uploadedCount can still reach it and modifyBanner is
					// called.
					if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(fileBase64Str)) {
						List<BasicNameValuePair> valuePairs = new ArrayList<BasicNameValuePair>();
						valuePairs.add(new BasicNameValuePair("fileName", path));
						valuePairs.add(new BasicNameValuePair("fileContent", fileBase64Str));
						AsyncHttpRequest request = new AsyncHttpRequest(this.context, i, null,
								"https://api.shop.example/Api/App/uploadPic", valuePairs,
								new UploadCallback(this, i));
						request.start();
					} else if (!TextUtils.isEmpty(path)) {
						this.uploadTotal--;
					}
				}
				// Reached with zero only when every picked file failed to encode, since no
				// callback will then arrive; the banner update is sent here with the existing
				// picUrls.
				if (this.uploadTotal == 0) {
					this.modifyBanner();
				}
			}
			break;
		// Cases 1 to 3 are the ids that addImageView gives the slot views, and each maps to a
		// 0-based currentIndex.
		case 1: // 第一张图片框
			this.currentIndex = 0;
			PhotoPicker.startCropPicker(this);
			break;

		case 2: // 第二张图片框
			this.currentIndex = 1;
			PhotoPicker.startCropPicker(this);
			break;
		case 3: // 第三张图片框
			this.currentIndex = 2;
			PhotoPicker.startCropPicker(this);
			break;
		}
	}

}
