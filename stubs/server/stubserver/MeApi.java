// Stand-in back end: the "me" screens - QR-code payment orders, customers, inviting members (and
// the merchants' logos), the store's text, banner and logo, and adding, renaming and deleting
// custom product categories; records in data/me.json, categories in GoodsStaffApi's goods_categories.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.MerchantState.Account;
import stubserver.StubServer.ApiError;

final class MeApi {

    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        MerchantState state = server.state;

        // QR-code payment: an order of the merchant waiting to be paid (status 1); the payer's
        // side sets it paid (2) or closed (3).
        server.route("/v2/order/create", request -> {
            Account account = request.account();
            double amount = number(request.param("amount"));
            double exclude = request.param("exclude_amount").isEmpty() ? 0 : number(request.param("exclude_amount"));
            if (!(amount > 0)) {
                throw new ApiError(1, "收款金额有误");
            }
            if (exclude < 0 || exclude > amount) {
                throw new ApiError(1, "不参与优惠金额有误");
            }
            String now = now();
            JsonObject order = new JsonObject();
            order.addProperty("order_id", String.valueOf(nextOrderId(state)));
            order.addProperty("merchant_id", account.merchant_id);
            order.addProperty("amount", amount);
            order.addProperty("exclude_amount", exclude);
            order.addProperty("remark", request.param("remark"));
            order.addProperty("status", 1);
            order.addProperty("order_type", 2);
            order.addProperty("refund_status", 1);
            order.addProperty("create_time", now);
            order.addProperty("update_time", now);
            state.table("orders").add(order);
            JsonObject data = new JsonObject();
            data.add("order_id", order.get("order_id"));
            return data;
        });
        server.route("/v2/order/detail", request -> {
            String id = request.param("order_id");
            for (JsonObject order : state.ofMerchant("orders", request.account().merchant_id)) {
                if (order.get("order_id").getAsString().equals(id)) {
                    return order;
                }
            }
            throw new ApiError(1, "订单不存在");
        });
        // The merchant's orders, newest first: status (absent or -1 for all), search_keyword
        // (order id, remark or mobile), page, and pageSize / page_size (10 when absent).
        server.route("/v2/order/history", request -> {
            Account account = request.account();
            int status = request.intParam("status", -1);
            String keyword = request.param("search_keyword");
            List<JsonObject> orders = state.find("orders", order ->
                    order.get("merchant_id").getAsInt() == account.merchant_id
                            && (status == -1 || order.get("status").getAsInt() == status)
                            && (keyword.isEmpty() || text(order, "order_id").contains(keyword)
                            || text(order, "remark").contains(keyword)
                            || text(order, "mobileNumber").contains(keyword)));
            orders.sort(Comparator.comparing((JsonObject order) -> text(order, "create_time"))
                    .thenComparing(order -> text(order, "order_id")).reversed());
            int size = request.intParam("pageSize", request.intParam("page_size", PAGE_SIZE));
            return list(MerchantState.page(orders, request.intParam("page", 1), size));
        });

        // Customers who paid at the merchant, biggest spenders first; search_keyword matches the
        // mobile.
        server.route("/v2/customer/detail", request -> {
            Account account = request.account();
            String keyword = request.param("search_keyword");
            List<JsonObject> customers = state.find("me_customers", customer ->
                    customer.get("merchant_id").getAsInt() == account.merchant_id
                            && text(customer, "mobile").contains(keyword));
            customers.sort(Comparator.comparingDouble(
                    (JsonObject customer) -> customer.get("sum_expenditure_amount").getAsDouble()).reversed());
            return list(MerchantState.page(customers, request.intParam("page", 1), PAGE_SIZE));
        });

        // The merchant's invite code, with the app's invite text and link, and its logo.
        server.route("/v2/merchant/invite", request -> {
            Account account = request.account();
            List<JsonObject> codes = state.ofMerchant("me_invite_codes", account.merchant_id);
            if (codes.isEmpty()) {
                throw new ApiError(1, "暂无邀请码");
            }
            String code = codes.get(0).get("invite_code").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("invite_code", code);
            data.addProperty("invite_url", state.config.get("invite_url").getAsString() + "?code=" + code);
            data.add("mer_logo_url", state.merchantOf(account).get("logo"));
            data.add("invite_title", state.config.get("invite_title_mer"));
            data.add("invite_message", state.config.get("invite_message_mer"));
            data.addProperty("invite_donate_gold_coin",
                    state.config.get("invite_donate_gold_coin_usr").getAsInt());
            return data;
        });

        // The seeded merchants' logos, as small PNG files of the merchant's own colour.
        for (JsonObject merchant : state.merchants) {
            int id = merchant.get("id").getAsInt();
            server.file(URI.create(merchant.get("logo").getAsString()).getPath(), () -> logo(id));
        }

