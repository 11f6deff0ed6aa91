/*
 * Static helpers for an Android app: cached screen metrics and dp conversion, one shared
 * preference file opened from the first context passed in, URL and form building, and a lazily
 * built shared HTTP client whose GET/POST helpers turn failures into short status strings. They
 * also cover tab-bar setup and badges, three-per-row checkbox grids built from StaffAuthVO lists,
 * MD5 and deflate helpers, a click debouncer and theme colour lookup. Most helpers keep state in
 * static fields, so call order matters. initScreenMetrics must run before dpToPx returns non-zero
 * values, and setupTabs must run before setCurrentTab or setPushMsgCount.
 */
package com.sellevik.merchant.widgets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.StaffAuthVO;
import com.sellevik.merchant.constants.AppConstants;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import net.alvotec.TextChecks;

/**
 * @ClassName: AppUtils
 * @Description: 常用工具类库
 */
public final class AppUtils {

	/**
	 * One client for every request, built on first use by getHttpClient and then reused for the
	 * life of the process.
	 */
	private static HttpClient httpClient;

	/**
	 * Opened from whichever context first reaches a pref helper and reused afterwards, so contexts
	 * passed to later calls are not used to open it.
	 */
	private static SharedPreferences prefs;

	/**
	 * Lazily created header map; getDefaultHeaders rebuilds it whenever it is null or has been
	 * emptied.
	 */
	private static Map<String, String> defaultHeaders;

	/**
	 * Screen size in pixels and density as last read by initScreenMetrics; all zero until it runs
	 * with a non-null context.
	 */
	public static int screenWidth;

	private static int screenHeight;

	private static float density;

	/**
	 * Tab host stored by setupTabs; while it is null setCurrentTab does nothing, and
	 * setPushMsgCount needs it set.
	 */
	private static TabHost tabHost;

	/**
	 * Rows of the most recently built checkbox grid; each fill call replaces the array.
	 */
	private static LinearLayout[] rowLayouts;

	/**
	 * Time in milliseconds of the last click that allowClick accepted, shared by all callers.
	 */
	private static long lastClickTime;

	/**
	 * Total compressed byte count from the latest deflate call.
	 */
	private static int deflatedSize;

	/**
	 * 检查屏幕材质分辨率
	 * @param context
	 */
	public static void initScreenMetrics(Context context) {
		// A null context is ignored and the earlier metrics remain.
		if (context != null) {
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			AppUtils.screenWidth = dm.widthPixels;
			AppUtils.screenHeight = dm.heightPixels;
			AppUtils.density = dm.density;
		}
	}

	/**
	 * 以dp为单位获得真实像素值
	 * 
	 * @param dpValue
	 *            dp值
	 * @return
	 */
	public static int dpToPx(float dpValue) {
		// Rounds to the nearest pixel by adding 0.5 before truncating: density 1.5 and 11 dp give
		// 16.5 + 0.5 = 17 px. Returns 0 while density is still unset.
		return (int) (AppUtils.density * dpValue + 0.5f);
	}

	/**
	 * 保存int值到配置文件
	 * 
	 * @param key
	 * @param value
	 */
	public static void saveIntPref(Context context, String key, int value) {
		// Every pref helper opens the same private file on first use; commit writes synchronously
		// before returning.
		if (prefs == null) {
			prefs = context.getSharedPreferences("feichangyouhui_config",
					Context.MODE_PRIVATE);
		}

		prefs.edit().putInt(key, value).commit();
	}

	/**
	 * 保存字符串到配置文件
	 * 
	 * @param key
	 * @param value
	 */
	public static void saveStringPref(Context context, String key, String value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("feichangyouhui_config",
					Context.MODE_PRIVATE);
		}

