/*
 * Shows a merchant's store profile from a MerchantInfoVO passed in the launch extras under
 * "merchantInfoVO": a banner pager with dot indicators, logo, name, brand and description.
 * doBusiness derives a ChannelVO for the channel screen and a StoreInfoVO for the description and
 * picture editors. Both stay null until doBusiness runs, and the click handlers check for that.
 * The editors start for result with codes 258 and 4369. onActivityResult then updates the
 * description or rebuilds the banner from the returned StoreInfoVO, while code 5 hands a picked
 * picture to PictureResultRunnable. The static uploadPicture and uploadLogo post to upload
 * endpoints.
 */
package com.sellevik.merchant.activities.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.activities.store.EditStoreImageActivity;
import com.sellevik.merchant.activities.store.StoreDescActivity;
import com.sellevik.merchant.adapter.BannerPageAdapter;
import com.sellevik.merchant.bean.ChannelVO;
import com.sellevik.merchant.bean.MerchantInfoVO;
import com.sellevik.merchant.bean.PictureVO;
import com.sellevik.merchant.bean.StoreInfoVO;
import com.sellevik.merchant.constants.GlobalFlags;
import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.ImageLoaderHelper;
import com.sellevik.merchant.util.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

import launcher.ActivityLauncher;

/**
 * 门店信息主页
 */