        // The store's text, and its banner and logo from pictures uploaded by /Api/App/uploadPic.
        server.route("/Api/Merchant/modifyIntro", request -> {
            String intro = request.param("intro").trim();
            if (intro.isEmpty()) {
                throw new ApiError(1, "简介不能为空");
            }
            state.merchantOf(request.account()).addProperty("description_info", intro);
            return "";
        });
        // list: [{url, displayOrder}] as JSON; the banner shows the urls by displayOrder.
        server.route("/Api/Merchant/modifyBanner", request -> {
            JsonObject merchant = state.merchantOf(request.account());
            List<JsonElement> banners;
            try {
                banners = JsonParser.parseString(request.param("list")).getAsJsonArray().asList();
            } catch (RuntimeException e) {
                throw new ApiError(1, "图片列表有误");
            }
            banners.sort(Comparator.comparingInt(b -> b.getAsJsonObject().get("displayOrder").getAsInt()));
            JsonArray urls = new JsonArray();
            for (JsonElement banner : banners) {
                urls.add(banner.getAsJsonObject().get("url"));
            }
            merchant.add("banner_pic", urls);
            return "";
        });
        server.route("/Api/Merchant/modifyLogo", request -> {
            String logo = request.param("logo");
            if (logo.isEmpty()) {
                throw new ApiError(1, "图片地址为空");
            }
            state.merchantOf(request.account()).addProperty("logo", logo);
            return "";
        });

        // Custom product categories of the merchant (goods_categories, listed by GoodsStaffApi's
        // /Api/CustomCategory/getList); goods keep their category's name, and fall back to
        // "其他" (0) when it is deleted.
        server.route("/Api/CustomCategory/add", request -> {
            Account account = request.account();
            String name = request.param("name").trim();
            checkName(state, account, name, 0);
            JsonObject category = new JsonObject();
            category.addProperty("id", state.nextId("goods_categories", "id"));
            category.addProperty("merchant_id", account.merchant_id);
            category.addProperty("name", name);
            category.addProperty("displayOrder", request.intParam("displayOrder", 0));
            state.table("goods_categories").add(category);
            return categoryView(category);
        });
        server.route("/Api/CustomCategory/modify", request -> {
            Account account = request.account();
            JsonObject category = category(state, account, request.param("id"));
            String name = request.param("name").trim();
            int id = category.get("id").getAsInt();
            checkName(state, account, name, id);
            category.addProperty("name", name);
            for (JsonObject goods : state.find("goods", g -> g.get("customCategoryId").getAsInt() == id)) {
                goods.addProperty("customCategory", name);
            }
            return categoryView(category);
        });
        server.route("/Api/CustomCategory/delete", request -> {
            JsonObject category = category(state, request.account(), request.param("id"));
            state.table("goods_categories").remove(category);
            for (JsonObject goods : state.find("goods", g -> g.get("customCategoryId").getAsInt()
                    == category.get("id").getAsInt())) {
                goods.addProperty("customCategoryId", 0);
                goods.addProperty("customCategory", "其他");
            }
            return "";
        });
    }

    /** One more than the largest numeric order id. */
    private static long nextOrderId(MerchantState state) {
        long max = 10000;
        for (JsonObject order : state.table("orders")) {
            String id = text(order, "order_id");
            if (id.matches("\\d{1,18}")) {
                max = Math.max(max, Long.parseLong(id));
            }
        }
        return max + 1;
    }

    private static byte[] logo(int merchantId) {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Color.HSBtoRGB(merchantId / 7f, 0.8f, 0.9f)));
        graphics.fillRect(0, 0, 40, 40);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private static JsonObject category(MerchantState state, Account account, String id) throws ApiError {
        for (JsonObject category : state.ofMerchant("goods_categories", account.merchant_id)) {
            if (category.get("id").getAsString().equals(id)) {
                return category;
            }
        }
        throw new ApiError(1, "分类不存在");
    }

    /** A name must be given and not be another category's of the merchant. */
    private static void checkName(MerchantState state, Account account, String name, int id) throws ApiError {
        if (name.isEmpty()) {
            throw new ApiError(1, "分类名称不能为空");
        }
        for (JsonObject other : state.ofMerchant("goods_categories", account.merchant_id)) {
            if (other.get("name").getAsString().equals(name) && other.get("id").getAsInt() != id) {
                throw new ApiError(1, "分类名称已存在");
            }
        }
    }

    private static JsonObject categoryView(JsonObject category) {
        JsonObject view = new JsonObject();
        view.add("id", category.get("id"));
        view.add("name", category.get("name"));
        return view;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("list", items);
        return data;
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    private static double number(String text) throws ApiError {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new ApiError(1, "金额格式有误");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
