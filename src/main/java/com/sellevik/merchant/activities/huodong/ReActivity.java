/*
 * Activity-enrollment screen: a web page loaded from the activities_url preference lists
 * activities and calls back into this activity through the jsBridge name. When the page calls
 * getActivites, ActivitiesListCallback feeds the result back into the page. When it calls enroll,
 * ReActivityHandler, ConfirmCallback, EnrollCallback and EnrollScript in turn show a confirmation
 * dialog, send the apply request and notify the page. The web view is static so those helpers
 * reach it without an instance, and the no-network, no-data and failure overlays each retry
 * through doBusiness.
 */
package com.sellevik.merchant.activities.huodong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.common.web.ProgressWebView;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.AppUtils;

import launcher.ActivityLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 活动报名
 */
public class ReActivity extends BaseActivity implements View.OnClickListener{

	Context context=this;
	/**
	 * Created when the activity is constructed on the main thread. Messages from enroll, which the
	 * page calls off the main thread, therefore show the dialog on the main thread.
	 */
	private Handler handler=new ReActivityHandler(this);
	
	private LinearLayout noNetworkLayout;
	private Button refreshUploadButton;
	private TextView rightText,titleText,emptyText;
	
	private Button refreshButton;
	
	private static String url;
	static ProgressWebView webView;
	
	LinearLayout noDataLayout;
	private TextView tipView;
	LinearLayout failureLayout;
	
	/**
	 * JSON text the page passed to enroll, kept until the user confirms and ConfirmCallback
	 * decodes it.
	 */
	String pendingId;
	/**
	 * Decoded pendingId, set by ConfirmCallback and read by EnrollScript for the id it reports to
	 * the page.
	 */
	Data data;
	//webview定义
	@SuppressLint({"JavascriptInterface","SetJavaScriptEnabled"})
	@Override
	public void initView(View v) {
		webView = (ProgressWebView) v.findViewById(R.id.webView_register);
		// 启用支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.addJavascriptInterface(this,"jsBridge");
        noNetworkLayout = (LinearLayout) v.findViewById(R.id.layout_no_network);
        noNetworkLayout.setVisibility(View.GONE);
        refreshUploadButton = (Button) v.findViewById(R.id.tv_refresh_upload);
        emptyText = (TextView) findViewById(R.id.tv_no_data);
        emptyText.setText("还没有可以报名的活动噢");
        refreshUploadButton.setOnClickListener(this);
        noNetworkLayout.setOnClickListener(this);
        
        noDataLayout=(LinearLayout) v.findViewById(R.id.lv_no_data);
        tipView = (TextView) v.findViewById(R.id.tv_tip);
		noDataLayout.setOnClickListener(this);
        tipView.setOnClickListener(this);
        
        failureLayout=(LinearLayout) v.findViewById(R.id.layout_failure);
        failureLayout.setVisibility(View.GONE);
        
        refreshButton = (Button) v.findViewById(R.id.btn_refresh_upload);
        refreshButton.setOnClickListener(this);
        failureLayout.setOnClickListener(this);
		
		v.findViewById(R.id.btn_left).setOnClickListener(this);
        rightText = (TextView) v.findViewById(R.id.tv_right);
        rightText.setText("报名记录");
        rightText.setOnClickListener(this);
        titleText = (TextView) v.findViewById(R.id.tv_title);
        titleText.setText("活动报名");
	}

	/**
	 * Offline, shows the no-network layout. Online, loads the stored activities_url and installs a
	 * new ReActivityWebClient on every call, so same-host links stay in this view.
	 */
	@Override
	public void doBusiness(Context mContext) {
		if (!NetUtil.isNetworkConnected(mContext)) {
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
        	url=AppUtils.getStringPref(context, "activities_url", "");
        	webView.loadUrl(url);    
        	webView.setWebViewClient(new ReActivityWebClient());
		}
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_register;
	}

	/**
	 * Back closes the screen and the right-hand title opens the history page. Each overlay hides
	 * itself and reruns doBusiness; the no-network one does so only when a connection is back, and
	 * otherwise shows a toast.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_right:
			ActivityLauncher.startActivity(this,  ReHistoryActivity.class, null);
			break;
		case R.id.layout_no_network:
		case R.id.tv_refresh_upload:
		      if (NetUtil.isNetworkConnected(context)) {
                  noNetworkLayout.setVisibility(View.GONE);
                  doBusiness(mContext);
              } else {                  
                  DialogUtil.showToast(context, "检查网络");
              }
			break;
		case R.id.lv_no_data:
        case R.id.tv_tip:
            noDataLayout.setVisibility(View.GONE);
            doBusiness(mContext);
            break;
		case R.id.btn_refresh_upload:
		case R.id.layout_failure:
			failureLayout.setVisibility(View.GONE);
			doBusiness(mContext);
			break;
		}
	}
    @Override
    protected void onDestroy() {
        if (webView!=null) {
    		webView.removeAllViews();
    		webView.destroy();
    	}
    	super.onDestroy();
    }
	@JavascriptInterface
	public void getActivites(){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("status", ""));
		NetUtil.queryObjectByGet(mContext, "", "https://api.shop.example/v2/activites/get_list",true,params,new ActivitiesListCallback(this));
	}
	/**
	 * Called by the page with a JSON string holding the activity id. Offline it only shows a
	 * toast. Online it stores the string and messages the handler, which ignores the message code.
	 */
	@SuppressLint({"JavascriptInterface","SetJavaScriptEnabled"})
	@JavascriptInterface
	public void enroll(String data){
		if (!NetUtil.isNetworkConnected(context)) {
            DialogUtil.showToast(context, "检查网络");
        }else{
        	pendingId=data;
        	handler.sendEmptyMessage(1);
        }
	}
    /**
     * Reloads the address doBusiness last stored in the static url. It needs no instance, and
     * before the first online doBusiness that address is still null.
     */
    public static void setWebview() {
        webView.loadUrl(url);            
    }

	class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		public int id;
	}
}
