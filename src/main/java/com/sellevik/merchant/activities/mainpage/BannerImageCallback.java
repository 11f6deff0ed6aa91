/*
 * Fills the home page banner from a request that returns banner items, and falls back to the
 * bundled default image when there is no network, the request fails or the list is empty. Each of
 * these outcomes ends in showBanner.
 */
package com.sellevik.merchant.activities.mainpage;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.BannerBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.ImageLoaderHelper;

import java.util.List;

final class BannerImageCallback implements NetUtil.CallbackWithList<BannerBean> {
    private HomePageAcitity activity;

    BannerImageCallback(HomePageAcitity mainPageAcitity) {
        activity = mainPageAcitity;
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        activity.bannerView.setBackgroundResource(R.drawable.home_icon_banner);
        activity.showBanner();
    }

    @Override
    public void onStart(int what) {
        if (what == NetUtil.CODE_NO_NETWORK) {
            //显示默认的Banner
            activity.bannerView.setBackgroundResource(R.drawable.home_icon_banner);
            activity.showBanner();
        }
    }

    @Override
    public void onSuccess(List<BannerBean> results) {
        if (results.isEmpty()) {
            activity.bannerView.setBackgroundResource(R.drawable.home_icon_banner);
        } else {
            // Only the first item's picture is used, and the default drawable is passed as both
            // fallback images.
            ImageLoaderHelper.displayImageWithError(activity.mContext, activity.bannerView, results.get(0)
                    .getPic_url(), R.drawable.home_icon_banner, R.drawable.home_icon_banner);
        }
        activity.showBanner();
    }
}