		prefs.edit().putString(key, value).commit();
	}

	/**
	 * 保存布尔值到配置文件
	 * 
	 * @param key
	 * @param value
	 */
	public static void saveBooleanPref(Context context, String key,
			boolean value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("feichangyouhui_config",
					Context.MODE_PRIVATE);
		}

		prefs.edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolPref(Context context, String key,
			boolean defVal) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("feichangyouhui_config",
					Context.MODE_PRIVATE);
		}
		// A missing key returns defVal; the same holds for getIntPref and getStringPref.
		return prefs.getBoolean(key, defVal);
	}

	/**
	 * 从配置文件读取int值
	 * 
	 * @param key
	 * @param defVal
	 * @return
	 */
	public static int getIntPref(Context context, String key, int defVal) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("feichangyouhui_config",
					Context.MODE_PRIVATE);
		}
		return prefs.getInt(key, defVal);
	}

	/**
	 * 从配置文件读取字符串
	 * 
	 * @param key
	 * @param defVal
	 * @return
	 */
	public static String getStringPref(Context context, String key,
			String defVal) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("feichangyouhui_config",
					Context.MODE_PRIVATE);
		}
		return prefs.getString(key, defVal);
	}

	/**
	 * Turns each "^$^" marker back into a slash, so "a^$^b" becomes "a/b"; text without the marker
	 * comes back unchanged. path must be non-null.
	 */
	public static String decodePath(String path) {
		if (path.contains("^$^")) {
			path = path.replace("^$^", "/");
		}
		return path;
	}

	/**
	 * Appends key=value pairs to func, with keys and values URL-encoded as UTF-8 and null values
	 * sent as empty strings. Example: func "list?" with page=1 and tag=null gives
	 * "list?page=1&tag=". Pair order follows the map's iteration order.
	 */
	public static String buildUrl(String func, Map<String, Object> map) {
		StringBuilder params = new StringBuilder(func);
		for (String key : map.keySet()) {
			try {
				params.append(URLEncoder.encode(key, "utf-8")).append("=")
						.append(URLEncoder.encode((map.get(key) == null ? ""
								: map.get(key).toString()), "utf-8"))
						.append("&");
			} catch (UnsupportedEncodingException e) {
				Log.e("Alimama", "", e);
			}
		}

		// Drops the separator left after the last pair; an empty map leaves func unchanged.
		if (params.toString().endsWith("&")) {
			params.deleteCharAt(params.length() - 1);
		}
		// URLEncoder already turns spaces into "+", so this removal only affects spaces inside
		// func.
		return params.toString().replaceAll(" ", "");
	}

	/**
	 * Sends the request through the shared client and returns the UTF-8 body on status 200. Any
	 * other status aborts the request and returns "11", a connect timeout returns "33", other I/O
	 * errors return "00", and a protocol error returns null. The counter lets the loop body run
	 * once.
	 */
	public static String executeGet(HttpGet request) {
		int n = 0;
		String ret = null;
		while (n <= 0) {
			HttpClient client = getHttpClient();
			n++;
			try {
				request.addHeader("charset", HTTP.UTF_8);
				HttpResponse response = client.execute(request);
				String status = response.getStatusLine().getStatusCode() + "";
				if (response.getStatusLine().getStatusCode() == 200) {
					ret = EntityUtils.toString(response.getEntity(), "UTF-8");
					break;
				} else {
					// The body is not read, so the request is aborted instead.
					request.abort();
					ret = "11";
					continue;
				}
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
				if (e instanceof ConnectTimeoutException) {
					ret = "33";
				} else {
					ret = "00";
				}
			}

		}
		return ret;
	}

	/**
	 * Uses the same result mapping as executeGet: body on 200, "11" on other statuses, "33" on
	 * connect timeout, "00" on other I/O errors and null on a protocol error.
	 */
	public static String executePost(HttpPost request) {
		int n = 0;
		String ret = null;
		while (n <= 0) {
			HttpClient client = getHttpClient();
			n++;
			try {
				request.addHeader("charset", HTTP.UTF_8);
				HttpResponse response = client.execute(request);
				if (response.getStatusLine().getStatusCode() == 200) {
					ret = EntityUtils.toString(response.getEntity(), "UTF-8");
					break;
				} else {
					request.abort();
					ret = "11";
					continue;
				}
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
				if (e instanceof ConnectTimeoutException) {
					ret = "33";
				} else {
					ret = "00";
				}
			}
		}

		return ret;
	}

	/**
	 * Synchronized so that concurrent first calls build only one client. It uses a thread-safe
	 * connection manager, 10-second limits for pool wait, connect and socket reads, HTTP/1.1 with
	 * UTF-8 content and expect-continue, and strict hostname checking for https. If building
	 * throws, a default client is returned without being cached, so the next call tries again.
	 */
	private synchronized static HttpClient getHttpClient() {
		if (httpClient == null) {
			try {
				SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
				sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

				HttpParams params = new BasicHttpParams();
				HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
				HttpProtocolParams.setUseExpectContinue(params, true);
				HttpProtocolParams
						.setUserAgent(
								params,
								"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");

				ConnManagerParams.setTimeout(params, 10000);

				HttpConnectionParams.setConnectionTimeout(params, 10000);
				HttpConnectionParams.setSoTimeout(params, 10000);

				// Maps http to plain sockets on port 80 and https to the strict-verifying SSL
				// factory on port 443.
				SchemeRegistry params2 = new SchemeRegistry();
				params2.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 80));
				params2.register(new Scheme("https", sf, 443));

				ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
						params, params2);
				httpClient = new DefaultHttpClient(conMgr, params);
			} catch (Exception e) {
				e.printStackTrace();
				return new DefaultHttpClient();
			}
		}
		return httpClient;
	}

	/**
	 * Returns the shared mutable map itself, so a caller's changes stay visible to later callers.
	 */
	public static Map<String, String> getDefaultHeaders() {
		if (defaultHeaders == null || defaultHeaders.size() <= 0) {
			defaultHeaders = new HashMap<String, String>();
			defaultHeaders.put("Accept-Encoding", "gzip");
		}
		return defaultHeaders;
	}

	/**
	 * A null params list gives a POST with no body; if UTF-8 encoding fails, the stack trace is
	 * printed and the request is returned without a body.
	 */
	public static HttpPost buildPostRequest(String url,
			List<BasicNameValuePair> params) {
		HttpPost httpPost = new HttpPost(url);
		if (params != null) {
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return httpPost;
	}

	/**
	 * @param dipValue
	 * @param context
	 * @return 转换为px
	 */
	public static int dipToPixels(Context context, int dipValue) {
		// Unlike dpToPx, this reads density from the given context on each call, so it does not
		// depend on initScreenMetrics; it rounds with the same +0.5 truncation.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int value = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, metrics) + 0.5f);
		return value;
	}

	/**
	 * 切换到指定的tab
	 * 
	 * @param tab
	 */
	public static void setCurrentTab(int tab) {
		// Out-of-range indexes and a missing tab host are ignored.
		if (null != tabHost) {
			if (tab >= 0
					&& tab < AppUtils.tabHost.getTabWidget().getChildCount()) {
				tabHost.setCurrentTab(tab);
			}
		}
	}

	/**
	 * 对推送消息数量进行设置
	 * 
	 * @param tab
	 * @param count
	 */
	public static void setPushMsgCount(int tab, int count) {
		// Finds the badge panel and count text inside tab's indicator view; a count of 0 hides the
		// panel, and any other count shows it with the number as text.
		RelativeLayout numLayou = (RelativeLayout) tabHost.getTabWidget().getChildTabViewAt(tab)
				.findViewById(R.id.icon_push_msg_panel);
		TextView msgCount = (TextView) tabHost.getTabWidget().getChildTabViewAt(tab)
				.findViewById(R.id.icon_push_msg_count);
		if (count == 0) {
			numLayou.setVisibility(View.GONE);
		} else {
			numLayou.setVisibility(View.VISIBLE);
			msgCount.setText(count + "");
		}
	}

	/**
	 * Builds one tab per label, each with its own inflated indicator and an intent for its
	 * activity, then selects tab 0 in the highlighted style. icons holds the normal icons first
	 * and the selected icons after them, so icons[labels.length + i] is tab i's selected icon.
	 * tabCons and the normal-icon half need at least labels.length entries. A null or empty labels
	 * array returns before the host is stored.
	 */
	public static void setupTabs(Context context, TabHost tab, String[] labels,
			int[] icons, Class<Activity>[] tabCons) {
		if (labels == null || labels.length <= 0) {
			return;
		}
		// Stored so that setCurrentTab and setPushMsgCount can reach the tabs later.
		tabHost = tab;
		for (int i = 0; i < labels.length; i++) {
			Intent intent = new Intent().setClass(context, tabCons[i]);
			// Tab tags are "tab0", "tab1" and so on.
			TabHost.TabSpec spec = tabHost.newTabSpec("tab" + i);
			int icon = icons[i];
			String label = labels[i];
			View tabView = LayoutInflater.from(context).inflate(
					R.layout.tab_view_new, null);
			ImageView iconView = (ImageView) tabView.findViewById(R.id.icon);
			TextView txtView = (TextView) tabView.findViewById(R.id.label);
			iconView.setBackgroundResource(icon);
			txtView.setText(label);
			tabView.setOnClickListener(new TabClickListener());
			spec.setIndicator(tabView).setContent(intent);
			tabHost.addTab(spec);
		}
		// The change listener is attached only afterwards, so the first tab's highlight and
		// AppConstants.currentTab are set here directly.
		tabHost.setCurrentTab(0);
		AppConstants.currentTab = 0;
		((TextView) tabHost.getCurrentTabView().findViewById(R.id.label))
				.setTextColor(context.getResources().getColor(R.color.main_color_orange));
		// 选中状态的图标排在未选中图标之后
		((ImageView) tabHost.getCurrentTabView().findViewById(R.id.icon))
				.setBackgroundResource(icons[labels.length]);

		context.getResources().getStringArray(R.array.allright_names);
		tabHost.setOnTabChangedListener(new TabChangeListener(tabHost, context,
				icons, labels));
	}

	public static void launchApp(Context context, String pkgName) {
		context.startActivity(context.getPackageManager()
				.getLaunchIntentForPackage(pkgName));
	}

	/**
	 * Returns the MD5 of key's bytes, in the platform default charset, as 32 uppercase hex
	 * characters; a null key returns null. If the digest cannot be computed, the key comes back
	 * with the characters outside the regex's class removed, not hashed.
	 */
	public static String md5Hex(String key) {
		if (key == null) {
			return null;
		} else {
			try {
				byte[] data = key.getBytes();
				java.security.MessageDigest m = java.security.MessageDigest
						.getInstance("MD5");
				m.reset();
				m.update(data);
				data = m.digest();
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < data.length; i++) {
					// %02X pads each byte to two digits, so 0x0A becomes "0A"; a negative byte is
					// formatted as its unsigned value.
					sb.append(String.format("%02X", data[i]));
				}
				key = sb.toString();
			} catch (Exception e) {
				key = key.replaceAll("[^[a-z][A-Z][0-9][.][_]]", "");
			}
		}

		return key;
	}

	/**
	 * Builds a grid with one checkbox per list entry, three per row, each cell width pixels wide,
	 * and appends the rows to outerLayout. The row count is ceil(cnt / 3): 7 entries give 7 % 3 =
	 * 1, so 7 / 3 + 1 = 3 rows. An empty list adds nothing. Rows and cells must exist before they
	 * are bound and distributed.
	 */
	public static void fillCheckBoxGrid(List<StaffAuthVO> list,
			Context context, int width, LinearLayout outerLayout) {
		LinearLayout.LayoutParams lp;
		lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int cnt = list.size();
		RelativeLayout[] cbs = new RelativeLayout[list.size()];
		if (cnt > 0) {
			int row = 0;
			if (cnt % 3 == 0) {
				row = cnt / 3;
			} else {
				// cnt / 3 is already integer division, so floor has no effect; the +1 adds the
				// partial last row.
				row = (int) (Math.floor(cnt / 3) + 1);
			}

			rowLayouts = new LinearLayout[row];
			inflateRows(rowLayouts, context);
			createCheckBoxCells(cbs, context, width, cnt);
			bindCheckBoxes(list, cbs, context);
			distributeCells(cbs, rowLayouts, cnt);
			attachRows(rowLayouts, outerLayout);
		}
	}

	/**
	 * Labels each cell's checkbox with the entry's display name and sets its id to the list index;
	 * an entry with an empty name leaves its cell unlabelled. A 10 px left padding is added unless
	 * the model-plus-release string equals the literal.
	 */
	private static void bindCheckBoxes(List<StaffAuthVO> rights,
			RelativeLayout[] cbs, Context context) {
		String deviceModel = getDeviceModel(context);
		boolean MI;
		if (deviceModel.equals("MI 2S4.1.1")) {
			MI = true;
		} else {
			MI = false;
		}
		for (int i = 0; i < rights.size(); i++) {
			String name = rights.get(i).getDisplay_name();
			rights.get(i).getRight_id();
			if (!TextUtils.isEmpty(name)) {
				CheckBox cb = (CheckBox) cbs[i].findViewById(R.id.check_box);
				cb.setText(name + "");
				cb.setId(i);
				if (!MI) {
					cb.setPadding(10, 0, 0, 0);
				}
			}
		}
	}

	/**
	 * Labels cells as bindCheckBoxes does, then checks each box whose display name equals the
	 * display name of any entry in notCheckedRights. Matching boxes are collected first and
	 * checked after the loop.
	 */
	private static void bindCheckedItems(List<StaffAuthVO> rights,
			List<StaffAuthVO> notCheckedRights, RelativeLayout[] cbs,
			Context context) {
		List<CheckBox> checkedList = new ArrayList<CheckBox>();

		String deviceModel = getDeviceModel(context);
		boolean MI;
		if (deviceModel.equals("MI 2S4.1.1")) {
			MI = true;
		} else {
			MI = false;
		}

		for (int i = 0; i < rights.size(); i++) {
			String name = rights.get(i).getDisplay_name();
			if (!TextUtils.isEmpty(name)) {
				CheckBox cb = (CheckBox) cbs[i].findViewById(R.id.check_box);
				cb.setText(name + "");
				cb.setId(i);
				if (!MI) {
					cb.setPadding(10, 0, 0, 0);
				}
				for (int j = 0; j < notCheckedRights.size(); j++) {
					if (name.equals(notCheckedRights.get(j).getDisplay_name())) {
						checkedList.add(cb);
					}
				}
			}
		}
		for (CheckBox cb : checkedList) {
			cb.setChecked(true);
		}
	}

	/**
	 * Inflates one row per slot; each row must contain the checkbox_lv container and the line
	 * divider used later.
	 */
	private static void inflateRows(LinearLayout[] rows, Context context) {
		LayoutInflater layoutInflater;
		for (int i = 0; i < rows.length; i++) {
			layoutInflater = LayoutInflater.from(context);
			rows[i] = (LinearLayout) layoutInflater.inflate(
					R.layout.linearlayout, null);
		}
	}

	@SuppressLint("InflateParams")
	private static void attachRows(LinearLayout[] rows,
			LinearLayout outerLayout) {

		// The last row's divider is hidden so that the grid has no trailing line.
		for (int i = 0; i < rows.length; i++) {
			if (i == rows.length - 1) {
				rows[i].findViewById(R.id.line).setVisibility(View.GONE);
			}
			outerLayout.addView(rows[i]);
		}
	}

	/**
	 * Each cell is a RelativeLayout that wraps a newly inflated checkbox and has the fixed width
	 * with wrap-content height.
	 */
	private static void createCheckBoxCells(RelativeLayout[] cbs,
			Context context, int width, int cnt) {
		for (int i = 0; i < cnt; i++) {
			LayoutInflater inflater = LayoutInflater.from(context);
			CheckBox cb = (CheckBox) inflater.inflate(R.layout.check_box, null);
			RelativeLayout rl = new RelativeLayout(context);
			rl.addView(cb);
			rl.setLayoutParams(new LinearLayout.LayoutParams(width,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			cbs[i] = rl;
		}
	}

	// 每行最多放3个
	private static void distributeCells(RelativeLayout[] cbs,
			LinearLayout[] rowLayouts, int cnt) {
		// idx carries over between rows so that each cell is placed exactly once; a row stops
		// after the cell that makes idx a multiple of 3. With 7 cells, row 0 gets cells 0-2, row 1
		// gets 3-5 and row 2 gets 6.
		int idx = 0;
		for (int i = 0; i < rowLayouts.length; i++) {
			LinearLayout tmpRow = (LinearLayout) rowLayouts[i]
					.findViewById(R.id.checkbox_lv);
			for (int j = idx; j < cnt; j++) {
				idx++;
				tmpRow.addView(cbs[j]);
				if (idx % 3 == 0) {
					break;
				}
			}
		}
	}

	/**
	 * Builds the grid as fillCheckBoxGrid does, but binds through bindCheckedItems so that
	 * matching entries start checked.
	 */
	public static void fillCheckedCheckBoxGrid(List<StaffAuthVO> rights,
			List<StaffAuthVO> notCheckedRights, Context context, int width,
			LinearLayout outerLayout) {
		LinearLayout.LayoutParams lp;
		lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int cnt = rights.size();
		RelativeLayout[] cbs = new RelativeLayout[rights.size()];
		if (cnt > 0) {
			int row = 0;
			if (cnt % 3 == 0) {
				row = cnt / 3;
			} else {
				row = (int) (Math.floor(cnt / 3) + 1);
			}

			rowLayouts = new LinearLayout[row];
			inflateRows(rowLayouts, context);
			createCheckBoxCells(cbs, context, width, cnt);
			bindCheckedItems(rights, notCheckedRights, cbs, context);
			distributeCells(cbs, rowLayouts, cnt);
			attachRows(rowLayouts, outerLayout);
		}

	}

	/**
	 * Builds the same grid, with every named box checked and not clickable.
	 */
	public static void fillReadOnlyCheckBoxGrid(List<StaffAuthVO> rights,
			Context context, int width, LinearLayout outerLayout) {
		LinearLayout.LayoutParams lp;
		lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int cnt = rights.size();
		RelativeLayout[] cbs = new RelativeLayout[rights.size()];
		if (cnt > 0) {
			int row = 0;
			if (cnt % 3 == 0) {
				row = cnt / 3;
			} else {
				row = (int) (Math.floor(cnt / 3) + 1);
			}

			rowLayouts = new LinearLayout[row];
			inflateRows(rowLayouts, context);
			createCheckBoxCells(cbs, context, width, cnt);
			bindReadOnlyCheckBoxes(rights, cbs, context);
			distributeCells(cbs, rowLayouts, cnt);
			attachRows(rowLayouts, outerLayout);
		}
	}

	// 全部勾选且不可点击
	private static void bindReadOnlyCheckBoxes(List<StaffAuthVO> rights,
			RelativeLayout[] cbs, Context context) {
		// Unlike the other binders, this one leaves checkbox ids unchanged.
		String deviceModel = getDeviceModel(context);
		boolean MI;
		if (deviceModel.equals("MI 2S4.1.1")) {
			MI = true;
		} else {
			MI = false;
		}
		new ArrayList<CheckBox>();
		for (int i = 0; i < rights.size(); i++) {
			String name = rights.get(i).getDisplay_name();
			if (!TextUtils.isEmpty(name)) {
				CheckBox cb = (CheckBox) cbs[i].findViewById(R.id.check_box);
				cb.setClickable(false);
				cb.setChecked(true);
				cb.setText(name + "");
				if (!MI) {
					cb.setPadding(10, 0, 0, 0);
				}
			}
		}
	}

	/**
	 * Encodes the text with the named charset, where an unknown name throws
	 * UnsupportedEncodingException, then compresses it with deflate.
	 */
	public static byte[] deflateString(String data, String code)
			throws IOException {
		// Returns null for input that TextChecks.isEmpty rejects, and also for input whose encoded bytes are
		// empty.
		if (TextChecks.isEmpty(data)) {
			return null;
		}
		return deflate(data.getBytes(code));
	}

	/**
	 * Compresses with a default zlib Deflater in 8192-byte chunks until it reports finished, and
	 * returns the collected output; null or empty input returns null. deflatedSize is reset and
	 * then summed per chunk, so afterwards it equals the returned array's length.
	 */
	public static byte[] deflate(byte[] data) throws IOException {
		if (data == null || data.length <= 0) {
			return null;
		}

		Deflater compresser = new Deflater();
		compresser.setInput(data);
		compresser.finish();
		byte[] buffer = new byte[8192];
		byte[] bs = null;
		ByteArrayOutputStream bos = null;
		deflatedSize = 0;
		try {
			bos = new ByteArrayOutputStream();
			while (!compresser.finished()) {
				int size = compresser.deflate(buffer);
				deflatedSize += size;
				bos.write(buffer, 0, size);
			}

			// end() releases the deflater's native resources.
			compresser.end();
		} finally {
			if (bos != null) {
				bos.close();
			}
		}
		bs = bos.toByteArray();
		return bs;
	}

	/**
	 * Opens url with an ACTION_VIEW intent; returns false if startActivity throws, for example
	 * when no app handles the URI.
	 */
	public static boolean openUrl(Context context, String url) {
		boolean ret = false;
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(url)));
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	// 防止800毫秒内重复点击
	public static boolean allowClick() {
		// Returns false for a click 1-799 ms after the last accepted one and leaves lastClickTime
		// unchanged; otherwise it records this time and returns true. Example: after a click
		// accepted at 1000, one at 1500 is refused and one at 1900 is accepted. A gap of 0 or less
		// is accepted.
		long time = System.currentTimeMillis();
		long dt = time - lastClickTime;
		boolean ret = true;
		if (0 < dt && dt < 800) {
			ret = false;
		} else {
			lastClickTime = time;
		}
		return ret;
	}

	/**
	 * 从主题中解析颜色属性，解析失败时返回默认值
	 *
	 * @param context
	 * @param resId
	 * @param defColor
	 * @return
	 */
	private static int resolveThemeColor(Context context, int resId, int defColor) {
		// Resolves resId through the context's theme, following references. Integer-typed results
		// such as colour literals are returned directly, and a string-typed result is looked up as
		// a colour resource by its resource id. Any other type, an unresolved attribute or an
		// exception returns defColor.
		if (typedValue == null) {
			typedValue = new TypedValue();
		}
		try {
			Resources.Theme theme = context.getTheme();
			if (theme != null && theme.resolveAttribute(resId, typedValue, true)) {
				if (typedValue.type >= TypedValue.TYPE_FIRST_INT && typedValue.type <= TypedValue.TYPE_LAST_INT) {
					defColor = typedValue.data;
				} else if (typedValue.type == TypedValue.TYPE_STRING) {
					defColor = context.getResources().getColor(typedValue.resourceId);
				}
			}
		} catch (Exception e) {
		}
		return defColor;
	}


	/**
	 * Scratch value shared by every resolveThemeColor call, created on first use.
	 */
	private static TypedValue typedValue;

	/**
	 * 获取窗口的着色（背景）
	 *
	 * @param context
	 * @return 可能解析主题失败，会走默认值，但是默认值还是用的白色
	 */
	public static int getWindowBackgroundColor(Context context) {
		// If windowBackground resolves to a type other than an integer or a string, white is
		// returned.
		return resolveThemeColor(context, android.R.attr.windowBackground, Color.WHITE);
	}


	/**
	 * 显示在V21以上系统的主要主题色，默认黑色
	 *
	 * @param context
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static int getPrimaryColor(Context context) {
		//5.0以上读取系统的colorPrimary属性，否则读取应用的colorPrimary属性，都获取不到时返回黑色
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// API 21 and later read the platform attribute, and older versions read the app's own
			// attribute of the same name; the other theme-colour getters split the same way.
			return resolveThemeColor(context, android.R.attr.colorPrimary, Color.BLACK);
		} else {
			return resolveThemeColor(context, R.attr.colorPrimary, Color.BLACK);
		}
	}


	/**
	 * 获取主题的强调色
	 *
	 * @param context
	 * @param defColor
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static int getAccentColor(Context context, int defColor) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return resolveThemeColor(context, android.R.attr.colorAccent, defColor);
		} else {
			return resolveThemeColor(context, R.attr.colorAccent, defColor);
		}
	}

	/**
	 * 获取V21默认主题的常规颜色值
	 *
	 * @param context
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static int getControlNormalColor(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return resolveThemeColor(context, android.R.attr.colorControlNormal, Color.BLACK);
		} else {
			return resolveThemeColor(context, R.attr.colorControlNormal, Color.BLACK);
		}
	}


	/**
	 * 获取V21默认主题的高亮状态色
	 *
	 * @param context
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static int getControlHighlightColor(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return resolveThemeColor(context, android.R.attr.colorControlHighlight, Color.TRANSPARENT);
		} else {
			return resolveThemeColor(context, R.attr.colorControlHighlight, Color.TRANSPARENT);
		}
	}


	/**
	 * 获取V21默认主题的活跃色
	 *
	 * @param context
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static int getControlActivatedColor(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return resolveThemeColor(context, android.R.attr.colorControlActivated, Color.BLACK);
		} else {
			return resolveThemeColor(context, R.attr.colorControlActivated, Color.BLACK);
		}
	}

	//获取手机型号系统版本号
	private static String getDeviceModel(Context context) {
		context.getSystemService(Context.TELEPHONY_SERVICE);
		// Model and release are joined with no separator, the form that the checkbox binders
		// compare against.
		String model = Build.MODEL;
		String sysv = Build.VERSION.RELEASE;
		return model + sysv;
	}


	/**
	 * 兼容低版本获取typedArray中指定index的类型
	 *
	 * @param typedArray
	 * @param index
	 * @return typedArray中指定index类型
	 */
	public static int getAttrType(TypedArray typedArray, int index) {
		// From API 21 the type comes from getType; on older versions peekValue is used, and an
		// absent value reports TYPE_NULL.
		int type = TypedValue.TYPE_NULL;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			type = typedArray.getType(index);
		} else {
			TypedValue typedValue = typedArray.peekValue(index);
			type = typedValue == null ? TypedValue.TYPE_NULL : typedValue.type;
		}
		return type;
	}

	/**
	 * <p>
	 * 获取typedArray中对应index的字符串
	 *
	 * @param typedArray 属性集合
	 * @param index      索引值
	 * @param def        默认值
	 * @return typedArray中对应index的字符串
	 */
	public static CharSequence getStringOrDefault(TypedArray typedArray, int index,
	                                              CharSequence def) {
		String text = typedArray.getString(index);
		// Returns def only when the entry has no string value.
		return text != null ? text : def;
	}
}
