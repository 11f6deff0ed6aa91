package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.util.Base64Encoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Starts screens, shows the common dialogs and reads device and file details.
 */
public final class ActivityLauncher {

	/** Starts cls with the bundle as its extras. */
	public static void launch(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void start(Context context, Class<?> cls, Bundle bundle) {
		launch(context, cls, bundle);
	}

	public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
		launch(context, cls, bundle);
	}

	/** A dialog with the title, the content and an OK and a cancel button. */
	public static void showConfirmDialog(Context context, String title, String content,
			MaterialDialog.ButtonCallback callback) {
		new MaterialDialog.Builder(context).title(title).content(content)
				.positiveText("确定").negativeText("取消").callback(callback).build().show();
	}

	public static void showDialog(Context context, String title, String content,
			MaterialDialog.ButtonCallback callback) {
		showConfirmDialog(context, title, content, callback);
	}

	public static String getDeviceId() {
		return Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static String getMacAddress() {
		WifiManager wifi = (WifiManager) BaseApplication.getAppContext()
				.getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	/** The file's bytes in Base64, or null when it can't be read. */
	public static String readFileContent(String path) {
		File file = new File(path);
		byte[] data = new byte[(int) file.length()];
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				int read = 0;
				while (read < data.length) {
					int n = in.read(data, read, data.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		return Base64Encoder.encode(data);
	}
}
