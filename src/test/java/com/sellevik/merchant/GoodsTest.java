/*
 * Drives the merchant app's goods screens under Robolectric against the stub server held in
 * server.state. Helpers reset merchant 1's categories and goods, write a test JPEG, open the goods
 * list through the Me tab, and answer child screens: each builds the activity the caller started,
 * lets the test act on it, then feeds its result code and intent back to the caller. Tests call
 * resetGoods and signIn before openList, then filter, add, edit, change status or delete, and
 * check each outcome both in the server tables and in the list adapter. Every write to
 * server.state is made while holding its lock.
 */
package com.sellevik.merchant;

import static com.sellevik.merchant.GoodsStaffTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellevik.merchant.activities.InputActivity;
import com.sellevik.merchant.activities.PickPopupWindow;
import com.sellevik.merchant.activities.SelectPicPopupWindow;
import com.sellevik.merchant.activities.mainpage.MeActivity;
import com.sellevik.merchant.activities.me.goodsmanage.AddGoodsActivtity;
import com.sellevik.merchant.activities.me.goodsmanage.GoodsDetailActivity;
import com.sellevik.merchant.activities.me.goodsmanage.GoodsEditActivity;
import com.sellevik.merchant.activities.me.goodsmanage.GoodsListActivity;
import com.sellevik.merchant.bean.ListData;
import com.sellevik.merchant.widgets.cropimg.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Goods: list, add, edit, and picking and cropping a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends ServerTest {

    /** Merchant 1's categories 热菜 (1) and 凉菜 (2) and 18 goods: 15 热菜, 2 凉菜, 1 其他. */
    static void resetGoods() {
        // Holds the server.state lock for the whole reset, so the removes and adds form one step
        // for anything else that synchronizes on it.
        synchronized (server.state) {
            // Only merchant 1's rows are removed, so other merchants' data survives. Categories 1
            // and 2 are added back after the remove, so repeated resets never duplicate them.
            server.state.table("goods_categories").removeIf(c -> c.get("merchant_id").getAsInt() == 1);
            server.state.table("goods").removeIf(g -> g.get("merchant_id").getAsInt() == 1);
            for (String c : new String[] {"{id:1,merchant_id:1,name:'热菜'}", "{id:2,merchant_id:1,name:'凉菜'}"}) {
                server.state.table("goods_categories").add(JsonParser.parseString(c).getAsJsonObject());
            }
            // Ids run from 101 to 118. i of 1 to 15 gives category 1, 16 and 17 give category 2,
            // and 18 gives category 0, labelled 其他. For example, i = 16 gives id 116, 凉拌木耳 in 凉菜.
            for (int i = 1; i <= 18; i++) {
                int category = i <= 15 ? 1 : i <= 17 ? 2 : 0;
                String name = i <= 15 ? "热菜" + i : i == 16 ? "凉拌木耳" : i == 17 ? "皮蛋豆腐" : "米饭";
                // Only i = 16 gets status 0 (off sale); every other goods is on sale. The seconds
                // of createTime run from 11 to 28, so no two goods share a creation time.
                server.state.table("goods").add(JsonParser.parseString("{id:" + (100 + i)
                        + ",merchant_id:1,customCategoryId:" + category + ",customCategory:'"
                        + (category == 1 ? "热菜" : category == 2 ? "凉菜" : "其他") + "',name:'" + name
                        + "',price:12.0,createTime:'2099-01-01 10:00:" + (10 + i) + "',intro:'好吃',thumb:"
                        + "'https://api.shop.example/static/goods/1.jpg',status:" + (i == 16 ? 0 : 1)
                        + ",isRecommend:0,isHot:0}").getAsJsonObject());
            }
        }
    }

    /** A 400 x 300 JPEG in the app's cache, as a gallery would give. */
    static File picture() throws Exception {
        // The file name is fixed, so each call overwrites the picture from the previous call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        // The 400 x 300 size is what the crop test's expected 240 x 180 result is derived from.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Opens the goods list through the Me tab's 商品管理 row. */
    static GoodsListActivity openList() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are ready before the click.
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        click(me, R.id.btn_goods_manage);
        // The list is built from the intent the Me screen actually started, so any extras the list
        // relies on come from the real click path.
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, nextStarted(me)).setup().get();
        // Advances the paused main looper by 300 ms so delayed work posted by the list can run.
        // waitFor then holds until the first page has reached the adapter, so callers always start
        // from a loaded list.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> list.dataListView.getAdapter().getCount() > 0);
        return list;
    }

    /** Builds the screen the caller started, lets the test use it, and hands its result back. */
    static <T extends Activity> T answer(Activity caller, Class<T> type, Consumer<T> use) {
        // The assertion fails fast if the caller opened some other screen than the one the test
        // expects to answer.
        Intent request = nextStarted(caller);
        assertEquals(type.getName(), request.getComponent().getClassName());
        // The screen gets a copy of the request, so anything it does to its own intent cannot
        // alter the object later passed back to receiveResult.
        T screen = Robolectric.buildActivity(type, new Intent(request)).setup().get();
        use.accept(screen);
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // This runs only after use has finished, so whatever result the screen set during use
        // reaches the caller's onActivityResult, matched to the original request.
        Shadows.shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        return screen;
    }

    /** Picks the file from the gallery through the picture window and crops it as offered. */
    static SelectPicPopupWindow pickPhoto(Activity caller, File file) {
        // Three hops: the picture window starts a GET_CONTENT gallery intent, the gallery's answer
        // is the file's Uri, and the window then starts the crop screen, which is answered in
        // turn. The window's own result goes back to caller.
        return answer(caller, SelectPicPopupWindow.class, s -> {
            click(s, R.id.takephoto_activity_btpick);
            Intent gallery = Shadows.shadowOf(s).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
            Shadows.shadowOf(s).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            // Done is clicked again on each poll until the crop screen finishes, so the test does
            // not depend on when the first click is accepted.
            answer(s, CropImageActivity.class, crop -> waitFor(() -> {
                click(crop, R.id.staff_crop_done);
                return crop.isFinishing();
            }));
        });
    }

    /**
     * Opens the description row, types the text into InputActivity, and taps finish; answer then
     * delivers that text back to caller.
     */
    static void describe(Activity caller, String text) {
        click(caller, R.id.rl_goods_add_decrible);
        answer(caller, InputActivity.class, in -> {
            type(in, R.id.edit_store_desc, text);
            click(in, R.id.btn_finish);
        });
    }

    static void choose(ListView list, int position) {
        // getView with a null convertView builds a fresh row to pass as the clicked view, and the
        // row id is taken to be the position. Idling afterwards runs whatever the click posted to
        // the main looper.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the row that opens the pick window and picks position there. */
    static void pick(Activity caller, int rowId, int position) {
        click(caller, rowId);
        // The chosen position is an index into the pick window's list. For example, on the type
        // row 0 is 热菜 and on the status row 0 is 上架, as the add and edit tests show.
        answer(caller, PickPopupWindow.class, p -> choose(p.findViewById(R.id.listview_pick), position));
    }

    static void filter(GoodsListActivity list, int sortId, int position, int rows) {
        // The sort header opens a popup rather than an activity, so its list is found through the
        // application shadow's latest popup. The wait is for an exact row count, so a stale list
        // with a different count does not satisfy it.
        click(list, sortId);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose(popup.findViewById(R.id.select_type_list), position);
        waitFor(() -> list.dataListView.getAdapter().getCount() == rows);
    }

    static List<String> names(ListView list) {
        // Reads names in adapter order, so indexes here match adapter positions. Every item is
        // cast to ListData, so any other item type fails the cast.
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ListData) list.getAdapter().getItem(i)).name);
        }
        return names;
    }

    static String dialogText() {
        // Reads the message of the most recent dialog only; any earlier dialog still on screen is
        // ignored.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_comfirm_content))
                .getText().toString();
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_comfirm_ok).performClick();
    }

    /** Taps button index of the swipe menu of the named goods' row, checks the question and confirms. */
    static int swipeAndConfirm(GoodsListActivity list, String name, int index, String question) {
        // indexOf returns -1 when the name is not in the loaded page. The row is returned so
        // callers can read the adapter item at that position afterwards.
        int row = names(list.dataListView).indexOf(name);
        GoodsStaffTest.swipeMenu(list.dataListView, row, index);
        assertEquals(question, dialogText());
        confirmDialog();
        return row;
    }

    static int status(int id) {
        // get(0) throws when no goods has this id, for example after it has been deleted.
        return server.state.find("goods", g -> g.get("id").getAsInt() == id).get(0).get("status").getAsInt();
    }

    @Test
    public void goodsListFiltersPagesAndOpensDetails() {
        resetGoods();
        signIn("13800000001");
        GoodsListActivity list = openList();
        ListView rows = list.dataListView;
        // 15 = ids 101 to 115 in a loaded list of 15 rows; 116 to 118 are not on the first page.
        assertEquals(15, rows.getAdapter().getCount()); // page 1 of 18; the code loads no later page

        // Type position 2 selects 凉菜, which leaves ids 116 and 117, so 2 rows.
        filter(list, R.id.rl_sort_base_totalsort, 2, 2);
        assertEquals("凉菜", list.typeView.getText().toString());
        // Status position 1 keeps only on-sale goods, which drops 凉拌木耳 (status 0) and leaves 皮蛋豆腐.
        // The two filters apply together.
        filter(list, R.id.rl_sort_base_statuslsort, 1, 1);
        assertEquals(List.of("皮蛋豆腐"), names(rows));
        // Type position 3 selects 其他 while the status filter stays set, so only 米饭 (id 118, on
        // sale) remains.
        filter(list, R.id.rl_sort_base_totalsort, 3, 1);
        assertEquals(List.of("米饭"), names(rows));

        // Clicking the single remaining row starts the detail screen, which is then built from
        // that intent and shows the goods' name, category and status.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, nextStarted(list))
                .setup().get();
        assertEquals("米饭", text(detail, R.id.content_goods_detail_name));
        assertEquals("其他", text(detail, R.id.content_goods_detail_type));
        assertEquals("上架", text(detail, R.id.content_goods_detail_state));
    }

    @Test
    public void addGoodsOnSaleWithPictureDescriptionAndCategory() throws Exception {
        resetGoods();
        signIn("13800000001");
        // The JPEG is written before the list opens so the gallery answer can point at an existing
        // file.
        File shot = picture();
        GoodsListActivity list = openList();
        click(list, R.id.tv_base_head_right);
        // The whole add flow runs inside answer, so the list receives the add screen's result once
        // it finishes, and the list is then checked for the new row.
        AddGoodsActivtity add = answer(list, AddGoodsActivtity.class, a -> {
            click(a, R.id.rl_goods_add_picture);
            pickPhoto(a, shot);
            describe(a, "外酥里嫩");
            // Type position 0 is 热菜 (category 1) and status position 0 is on sale. Both are
            // checked below on the screen and on the server.
            pick(a, R.id.rl_goods_add_type, 0);
            pick(a, R.id.rl_goods_add_status, 0);
            type(a, R.id.ed_goods_add_name, "锅包肉");
            type(a, R.id.ed_goods_add_price, "38.5");
            click(a, R.id.bt_base_header_ritht_addgoods);
            // Saving first asks for confirmation, and only the confirm click sends the goods.
            confirmDialog();
            waitFor(a::isFinishing);
        });
        assertEquals("热菜", text(add, R.id.tv_goods_add_type));
        JsonObject goods = server.state.find("goods", g -> g.get("name").getAsString().equals("锅包肉")).get(0);
        assertEquals(1, goods.get("merchant_id").getAsInt());
        assertEquals(1, goods.get("customCategoryId").getAsInt());
        assertEquals(38.5, goods.get("price").getAsDouble(), 0);
        assertEquals("外酥里嫩", goods.get("intro").getAsString());
        List<JsonObject> pictures = server.state.table("goods_pictures");
        // The goods' thumb must equal the path of the most recently stored picture, which ties the
        // uploaded photo to this goods.
        assertEquals(pictures.get(pictures.size() - 1).get("path"), goods.get("thumb"));
        // Index 15 is directly after the 15 rows already loaded, so the new goods is appended to
        // the end of the list.
        assertEquals("锅包肉", names(list.dataListView).get(15));
        assertEquals(1, ((ListData) list.dataListView.getAdapter().getItem(15)).status);
        // Polls instead of asserting once, so an on-sale status that reaches the server after the
        // goods row exists still passes.
        waitFor(() -> status(goods.get("id").getAsInt()) == 1);
    }

    @Test
    public void addGoodsNeedsPictureNameAndAKnownCategory() throws Exception {
        resetGoods();
        signIn("13800000001");
        openList();
        // Built without any intent. The checks that follow fire in order: no picture first, then
        // an empty name.
        AddGoodsActivtity add = Robolectric.buildActivity(AddGoodsActivtity.class).setup().get();
        click(add, R.id.bt_base_header_ritht_addgoods);
        assertEquals("上传菜的照片", ShadowToast.getTextOfLatestToast());
        click(add, R.id.rl_goods_add_picture);
        pickPhoto(add, picture());
        click(add, R.id.bt_base_header_ritht_addgoods);
        assertEquals("菜名不能为空", ShadowToast.getTextOfLatestToast());

        synchronized (server.state) {
            // Category 2 is deleted on the server after the screen's session exists, so the picker
            // still offers position 1 (凉菜) while the server rejects it on save.
            server.state.table("goods_categories").removeIf(c -> c.get("id").getAsInt() == 2);
        }
        type(add, R.id.ed_goods_add_name, "凉拌海带");
        type(add, R.id.ed_goods_add_price, "9");
        describe(add, "爽口");
        pick(add, R.id.rl_goods_add_type, 1);
        pick(add, R.id.rl_goods_add_status, 1);
        click(add, R.id.bt_base_header_ritht_addgoods);
        confirmDialog();
        // The rejection arrives as a toast, and the screen stays open so the user can correct it.
        waitFor(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void editGoodsFromTheListSendsItsNameStatusAndNewPicture() throws Exception {
        resetGoods();
        synchronized (server.state) {
            // Drops the intro of goods 116 so the edit screen starts with no description, then
            // gets one from describe.
            server.state.find("goods", g -> g.get("id").getAsInt() == 116).get(0).remove("intro");
        }
        signIn("13800000001");
        GoodsListActivity list = openList();
        File shot = picture();
        int row = names(list.dataListView).indexOf("凉拌木耳");
        // Button 0 of the swipe menu is edit. Goods 116 is off sale, so no confirmation dialog
        // appears and the edit screen is answered directly.
        GoodsStaffTest.swipeMenu(list.dataListView, row, 0);
        answer(list, GoodsEditActivity.class, edit -> {
            assertEquals("凉拌木耳", text(edit, R.id.ed_goods_add_name));
            assertEquals("凉菜", text(edit, R.id.tv_goods_add_type));
            assertEquals("下架", text(edit, R.id.tv_goods_add_status));
            pick(edit, R.id.rl_goods_add_status, 0);
            assertEquals("上架", text(edit, R.id.tv_goods_add_status));
            describe(edit, "加醋");
            assertEquals("加醋", text(edit, R.id.tv_goods_add_decrible));
            // An empty name is rejected locally, with a toast and no request, before the real
            // changes are made.
            type(edit, R.id.ed_goods_add_name, "");
            click(edit, R.id.bt_base_header_ritht_addgoods);
            assertEquals("菜名不能为空", ShadowToast.getTextOfLatestToast());

            type(edit, R.id.ed_goods_add_name, "凉拌木耳丝");
            type(edit, R.id.ed_goods_add_price, "15.5");
            click(edit, R.id.rl_goods_add_picture);
            pickPhoto(edit, shot);
            click(edit, R.id.bt_base_header_ritht_addgoods);
            confirmDialog();
            waitFor(edit::isFinishing);
        });
        JsonObject goods = server.state.find("goods", g -> g.get("id").getAsInt() == 116).get(0);
        assertEquals("凉拌木耳丝", goods.get("name").getAsString());
        assertEquals(15.5, goods.get("price").getAsDouble(), 0);
        assertEquals("加醋", goods.get("intro").getAsString());
        assertEquals(1, goods.get("status").getAsInt());
        // As with adding, the new photo's stored path must become the goods' thumb.
        List<JsonObject> pictures = server.state.table("goods_pictures");
        assertEquals(pictures.get(pictures.size() - 1).get("path"), goods.get("thumb"));
        // The same row index still holds the goods, showing the list updated that row in place
        // instead of reloading.
        ListData shown = (ListData) list.dataListView.getAdapter().getItem(row);
        assertEquals("凉拌木耳丝", shown.name);
        assertEquals(15.5, shown.price, 0);
    }

    @Test
    public void goodsOnSaleAreTakenOffSaleBeforeEditingFromTheListAndTheDetail() {
        resetGoods();
        signIn("13800000001");
        GoodsListActivity list = openList();
        // 皮蛋豆腐 (id 117) is on sale, so edit first asks to take it off sale. Confirming does that
        // on the server and in the list row before the edit screen starts.
        int row = swipeAndConfirm(list, "皮蛋豆腐", 0, "上架商品需要进行下架后再进行编辑，是否先下架后编辑？");
        assertEquals(GoodsEditActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertEquals(0, status(117));
        assertEquals(0, ((ListData) list.dataListView.getAdapter().getItem(row)).status);

        // The detail screen opened by id alone loads the goods itself.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", 101)).setup().get();
        // Waits until the detail screen has loaded goods 101 from the server, since only the id
        // was passed.
        waitFor(() -> "热菜1".equals(text(detail, R.id.content_goods_detail_name)));
        // Edit on an on-sale goods asks the same question. Confirming takes goods 101 off sale,
        // starts the edit screen and updates the detail's status label.
        click(detail, R.id.bt_edit);
        confirmDialog();
        assertEquals(GoodsEditActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertEquals(0, status(101));
        assertEquals("下架", text(detail, R.id.content_goods_detail_state));
        click(detail, R.id.bt_base_header_retrurn);
        // Leaving through the header's return button sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
    }

    @Test
    public void deletingGoodsRemovesThemFromTheServerAndTheList() {
        resetGoods();
        signIn("13800000001");
        GoodsListActivity list = openList();
        // Button 1 of the swipe menu is delete, and it asks for confirmation first.
        swipeAndConfirm(list, "米饭", 1, "确定刪除吗？");
        waitFor(() -> !names(list.dataListView).contains("米饭"));
        // 14 is the 15 loaded rows minus the deleted one; no later page is loaded to refill the
        // list.
        assertEquals(14, list.dataListView.getAdapter().getCount());
        assertTrue(server.state.find("goods", g -> g.get("id").getAsInt() == 118).isEmpty());
    }

    @Test
    public void aPickedPhotoIsCroppedToTheRequestedShapeAndReturned() throws Exception {
        // No sign-in or reset here: picking and cropping run entirely on the device side.
        Activity caller = Robolectric.buildActivity(AddGoodsActivtity.class).setup().get();
        click(caller, R.id.rl_goods_add_picture);
        SelectPicPopupWindow select = pickPhoto(caller, picture());
        // A 4:3 crop of four fifths of the shorter side, in the middle of the 400 x 300 picture.
        Bitmap cropped = BitmapFactory.decodeFile(Shadows.shadowOf(select).getResultIntent().getData().getPath());
        assertEquals(240, cropped.getWidth());
        assertEquals(180, cropped.getHeight());
        // Once a photo is returned, the image view is shown and the text placeholder is hidden.
        assertEquals(View.VISIBLE, caller.findViewById(R.id.img_goods_add_picture).getVisibility());
        assertEquals(View.GONE, caller.findViewById(R.id.tv_goods_add_picture).getVisibility());

        click(caller, R.id.rl_goods_add_picture);
        // Take-photo starts no camera, because nothing in the test environment resolves the camera
        // intent; the window shows a toast instead.
        answer(caller, SelectPicPopupWindow.class, s -> click(s, R.id.takephoto_activity_bttake));
        assertEquals("无可用的拍照应用！", ShadowToast.getTextOfLatestToast());
    }
}