public class StoreInfoActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager bannerPager;
	private ImageView logoImage;
	private TextView storeNameText;
	private TextView companyNameText;
	private TextView storeDescText;
	LinearLayout indicatorLayout;
	/**
	 * Null when the merchant has no banner list; replaced when the picture editor returns.
	 */
	private ImageView[] bannerViews = null;
	private RelativeLayout storeImageLayout;
	/**
	 * Set to this activity when the object is constructed; used to create views and load images.
	 */
	Context context = this;
	private MerchantInfoVO merchantInfo;
	private ChannelVO channelInfo;
	private StoreInfoVO storeInfo;
	/**
	 * Created with the activity; used to post the picked-picture result in onActivityResult.
	 */
	private Handler handler= new Handler();

	@Override
	protected void onStart() {
		super.onStart();

		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart(); 

	}

	@Override
	public int bindLayout() {
		return R.layout.activity_store_info2;
	}

	@Override
	public void doBusiness(Context context) {
		// The launch must carry extras: without them getExtras() returns null and this line
		// throws.
		merchantInfo = (MerchantInfoVO) getIntent().getExtras().getSerializable("merchantInfoVO");
		if (merchantInfo != null) {
			// The channel screen gets the distributor name, contact name and contact mobile.
			channelInfo = new ChannelVO();
			channelInfo.setFullName(merchantInfo.getDis_name());
			channelInfo.setName(merchantInfo.getDeal_personal_name());
			channelInfo.setMobileNumber(merchantInfo.getDeal_personal_mobile());
			storeInfo = createStoreInfo(merchantInfo);
			bannerViews = createBannerViews(merchantInfo);
			// A missing or empty banner list shows a placeholder background and leaves the pager
			// without an adapter.
			if (bannerViews == null || bannerViews.length <= 0) {
				storeImageLayout.setBackgroundResource(R.drawable.list_icon_shxxmrtp);
			} else {
				if (bannerViews != null) {
					BannerPageAdapter adapter = new BannerPageAdapter(bannerViews);
					bannerPager.setAdapter(adapter);
				}

				// setIndicatorCount draws no dots for a single picture.
				setIndicatorCount(bannerViews.length);
			}
			if (!TextUtils.isEmpty(merchantInfo.getLogo())) {
				ImageLoaderHelper.displayImageWithError(this.context, logoImage, merchantInfo.getLogo(), R.drawable.list_icon_face,
						R.drawable.list_icon_face);
			}
			if (!TextUtils.isEmpty(merchantInfo.getName())) {
				storeNameText.setText(merchantInfo.getName());
			}
			if (!TextUtils.isEmpty(merchantInfo.getBrand_name())) {
				companyNameText.setText(merchantInfo.getBrand_name());
			}
			String desc = merchantInfo.getDescription_info();
			if (!TextUtils.isEmpty(desc)) {
				// Normalized first, then made full-width: for example "【A】" becomes "[A]" and then
				// "［Ａ］".
				storeDescText.setText(toDBC(normalizeDesc(desc)));
			}
		}
	}

	@Override
	public void initView(View view) {
		findViewById(R.id.btn_back).setOnClickListener(this);
		bannerPager = (ViewPager) findViewById(R.id.vp_banner_pic);
		storeImageLayout = (RelativeLayout) findViewById(R.id.rl_storeimg);
		indicatorLayout = (LinearLayout) findViewById(R.id.ll_point);
		logoImage = (ImageView) findViewById(R.id.iv_store_logo);
		storeNameText = (TextView) findViewById(R.id.tv_store_name);
		companyNameText = (TextView) findViewById(R.id.tv_company_name);
		storeDescText = (TextView) findViewById(R.id.tv_store_desc);

		// The listener gets the activity, so page changes can reach its views.
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		findViewById(R.id.rl_channel_name).setOnClickListener(this);
		storeDescText.setOnClickListener(this);
		storeImageLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.rl_channel_name:
			StatisticsManager.getInstance().reportEvent(this, "store_channel", "");
			if (channelInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("channelVO", channelInfo);
				ActivityLauncher.launch(this, ChannelInfoActivity.class, bundle);
			} else {
				// Until doBusiness has built channelInfo, the tap only shows a wait message.
				DialogUtil.showToast(null, "正在加载数据，请稍后点击");
			}
			break;
		case R.id.tv_store_desc:
		case R.id.rl_storeimg:
			if (storeInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("storeInfoVO", storeInfo);
				// One branch serves both taps: the description opens StoreDescActivity with code
				// 258, and the image area opens EditStoreImageActivity with 4369. These codes are
				// matched in onActivityResult. With no storeInfo the tap does nothing.
				boolean desc = v.getId() == R.id.tv_store_desc;
				ActivityLauncher.launchForResult(this, desc ? StoreDescActivity.class : EditStoreImageActivity.class,
						bundle, desc ? 258 : 4369);
			}
			break;
		default:
			break;
		}
	}

	/** The store's text and banner pictures (displayOrder 1 first) as the store editors take them. */
	private static StoreInfoVO createStoreInfo(MerchantInfoVO merchant) {
		StoreInfoVO store = new StoreInfoVO();
		store.setIntro(merchant.getDescription_info() == null ? "" : merchant.getDescription_info());
		List<PictureVO> pictures = new ArrayList<PictureVO>();
		// The null test sits in the loop condition, so a null list yields an empty picture list.
		// Orders are 1-based: three URLs get 1, 2, 3.
		for (int i = 0; merchant.getBanner_pic() != null && i < merchant.getBanner_pic().size(); i++) {
			PictureVO picture = new PictureVO();
			picture.setPicUrl(merchant.getBanner_pic().get(i));
			picture.setDisplayOrder(i + 1);
			pictures.add(picture);
		}
		store.setPics(pictures);
		return store;
	}

	private void setIndicatorCount(int count) {
		indicatorLayout.removeAllViews();
		// Dots appear only for two or more pictures. With three, three 22x22 px dots are added
		// with a 25 px right margin, and the first uses the selected image.
		if (count > 1) {
			for (int i = 0; i < count; i++) {
				ImageView pointView = new ImageView(context);
				if (i == 0) {
					pointView.setImageResource(R.drawable.indicator_shape_white_selected);
				} else {
					pointView.setImageResource(R.drawable.indicator_shape_white_normal);
				}
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(22, 22);
				layoutParams.rightMargin = 25;
				pointView.setLayoutParams(layoutParams);
				indicatorLayout.addView(pointView, i);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 5) {

			
			try {
				// A zero delay still defers the work until after onActivityResult returns, on the
				// handler's thread.
				handler.postDelayed(new PictureResultRunnable(this, data, resultCode), 0);
			} catch (Exception e) {
				
			}

		} else if (resultCode == RESULT_OK && requestCode == 258) {
			String desc = data.getStringExtra("desc");
			TextView introText = storeDescText;
			// The returned text is shown raw, not normalized or full-width as in doBusiness.
			// Example: 20 characters show the first 14 plus "...", while 13 show in full.
			if (desc.length() < 14) {
				introText.setText(desc);
			} else {
				introText.setText(desc.substring(0, 14) + "...");
			}
			// The full text is kept, so the next description edit starts from it.
			storeInfo.setIntro(desc);
		} else if (resultCode == RESULT_OK && requestCode == 4369) {
			
			// The editor's StoreInfoVO replaces the local copy. When it has no pictures,
			// createPictureViews returns null and the pager and dots keep their old content.
			storeInfo = (StoreInfoVO) data.getExtras().getSerializable("storeInfoVO");
			bannerViews = createPictureViews(storeInfo);
			if (bannerViews != null) {
				ViewPager picturePager = bannerPager;
				BannerPageAdapter adapter = new BannerPageAdapter(bannerViews);
				picturePager.setAdapter(adapter);
				picturePager.getAdapter().notifyDataSetChanged();
				// Unlike setIndicatorCount, this draws a dot even for a single picture.
				setIndicatorViews(bannerViews);
			}
		}
	}

	// Called once the picked picture is delivered; uploads it or reports the failure
	static void uploadPicture(StoreInfoActivity activity, Intent intent) {
		// The picking flag is cleared first, whether or not a picture arrived.
		GlobalFlags.isPickingPicture = false;
		if (intent != null && intent.getData() != null) {
			// The resolved path is kept in picturePath and sent as fileName alongside the encoded
			// file content.
			activity.picturePath = ActivityLauncher.getPathFromUri(activity, intent.getData());
			String path = activity.picturePath;
			List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
			paramList.add(new BasicNameValuePair("fileName", path));
			paramList.add(new BasicNameValuePair("fileContent", ActivityLauncher.encodeFileContent(path)));
			new AsyncHttpRequest(null, "", "https://api.shop.example/Api/App/uploadPic", paramList, new UploadPictureCallback(activity)).start();
		} else {
			// On a missing intent or URI, the progress dialog is dismissed and a retry message is
			// shown.
			DialogUtil.showToast(activity, "上传照片有误，重新上长传！");
			DialogUtil.dismissProgress();
		}
	}

	/**
	 * Returns null for a null list and an empty array for an empty one; doBusiness treats both as
	 * no pictures.
	 */
	private ImageView[] createBannerViews(MerchantInfoVO storeInfoVO) {
		List<String> storePics = storeInfoVO.getBanner_pic();
		ImageView[] views = null;
		if (storePics != null) {
			views = new ImageView[storePics.size()];
			for (int i = 0; i < views.length; i++) {
				views[i] = new ImageView(context);
				views[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoaderHelper.displayImage(context, views[i], storePics.get(i), R.drawable.img_good);
			}
		}

		return views;
	}

	/**
	 * Returns null when the list is null or empty, so onActivityResult leaves the pager unchanged.
	 */
	private ImageView[] createPictureViews(StoreInfoVO storeInfoVO) {
		List<PictureVO> pics = storeInfoVO.getPics();
		if (pics != null && pics.size() > 0) {
			ImageView[] views = new ImageView[pics.size()];
			for (int i = 0; i < views.length; i++) {
				views[i] = new ImageView(context);
				views[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoaderHelper.displayImage(context, views[i], pics.get(i).getPicUrl(), R.drawable.list_icon_shxxmrtp);
			}
			return views;
		}
		return null;
	}

	/**
	 * One dot per banner view, first selected, same size and margin as setIndicatorCount.
	 */
	private void setIndicatorViews(ImageView[] bannerPageImageViews) {
		List<ImageView> indivators = new ArrayList<ImageView>();
		indivators.clear();
		indicatorLayout.removeAllViews();
		for (int i = 0; i < bannerPageImageViews.length; i++) {
			ImageView pointView = new ImageView(this);
			if (i == 0) {
				pointView.setImageResource(R.drawable.indicator_shape_white_selected);
			} else {
				pointView.setImageResource(R.drawable.indicator_shape_white_normal);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(22, 22);
			layoutParams.rightMargin = 25;
			pointView.setLayoutParams(layoutParams);
			indicatorLayout.addView(pointView, i);
			indivators.add(pointView);
		}
	}

	private static String normalizeDesc(String desc) {
		// Full-width brackets, exclamation and colon become ASCII, 『 and 』 are deleted, and the
		// ends are trimmed. Example: "『好』：【新】" becomes "好:[新]".
		String tempStr = desc.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");
		Pattern p = Pattern.compile("[『』]");
		Matcher m = p.matcher(tempStr);
		String shortStr = m.replaceAll("").trim();
		return shortStr;
	}

	public static void uploadLogo(String logoUrl) {
		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		paramList.add(new BasicNameValuePair("logo", logoUrl));

		// Posts the logo URL; the reply goes to an EmptyHttpCallback.
		new AsyncHttpRequest(null, "", "https://api.shop.example/Api/Merchant/modifyLogo", paramList, new EmptyHttpCallback()).start();
	}

	// Converts spaces and ASCII characters to their full-width forms
	private static String toDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// A space (32) becomes the ideographic space 12288. Other printable chars below 127 are
			// shifted by 65248; for example, 'A' (65) becomes 65313 'Ａ'. Control chars below 32,
			// such as line breaks, and chars of 127 and above are left unchanged.
			if (c[i] == 32) {
				c[i] = (char) 12288;
				continue;
			}
			if (c[i] > 32 && c[i] < 127)
				c[i] = (char) (c[i] + 65248);
		}
		return new String(c);
	}

	/**
	 * Holds the file path of the last picked picture, written by uploadPicture.
	 */
	String picturePath;

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
