/*
 * Checks the store information screen, editing the store text, uploading store pictures, and
 * adding, renaming and deleting product categories, under Robolectric against the server state
 * inherited from ServerTest. Child screens started for a result are built from the captured
 * intent. Their result intent is handed back to the parent with receiveResult, so the parent runs
 * its result handling. Outcomes are checked on screen and directly in the server's merchant record
 * and goods_categories table.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellevik.merchant.activities.me.AddGoodTypeActivity;
import com.sellevik.merchant.activities.me.BusinessProductTypeActivity;
import com.sellevik.merchant.activities.me.ChannelInfoActivity;
import com.sellevik.merchant.activities.me.ModifyGoodTypeActivity;
import com.sellevik.merchant.activities.me.StoreInfoActivity;
import com.sellevik.merchant.activities.store.EditStoreImageActivity;
import com.sellevik.merchant.activities.store.StoreDescActivity;
import com.sellevik.merchant.bean.MerchantInfoVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The "me" screens: store information with its text and pictures, and product categories.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensStoreTest extends ServerTest {

    /**
     * Phone number of the signed-in account, also used to find that account's merchant record in
     * server.state.
     */
    private static final String OWNER = "13800000001";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen the activity started for a result, of the given type. */
    private static ShadowActivity.IntentForResult started(Activity activity, Class<?> type) {
        // Screens of other types started for a result are discarded until one of the wanted type
        // appears; when none is left Robolectric returns null and reading next.intent throws
        // NullPointerException.
        waitFor(() -> true);
        ShadowActivity.IntentForResult next;
        do {
            next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        } while (!next.intent.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    /**
     * Returns the record object held in server.state itself, so changes the app makes through the
     * server show in later calls, and changes made here are what the server serves.
     */
    private static JsonObject merchant() {
        return server.state.merchantOf(server.state.account(OWNER));
    }

    /** The store screen with the merchant as MeActivity passes it (the server's merchant record). */
    private static StoreInfoActivity storeInfo(String intro, String... banner) {
        // Writes the intro and banner list into the merchant record under the lock, then converts
        // the whole record with Gson into the MerchantInfoVO that the screen reads from its
        // "merchantInfoVO" extra; with no banner arguments an empty array is stored.
        JsonObject merchant = merchant();
        synchronized (server.state) {
            merchant.addProperty("description_info", intro);
            JsonArray pictures = new JsonArray();
            for (String picture : banner) {
                pictures.add(picture);
            }
            merchant.add("banner_pic", pictures);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("merchantInfoVO", new Gson().fromJson(merchant, MerchantInfoVO.class));
        return Robolectric.buildActivity(StoreInfoActivity.class,
                new Intent().putExtras(extras)).setup().get();
    }

    @Test
    public void storeInfoShowsTheMerchantItsChannelAndSavesANewText() {
        signIn(OWNER);
        StoreInfoActivity store = storeInfo("老字号", "https://api.shop.example/static/b1.png");
        // The name and company texts come from the record the server already holds for this
        // merchant, not from the arguments above.
        assertEquals("星河小馆", text(store, R.id.tv_store_name));
        assertEquals("老字号", text(store, R.id.tv_store_desc));
        assertEquals("星河餐饮有限公司", text(store, R.id.tv_company_name));

        // The channel screen is started with a plain startActivity, so nextStarted returns its
        // intent.
        click(store, R.id.rl_channel_name);
        ChannelInfoActivity channel = Robolectric.buildActivity(ChannelInfoActivity.class,
                nextStarted(store)).setup().get();
        assertEquals("星河渠道", text(channel, R.id.text_channel_name));
        assertEquals("张老板", text(channel, R.id.text_worker_name));
        assertEquals("13800000001", text(channel, R.id.text_service_phone));

        // The text editor is started for a result with request code 258 and opens showing the
        // current text.
        click(store, R.id.tv_store_desc);
        ShadowActivity.IntentForResult edit = started(store, StoreDescActivity.class);
        assertEquals(258, edit.requestCode);
        StoreDescActivity desc = Robolectric.buildActivity(StoreDescActivity.class, edit.intent).setup().get();
        assertEquals("老字号", text(desc, R.id.edit_store_desc));
        // The typed text ends in a space, and the server afterwards holds it without that space,
        // so the text is trimmed before it is saved.
        type(desc, R.id.edit_store_desc, "百年老店 ");
        click(desc, R.id.btn_finish);
        waitFor(desc::isFinishing);
        assertEquals("百年老店", merchant().get("description_info").getAsString());

        // Handing the editor's result back updates the store screen's text without building a new
        // screen.
        Shadows.shadowOf(store).receiveResult(edit.intent, Activity.RESULT_OK,
                Shadows.shadowOf(desc).getResultIntent());
        assertEquals("百年老店", text(store, R.id.tv_store_desc));
        // A fresh store screen shows an intro containing a line break unchanged.
        assertEquals("老字号\n二店", text(storeInfo("老字号\n二店"), R.id.tv_store_desc));
    }

    @Test
    public void storeTextMustNotBeEmpty() {
        signIn(OWNER);
        StoreInfoActivity store = storeInfo("老字号");
        click(store, R.id.tv_store_desc);
        StoreDescActivity desc = Robolectric.buildActivity(StoreDescActivity.class,
                started(store, StoreDescActivity.class).intent).setup().get();
        // Text of spaces only counts as empty: a toast shows and the server keeps the old text.
        type(desc, R.id.edit_store_desc, "  ");
        click(desc, R.id.btn_finish);
        assertEquals("简介不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("老字号", merchant().get("description_info").getAsString());
    }

    @Test
    public void storePicturesAreUploadedAndBecomeTheBanner() throws Exception {
        signIn(OWNER);
        StoreInfoActivity store = storeInfo("老字号", "https://api.shop.example/static/b1.png");
        click(store, R.id.rl_storeimg);
        // The picture editor is started for a result with request code 4369.
        ShadowActivity.IntentForResult edit = started(store, EditStoreImageActivity.class);
        assertEquals(4369, edit.requestCode);
        EditStoreImageActivity pictures = Robolectric.buildActivity(EditStoreImageActivity.class, edit.intent)
                .setup().get();
        // The view with id 2 starts a picker for a result; a 40x30 PNG is written to the cache
        // directory and returned as that result's data URI.
        click(pictures, 2);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(pictures).getNextStartedActivityForResult();
        File picture = new File(pictures.getCacheDir(), "crop.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        Shadows.shadowOf(pictures).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent(pick.intent).setData(Uri.fromFile(picture)));
        // Finishing uploads the picture; the banner then keeps the existing picture first and
        // appends the upload, whose file name is digits followed by .png.
        click(pictures, R.id.btn_finish);
        waitFor(pictures::isFinishing);
        String banner = merchant().get("banner_pic").toString();
        assertTrue(banner, banner.matches("\\[\"https://api.shop.example/static/b1.png\","
                + "\"https://api.shop.example/static/upload/\\d+.png\"]"));

        // After the result is handed back the pager has two pages; page 1 is instantiated by hand
        // and polled until its bitmap, 40 pixels wide, has loaded.
        Shadows.shadowOf(store).receiveResult(edit.intent, Activity.RESULT_OK,
                Shadows.shadowOf(pictures).getResultIntent());
        ViewPager pager = store.findViewById(R.id.vp_banner_pic);
        assertEquals(2, pager.getAdapter().getCount());
        ImageView uploaded = (ImageView) pager.getAdapter().instantiateItem(pager, 1);
        waitFor(() -> uploaded.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) uploaded.getDrawable()).getBitmap().getWidth() == 40);
    }

    /**
     * Names of the merchant's categories in the order ofMerchant returns them, copied while
     * holding the lock.
     */
    private static List<String> categories(int merchantId) {
        List<String> names = new ArrayList<String>();
        synchronized (server.state) {
            for (JsonObject category : server.state.ofMerchant("goods_categories", merchantId)) {
                names.add(category.get("name").getAsString());
            }
        }
        return names;
    }

    /**
     * Replaces merchant 1's categories with the given names in order, each taking a fresh id from
     * nextId.
     */
    private static void setCategories(String... names) {
        synchronized (server.state) {
            server.state.table("goods_categories").removeIf(c -> c.get("merchant_id").getAsInt() == 1);
            for (String name : names) {
                JsonObject category = new JsonObject();
                category.addProperty("id", server.state.nextId("goods_categories", "id"));
                category.addProperty("merchant_id", 1);
                category.addProperty("name", name);
                server.state.table("goods_categories").add(category);
            }
        }
    }

    /**
     * Waits until the list holds exactly this many rows, so a wrong count means waitFor never sees
     * its condition met.
     */
    private static BusinessProductTypeActivity categoryList(int rows) {
        BusinessProductTypeActivity list = Robolectric.buildActivity(BusinessProductTypeActivity.class).setup().get();
        waitFor(() -> ((ListView) list.findViewById(R.id.dataList)).getCount() == rows);
        return list;
    }

    /** Taps a swipe-menu button (0 edit, 1 delete) of a category row. */
    private static void menu(BusinessProductTypeActivity activity, int row, int button) {
        ListView list = activity.findViewById(R.id.dataList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(1);
        menu.getChildAt(button).performClick();
    }

    /**
     * Clicks OK on the most recently shown dialog.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_comfirm_ok).performClick();
    }

    @Test
    public void categoriesAreAddedRenamedAndDeleted() {
        signIn(OWNER);
        setCategories("热菜", "凉菜");
        BusinessProductTypeActivity list = categoryList(2);

        // A new category with index 3 is appended after the two existing ones; once the result is
        // handed back the list reloads to three rows.
        click(list, R.id.btn_add);
        ShadowActivity.IntentForResult add = started(list, AddGoodTypeActivity.class);
        AddGoodTypeActivity form = Robolectric.buildActivity(AddGoodTypeActivity.class, add.intent).setup().get();
        type(form, R.id.input_name, "汤品");
        type(form, R.id.input_index, "3");
        click(form, R.id.btn_finish);
        waitFor(form::isFinishing);
        assertEquals("[热菜, 凉菜, 汤品]", categories(1).toString());
        Shadows.shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, Shadows.shadowOf(form).getResultIntent());
        waitFor(() -> ((ListView) list.findViewById(R.id.dataList)).getCount() == 3);

        // Row 1 is edited; the rename asks for confirmation, and the server keeps the category in
        // its place under the new name.
        menu(list, 1, 0);
        ShadowActivity.IntentForResult edit = started(list, ModifyGoodTypeActivity.class);
        ModifyGoodTypeActivity rename = Robolectric.buildActivity(ModifyGoodTypeActivity.class, edit.intent).setup().get();
        assertEquals("凉菜", text(rename, R.id.input_name));
        type(rename, R.id.input_name, "冷盘");
        click(rename, R.id.btn_finish);
        confirm();
        waitFor(rename::isFinishing);
        assertEquals("[热菜, 冷盘, 汤品]", categories(1).toString());

        // Deleting row 0 also asks for confirmation and removes it from both the list and the
        // server.
        menu(list, 0, 1);
        confirm();
        waitFor(() -> ((ListView) list.findViewById(R.id.dataList)).getCount() == 2);
        assertEquals("[冷盘, 汤品]", categories(1).toString());

        // The category shown in row 0 is removed from the server while the list still shows it, so
        // deleting it fails with the server's message and the list keeps its two rows.
        synchronized (server.state) {
            server.state.table("goods_categories").removeIf(c -> c.get("name").getAsString().equals("冷盘"));
        }
        menu(list, 0, 1);
        confirm();
        waitFor(() -> "删除失败：分类不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ((ListView) list.findViewById(R.id.dataList)).getCount());
    }

    @Test
    public void aCategoryNeedsANameOfItsOwn() {
        signIn(OWNER);
        setCategories("热菜");
        // The form is opened directly with a tag of 0. An empty name is refused with a toast; a
        // name that already exists is refused by the server with a failure toast, and the table
        // keeps its single category.
        AddGoodTypeActivity form = Robolectric.buildActivity(AddGoodTypeActivity.class,
                new Intent().putExtra("tag", 0)).setup().get();
        click(form, R.id.btn_finish);
        assertEquals("您未填名称", ShadowToast.getTextOfLatestToast());
        type(form, R.id.input_name, "热菜");
        click(form, R.id.btn_finish);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("添加失败"));
        assertEquals("添加失败 原因：分类名称已存在", ShadowToast.getTextOfLatestToast());
        assertEquals("[热菜]", categories(1).toString());
    }
}
