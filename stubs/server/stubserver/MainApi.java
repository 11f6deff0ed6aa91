// Stand-in back end: the main screen's figures, banners, merchant details and messages.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.MerchantState.Account;
import stubserver.StubServer.ApiError;

final class MainApi {

    static void register(StubServer server) {
        MerchantState state = server.state;
        // Today's figures of the merchant: sums of its day_income records for the date.
        server.route("/v2/income/get_list_by_day", request -> {
            Account account = request.account();
            String date = request.param("date");
            double operate = 0, rebate = 0, income = 0;
            int members = 0;
            for (JsonObject day : state.find("day_income", r -> r.get("merchant_id").getAsInt()
                    == account.merchant_id && r.get("date").getAsString().equals(date))) {
                operate += day.get("operate_money").getAsDouble();
                rebate += day.get("rebate_money").getAsDouble();
                income += day.get("income_money").getAsDouble();
                members += day.get("bind_member_count").getAsInt();
            }
            JsonObject figures = new JsonObject();
            figures.addProperty("operate_money", operate);
            figures.addProperty("rebate_money", rebate);
            figures.addProperty("bind_member_count", members);
            figures.addProperty("income_money", income);
            return figures;
        });
        server.route("/v2/banner/get_list", request -> {
            request.account();
            String type = request.param("type");
            return state.find("banners", r -> r.get("type").getAsString().equals(type));
        });
        server.route("/v2/merchant/detail", request -> {
            Account account = request.account();
            int id = request.intParam("mer_basic_id", 0);
            JsonObject merchant = id == 0 ? state.merchantOf(account) : null;
            for (JsonObject m : state.merchants) {
                if (m.get("id").getAsInt() == id) {
                    merchant = m;
                }
            }
            if (merchant == null) {
                throw new ApiError(6, "商户不存在");
            }
            return merchant;
        });
        server.route("/v2/message/unread", request -> {
            Account account = request.account();
            JsonObject unread = new JsonObject();
            unread.addProperty("count", state.find("messages", r -> r.get("merchant_id").getAsInt()
                    == account.merchant_id && r.get("status").getAsInt() == 0).size());
            return unread;
        });
        // Newest first, page_size a page.
        server.route("/v2/message/get_list", request -> {
            List<JsonObject> messages = state.ofMerchant("messages", request.account().merchant_id);
            messages.sort((a, b) -> b.get("send_time").getAsInt() - a.get("send_time").getAsInt());
            JsonObject page = new JsonObject();
            page.add("list", MerchantState.page(messages, request.intParam("page", 1),
                    request.intParam("page_size", 30)));
            return page;
        });
        // Marks one message read, or all of them for message_id 0.
        server.route("/v2/message/read", request -> {
            Account account = request.account();
            int id = request.intParam("message_id", -1);
            List<JsonObject> marked = state.find("messages", r -> r.get("merchant_id").getAsInt()
                    == account.merchant_id && (id == 0 || r.get("message_id").getAsInt() == id));
            if (marked.isEmpty()) {
                throw new ApiError(6, "消息不存在");
            }
            for (JsonObject message : marked) {
                message.addProperty("status", 1);
            }
            JsonObject read = new JsonObject();
            read.addProperty("message_id", id);
            return read;
        });
        server.file("/download/merchant.apk", () -> ("merchant " + state.app.version_code)
                .getBytes(StandardCharsets.UTF_8));
    }
}
