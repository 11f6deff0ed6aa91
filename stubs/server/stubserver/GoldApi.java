// Stand-in back end: gold exchange codes and their records, gold goods, activities and sign-ups,
// and the two activity pages the app's web views load.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stubserver.MerchantState.Account;
import stubserver.StubServer.ApiError;

final class GoldApi {

    static void register(StubServer server) {
        MerchantState state = server.state;
        // A code of the merchant's products, used once: the product it buys.
        server.route("/v2/gold/verify", request -> {
            Account account = request.account();
            String code = request.param("verify_code").trim();
            List<JsonObject> found = state.find("gold_codes", c -> c.get("merchant_id").getAsInt()
                    == account.merchant_id && c.get("verify_code").getAsString().equalsIgnoreCase(code));
            if (found.isEmpty()) {
                throw new ApiError(1, "兑换码不存在");
            }
            JsonObject record = found.get(0);
            if (record.get("used").getAsBoolean()) {
                throw new ApiError(1, "该兑换码已使用");
            }
            record.addProperty("used", true);
            record.addProperty("verfy_time", now());
            JsonObject product = new JsonObject();
            for (String field : new String[] {"product_id", "product_name", "product_pic_url", "gold_coin_count"}) {
                product.add(field, record.get(field));
            }
            return product;
        });
        // The merchant's used codes, newest first; product_type 1 or 2 narrows them.
        server.route("/v2/gold/get_verify_list", request -> {
            Account account = request.account();
            String type = request.param("product_type");
            List<JsonObject> used = state.find("gold_codes", c -> c.get("merchant_id").getAsInt()
                    == account.merchant_id && c.get("used").getAsBoolean()
                    && (type.isEmpty() || type.equals(c.get("product_type").getAsString())));
            used.sort(Comparator.comparing((JsonObject c) -> c.get("verfy_time").getAsString()).reversed());
            return MerchantState.pageOf(used, request.intParam("page", 1), request.intParam("page_size", 15));
        });
        // isSell 0 all, 1 on sale, 2 off sale; isRecommend 1 only recommended goods.
        server.route("/Api/Merchant/getGoldGoodsList", request -> {
            Account account = request.account();
            String sell = request.param("isSell");
            boolean recommended = "1".equals(request.param("isRecommend"));
            String keyword = request.param("keyword").trim();
            List<JsonObject> goods = state.find("gold_goods", g -> g.get("merchant_id").getAsInt()
                    == account.merchant_id
                    && (sell.isEmpty() || "0".equals(sell) || sell.equals(g.get("isSell").getAsString()))
                    && (!recommended || g.get("isRecommend").getAsInt() == 1)
                    && g.get("goodsName").getAsString().contains(keyword));
            return MerchantState.pageOf(goods, request.intParam("page", 1), request.intParam("pageSize", 15));
        });
        server.route("/Api/Merchant/doGoldGoodsStatus", request -> {
            Account account = request.account();
            int id = request.intParam("id", -1);
            int status = request.intParam("status", 0);
            List<JsonObject> goods = state.find("gold_goods", g -> g.get("merchant_id").getAsInt()
                    == account.merchant_id && g.get("id").getAsInt() == id);
            if (goods.isEmpty()) {
                throw new ApiError(1, "商品不存在");
            }
            if (status != 1 && status != 2) {
                throw new ApiError(1, "状态错误");
            }
            goods.get(0).addProperty("isSell", status);
            return "";
        });
        // Activities (status 1 open, 2 ended, "" all), each marked as signed up by the merchant.
        server.route("/v2/activites/get_list", request -> {
            Account account = request.account();
            String status = request.param("status");
            List<JsonObject> found = state.find("huodong_activities",
                    a -> status.isEmpty() || status.equals(a.get("status").getAsString()));
            for (int i = 0; i < found.size(); i++) {
                JsonObject activity = found.get(i).deepCopy();
                activity.addProperty("enrolled", applyOf(state, account, activity.get("id").getAsInt()) != null);
                found.set(i, activity);
            }
            return MerchantState.pageOf(found, 1, Math.max(1, found.size()));
        });
        // action_type 1 signs the merchant up for an open activity, once.
        server.route("/v2/activites/apply", request -> {
            Account account = request.account();
            int id = request.intParam("activities_id", -1);
            List<JsonObject> found = state.find("huodong_activities", a -> a.get("id").getAsInt() == id);
            if (found.isEmpty() || request.intParam("action_type", 0) != 1) {
                throw new ApiError(1, "活动不存在");
            }
            if (found.get(0).get("status").getAsInt() != 1) {
                throw new ApiError(1, "活动已结束");
            }
            if (applyOf(state, account, id) != null) {
                throw new ApiError(1, "您已报名该活动");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", state.nextId("huodong_applies", "id"));
            apply.addProperty("merchant_id", account.merchant_id);
            apply.addProperty("activities_id", id);
            apply.addProperty("apply_time", now());
            apply.addProperty("status", 0);
            state.table("huodong_applies").add(apply);
            return "";
        });
        // The merchant's sign-ups, newest first, with the activity's title and dates.
        server.route("/v2/activites/get_my_list", request -> {
            Account account = request.account();
            List<JsonObject> records = state.ofMerchant("huodong_applies", account.merchant_id);
            for (int i = 0; i < records.size(); i++) {
                JsonObject record = records.get(i).deepCopy();
                int id = record.get("activities_id").getAsInt();
                for (JsonObject activity : state.find("huodong_activities", a -> a.get("id").getAsInt() == id)) {
                    for (String field : new String[] {"title", "start_time", "end_time"}) {
                        record.add(field, activity.get(field));
                    }
                }
                records.set(i, record);
            }
            records.sort(Comparator.comparing((JsonObject r) -> r.get("apply_time").getAsString()).reversed());
            return MerchantState.pageOf(records, 1, Math.max(1, records.size()));
        });
        server.file("/activities", () -> page("activities.html"));
        server.file("/my_activities", () -> page("my_activities.html"));
    }

    private static JsonObject applyOf(MerchantState state, Account account, int activityId) {
        for (JsonObject apply : state.ofMerchant("huodong_applies", account.merchant_id)) {
            if (apply.get("activities_id").getAsInt() == activityId) {
                return apply;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static byte[] page(String name) {
        try {
            return Files.readAllBytes(Paths.get("stubs/server/stubserver/pages", name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
