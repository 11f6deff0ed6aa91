// Stand-in back end: an order's detail and editing, appointments, and the merchant's payments by
// day (tables orders, shared with MeApi, orders_appointments and orders_payments).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

final class OrdersApi {

    static void register(StubServer server) {
        MerchantState state = server.state;

        // The order lists (/v2/order/history) are served by MeApi from the same "orders" table.
        server.routeWithCode("/Api/Order/detail", request -> {
            JsonObject order = order(state, request, request.param("orderNumber"));
            order.addProperty("isMerchantSee", 1);
            return order;
        });
        // order = {orderNumber, list: [{productId, productNumber}]}: new counts for an unpaid
        // order's items; an item set to 0 leaves the order, and the price is summed again.
        server.route("/Api/Order/modify", request -> {
            JsonObject change;
            Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
            try {
                change = JsonParser.parseString(request.param("order")).getAsJsonObject();
                for (JsonElement item : change.getAsJsonArray("list")) {
                    counts.put(item.getAsJsonObject().get("productId").getAsInt(),
                            item.getAsJsonObject().get("productNumber").getAsInt());
                }
            } catch (RuntimeException e) {
                throw new ApiError(1, "参数错误");
            }
            JsonObject order = order(state, request, text(change, "orderNumber"));
            if (order.get("status").getAsInt() != 1 || !order.has("subOrders")) {
                throw new ApiError(3, "只有未支付订单才能修改");
            }
            JsonArray items = new JsonArray();
            double price = 0;
            for (JsonElement element : order.getAsJsonArray("subOrders")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                Integer count = counts.get(item.get("productId").getAsInt());
                if (count != null) {
                    item.addProperty("productNumber", count);
                }
                if (item.get("productNumber").getAsInt() > 0) {
                    items.add(item);
                    price += item.get("productNumber").getAsInt() * item.get("price").getAsDouble();
                }
            }
            if (items.size() == 0) {
                throw new ApiError(4, "订单至少保留一份菜品");
            }
            order.add("subOrders", items);
            order.addProperty("price", price);
            order.addProperty("totalFee", price);
            order.addProperty("amount", price);
            return "";
        });

        // Appointments: status -1 is all of them; a keyword matches the name or the mobile.
        server.route("/v2/bookin/get_list", request -> {
            int merchant = request.account().merchant_id;
            int status = request.intParam("status", -1);
            String keyword = request.param("search_keyword");
            List<JsonObject> found = state.find("orders_appointments", item ->
                    item.get("merchant_id").getAsInt() == merchant
                            && (status == -1 || item.get("status").getAsInt() == status)
                            && (keyword.isEmpty() || text(item, "name").contains(keyword)
                                || text(item, "mobile").contains(keyword)));
            found.sort(Comparator.comparing((JsonObject item) -> text(item, "bookin_time")).reversed());
            int page = request.intParam("page", 1);
            int size = Math.max(1, request.intParam("page_size", 10));
            return MerchantState.pageOf(found, page, size);
        });
        // deal 1 refuses a pending appointment with a reason.
        server.route("/Api/Reserve/reserveDeal", request -> {
            int merchant = request.account().merchant_id;
            int id = request.intParam("id", 0);
            List<JsonObject> found = state.find("orders_appointments", item ->
                    item.get("merchant_id").getAsInt() == merchant && item.get("id").getAsInt() == id);
            if (found.isEmpty()) {
                throw new ApiError(1, "预约不存在");
            }
            if (request.intParam("deal", 0) != 1) {
                throw new ApiError(2, "不支持的操作");
            }
            if (request.param("reason").isEmpty()) {
                throw new ApiError(3, "请选择拒绝理由");
            }
            JsonObject appointment = found.get(0);
            if (appointment.get("status").getAsInt() != 1) {
                throw new ApiError(4, "该预约已处理");
            }
            appointment.addProperty("status", 4);
            appointment.addProperty("refuse_reason", request.param("reason"));
            return "";
        });
        // The appointment switch (/v2/settings/bookin) is served by SettingsApi.

        // Payments summed by day, newest day first.
        server.route("/v2/order/stat", request -> {
            Map<String, List<JsonObject>> days = new TreeMap<String, List<JsonObject>>(Comparator.reverseOrder());
            for (JsonObject payment : state.ofMerchant("orders_payments", request.account().merchant_id)) {
                days.computeIfAbsent(text(payment, "pay_time").substring(0, 10),
                        day -> new ArrayList<JsonObject>()).add(payment);
            }
            List<JsonObject> stats = new ArrayList<JsonObject>();
            for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
                double money = 0;
                for (JsonObject payment : day.getValue()) {
                    money += payment.get("pay_amount").getAsDouble();
                }
                JsonObject stat = new JsonObject();
                stat.addProperty("date", day.getKey());
                stat.addProperty("order_count", day.getValue().size());
                stat.addProperty("money", money);
                stats.add(stat);
            }
            return list(stats, request.intParam("page", 1), 10);
        });
        // One day's payments (date yyyyMMdd), newest first: the first page as a top-level total
        // and data array, the next pages as data.list.
        server.route("/v2/order/get_list", request -> {
            int merchant = request.account().merchant_id;
            String date = request.param("date");
            List<JsonObject> found = state.find("orders_payments", payment ->
                    payment.get("merchant_id").getAsInt() == merchant
                            && text(payment, "pay_time").replace("-", "").startsWith(date)
                            && date.length() == 8);
            found.sort(Comparator.comparing((JsonObject payment) -> text(payment, "pay_time")).reversed());
            int page = request.intParam("page", 1);
            if (page == 1) {
                return new StubServer.Total(MerchantState.page(found, 1, 10), found.size());
            }
            return list(found, page, 10);
        });
    }

    private static Map<String, Object> list(List<JsonObject> records, int page, int size) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("list", MerchantState.page(records, page, Math.max(1, size)));
        data.put("page", page);
        data.put("total", records.size());
        return data;
    }

    /** The caller's order with that number, or error 2. */
    private static JsonObject order(MerchantState state, Request request, String number) throws ApiError {
        int merchant = request.account().merchant_id;
        List<JsonObject> found = state.find("orders", order ->
                order.get("merchant_id").getAsInt() == merchant && text(order, "orderNumber").equals(number));
        if (found.isEmpty()) {
            throw new ApiError(2, "订单不存在");
        }
        return found.get(0);
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }
}
