/*
 * Provides static helpers shared across screens: starting activities with optional extras,
 * building MaterialDialog dialogs, posting notifications, counting unread orders and appointments,
 * and turning picked files into paths, Base64 text, sampled bitmaps or QR codes. Many methods are
 * aliases that only delegate, so the behaviour lives in launch, the seven-argument
 * showConfirmDialog, readFileContent, getPathFromUri, isInvalidFormat and loadBitmap. The device
 * and Wi-Fi lookups go through BaseApplication.getAppContext() rather than a caller's context.
 */
package launcher;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fcuh.merchant.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.util.Base64Encoder;
import com.sellevik.merchant.util.MerchantApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;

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
		// Android refuses to start an activity from a non-Activity context without a new task
		// flag, so services and the application context get one.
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

	/** Starts cls for a result delivered to activity's onActivityResult with requestCode. */
	public static void launchForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// An Activity is required here, as only activities receive results.
		activity.startActivityForResult(intent, requestCode);
	}

	/** A dialog with the title, the content and an OK and a cancel button. */
	public static void showConfirmDialog(Context context, String title, String content,
			MaterialDialog.ButtonCallback callback) {
		// Defaults: OK and cancel labels, and the dialog can be dismissed by back or an outside
		// tap.
		showConfirmDialog(context, title, "确定", "取消", content, true, callback);
	}

	public static void showConfirm(Context context, String title, String content,
			MaterialDialog.ButtonCallback callback) {
		showConfirmDialog(context, title, content, callback);
	}

	public static void showConfirmDialog(Context context, String title, String positiveText,
			String negativeText, String content, MaterialDialog.ButtonCallback callback) {
		showConfirmDialog(context, title, positiveText, negativeText, content, true, callback);
	}

	public static void showConfirmDialog(Context context, String title, String positiveText,
			String negativeText, String content, boolean cancelable,
			MaterialDialog.ButtonCallback callback) {
		// Every confirm overload ends here; the callback receives both button presses.
		new MaterialDialog.Builder(context).title(title).content(content).cancelable(cancelable)
				.positiveText(positiveText).negativeText(negativeText).callback(callback).build()
				.show();
	}

	/** A dialog with the title, the content and one OK button. */
	public static void showMessageDialog(Context context, String title, String content,
			MaterialDialog.ButtonCallback callback) {
		new MaterialDialog.Builder(context).title(title).content(content).positiveText("确定")
				.callback(callback).build().show();
	}

	public static void showDialog(Context context, String title, String content,
			MaterialDialog.ButtonCallback callback) {
		// Shows the two-button confirm dialog, not the one-button message dialog.
		showConfirmDialog(context, title, content, callback);
	}

	/** A notification that opens target with the bundle as its extras. */
	public static void showNotification(Context context, String title, String content,
			Class<?> target, Bundle bundle) {
		Intent intent = new Intent(context, target);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The low 31 bits of the clock keep the id non-negative; it serves as both request code
		// and notification id, so each notification gets its own PendingIntent and a later one
		// does not replace its extras.
		int id = (int) (System.currentTimeMillis() & 0x7fffffff);
		PendingIntent open = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// Auto-cancel removes the notification once it is tapped.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle(title)
				.setContentText(content).setContentIntent(open).setAutoCancel(true).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(id, notification);
	}

	/** Counts one more unread new order ("order_add") or appointment ("reserve_add"). */
	public static int addMessageCount(Context context, String type) {
		// Reads the count through MerchantApi, adds one and writes it back; a count of 4 becomes
		// 5, which is returned.
		if ("order_add".equals(type)) {
			int count = MerchantApi.getOrderCount(context) + 1;
			MerchantApi.setOrderCount(context, count);
			return count;
		} else if ("reserve_add".equals(type)) {
			int count = MerchantApi.getAppointmentCount(context) + 1;
			MerchantApi.setAppointmentCount(context, count);
			return count;
		}
		// Any other type, null included, changes nothing and returns 0.
		return 0;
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

	/** The file's bytes in Base64, or null when there is none or it can't be read. */
	public static String readFileContent(String path) {
		if (path == null) {
			return null;
		}
		File file = new File(path);
		// A missing file has length 0, and opening it throws FileNotFoundException, an
		// IOException, so the method returns null.
		byte[] data = new byte[(int) file.length()];
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				int read = 0;
				// One read may return fewer bytes than asked, so reading repeats until the array
				// is full or the stream ends.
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

	public static String encodeFileContent(String path) {
		return readFileContent(path);
	}

	/** The file path behind a picked file:// or content:// image. */
	public static String getPathFromUri(Context context, Uri uri) {
		// uri must not be null. A file uri already carries the path; others are asked through the
		// content resolver for the media DATA column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			// An empty result gives null; the cursor is closed on every path.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public static String getPath(Context context, Uri uri) {
		return getPathFromUri(context, uri);
	}

	/** Whether the path is missing or not a jpg, jpeg, png, bmp or gif file. */
	public static boolean isInvalidFormat(String path) {
		// Lower-casing with a fixed locale lets PHOTO.JPG pass; matches needs the whole path to
		// fit, so a.jpg.txt is invalid.
		return path == null
				|| !path.toLowerCase(Locale.US).matches(".*\\.(jpg|jpeg|png|bmp|gif)$");
	}

	public static boolean isInvalidImage(String path) {
		return isInvalidFormat(path);
	}

	public static boolean isUnsupportedImage(String path) {
		return isInvalidFormat(path);
	}

	/** The image at path, scaled down by powers of two to at most 1024 pixels a side. */
	public static Bitmap loadBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample until the longer side fits: for 3000 x 2000, 3000 / 2 = 1500 is still
		// over 1024 and 3000 / 4 = 750 is not, so the sample is 4.
		while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
			sample *= 2;
		}
		// The first pass read only the size; the second decodes the pixels at that sample.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeBitmap(String path) {
		return loadBitmap(path);
	}

	/** A width x height QR code of text, with logo (if any) in its middle. */
	public static Bitmap createQrCode(Context context, String text, int width, int height, Bitmap logo) {
		BitMatrix matrix;
		try {
			// A logo over the middle hides modules: the code then carries the most error correction.
			matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, Collections.singletonMap(
					EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.L : ErrorCorrectionLevel.H));
		} catch (WriterException e) {
			return null;
		}
		// The matrix is read only inside width x height; set modules become black, the rest white.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		// A Canvas can only draw on a mutable bitmap, so the pixels are copied into one.
		Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
				.copy(Bitmap.Config.ARGB_8888, true);
		if (logo != null) {
			// The logo takes a fifth of the shorter side, centred: for 500 x 400 it is 80 px
			// square at (210, 160).
			int size = Math.min(width, height) / 5;
			Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
			new Canvas(bitmap).drawBitmap(scaled, (width - size) / 2f, (height - size) / 2f, null);
		}
		return bitmap;
	}
}
