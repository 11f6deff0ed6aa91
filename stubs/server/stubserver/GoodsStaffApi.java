// Stand-in back end: goods, their categories and pictures, and the merchant's staff.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.MerchantState.Account;
import stubserver.MerchantState.Right;
import stubserver.StubServer.ApiError;

final class GoodsStaffApi {

    static final int STAFF_PAGE_SIZE = 10;

    static void register(StubServer server) {
        MerchantState state = server.state;
        server.route("/Api/CustomCategory/getList",
                request -> state.ofMerchant("goods_categories", request.account().merchant_id));
        // status 2 all / 1 on / 0 off; customCategoryId -1 all / 0 other; maxPrice 0 is no limit.
        server.route("/Api/Product/getList", request -> {
            int merchantId = request.account().merchant_id;
            int status = request.intParam("status", 2);
            int category = request.intParam("customCategoryId", -1);
            double min = number(request.param("minPrice"), 0);
            double max = number(request.param("maxPrice"), 0);
            List<JsonObject> goods = state.find("goods", g -> g.get("merchant_id").getAsInt() == merchantId
                    && (status == 2 || g.get("status").getAsInt() == status)
                    && (category == -1 || g.get("customCategoryId").getAsInt() == category)
                    && g.get("price").getAsDouble() >= min
                    && (max <= 0 || g.get("price").getAsDouble() <= max));
            // order 1: newest first.
            Comparator<JsonObject> byTime = Comparator.comparing(g -> g.get("createTime").getAsString());
            goods.sort(request.intParam("order", 1) == 1 ? byTime.reversed() : byTime);
            int size = Math.max(1, request.intParam("pageSize", 15));
            JsonObject page = new JsonObject();
            page.addProperty("total", goods.size());
            page.addProperty("pageCount", (goods.size() + size - 1) / size);
            page.add("list", MerchantState.page(goods, request.intParam("page", 1), size));
            return page;
        });
        server.route("/Api/App/uploadPic", request -> {
            Account account = request.account();
            byte[] content;
            try {
                content = Base64.getMimeDecoder().decode(request.param("fileContent"));
            } catch (IllegalArgumentException e) {
                content = new byte[0];
            }
            if (content.length == 0) {
                throw new ApiError(1, "图片内容为空");
            }
            String name = request.param("fileName");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            int id = state.nextId("goods_pictures", "id");
            JsonObject picture = new JsonObject();
            picture.addProperty("id", id);
            picture.addProperty("merchant_id", account.merchant_id);
            picture.addProperty("size", content.length);
            picture.addProperty("path", "https://api.shop.example/static/upload/" + id + ext);
            state.table("goods_pictures").add(picture);
            // The picture's bytes are served at the path it answers.
            byte[] upload = content;
            server.file("/static/upload/" + id + ext, () -> upload);
            return picture;
        });
        // New goods start off the shelf unless a status is sent.
        server.route("/Api/Product/add", request -> {
            int merchantId = request.account().merchant_id;
            JsonObject goods = new JsonObject();
            describe(state, request, merchantId, goods);
            goods.addProperty("id", state.nextId("goods", "id"));
            goods.addProperty("merchant_id", merchantId);
            goods.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            goods.addProperty("status", request.intParam("status", 0));
            goods.addProperty("isRecommend", request.intParam("isRecommend", 0));
            goods.addProperty("isHot", request.intParam("isHot", 0));
            state.table("goods").add(goods);
            return goods;
        });
        server.route("/Api/Product/detail", request -> goods(state, request));
        server.route("/Api/Product/edit", request -> {
            JsonObject goods = goods(state, request);
            describe(state, request, goods.get("merchant_id").getAsInt(), goods);
            goods.addProperty("status", request.intParam("status", goods.get("status").getAsInt()));
            return goods;
        });
        // Each change answers the goods as it stands; status 1 puts them on sale, 0 takes them off.
        server.route("/Api/Product/setStatus", request -> {
            JsonObject goods = goods(state, request);
            int status = request.intParam("status", -1);
            if (status != 0 && status != 1) {
                throw new ApiError(1, "状态有误");
            }
            goods.addProperty("status", status);
            return goods;
        });
        server.route("/Api/Product/delete", request -> {
            JsonObject goods = goods(state, request);
            state.table("goods").remove(goods);
            return goods;
        });

        // Staff: the accounts of the caller's merchant; the owner shows as 店长.
        server.route("/v2/employee/get_list", request -> {
            Account account = request.account();
            if (account.account_role == 2 && !account.rights.contains("YG")) {
                throw new ApiError(7, "没有员工权限");
            }
            String keyword = request.param("search_keyword");
            List<Map<String, Object>> staff = new ArrayList<Map<String, Object>>();
            for (Account a : state.accounts) {
                if (a.merchant_id == account.merchant_id && a.account_type == 1
                        && (a.name.contains(keyword) || a.mobile.contains(keyword))) {
                    staff.add(Map.of("employee_auth_id", a.auth_id, "name", a.name, "mobile", a.mobile,
                            "position", a.account_role == 2 ? "员工" : "店长"));
                }
            }
            int page = request.intParam("page", 1);
            return staff.subList(Math.min(staff.size(), (page - 1) * STAFF_PAGE_SIZE),
                    Math.min(staff.size(), page * STAFF_PAGE_SIZE));
        });
        server.route("/v2/employee/detail", request -> state.rightsOf(member(state, request, false)));
        server.route("/v2/account/employee_auth", request -> state.rightsOf(member(state, request, false)));
        server.route("/v2/employee/sms", request -> {
            owner(request);
            String mobile = request.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError(3, "手机号格式不正确");
            }
            if (state.account(mobile) != null) {
                throw new ApiError(3, "该手机号已注册");
            }
            String code = String.format("%06d", (int) (Math.random() * 1000000));
            state.smsCodes.put(mobile, new MerchantState.SmsCode(code,
                    System.currentTimeMillis() + AccountApi.CODE_LIFETIME_MS));
            return "验证码已发送";
        });
        server.route("/v2/employee/add", request -> {
            Account owner = owner(request);
            String mobile = request.param("mobile");
            MerchantState.SmsCode sms = state.smsCodes.get(mobile);
            if (sms == null || !sms.code.equals(request.param("auth_code"))
                    || sms.validUntil < System.currentTimeMillis()) {
                throw new ApiError(4, "验证码错误");
            }
            if (state.account(mobile) != null) {
                throw new ApiError(3, "该手机号已注册");
            }
            state.smsCodes.remove(mobile);
            Account staff = new Account();
            staff.mobile = mobile;
            staff.merchant_id = owner.merchant_id;
            staff.name = request.param("name");
            staff.mer_name = owner.mer_name;
            staff.account_type = 1;
            staff.account_role = 2;
            int authId = 0;
            for (Account a : state.accounts) {
                authId = Math.max(authId, a.auth_id);
            }
            staff.auth_id = authId + 1;
            staff.rights = rightNames(state, request.param("auth_json"));
            state.accounts.add(staff);
            return "";
        });
        server.route("/v2/employee/update", request -> {
            Account staff = member(state, request, true);
            staff.name = request.param("name");
            staff.rights = rightNames(state, request.param("auth_json"));
            return "";
        });
        server.route("/v2/employee/delete", request -> {
            Account staff = member(state, request, true);
            state.accounts.remove(staff);
            state.sessions.values().removeIf(a -> a == staff);
            return "";
        });
    }

    /** The caller's merchant's goods named by id. */
    private static JsonObject goods(MerchantState state, StubServer.Request request) throws ApiError {
        int merchantId = request.account().merchant_id;
        int id = request.intParam("id", 0);
        List<JsonObject> goods = state.find("goods", g -> g.get("id").getAsInt() == id
                && g.get("merchant_id").getAsInt() == merchantId);
        if (goods.isEmpty()) {
            throw new ApiError(1, "商品不存在");
        }
        return goods.get(0);
    }

    /** Checks and sets what the add and edit forms send: name, price, category, intro and thumb. */
    private static void describe(MerchantState state, StubServer.Request request, int merchantId, JsonObject goods)
            throws ApiError {
        String name = request.param("name").trim();
        double price = number(request.param("price"), -1);
        if (name.isEmpty()) {
            throw new ApiError(1, "商品名称不能为空");
        }
        if (price < 0) {
            throw new ApiError(1, "价格有误");
        }
        int categoryId = request.intParam("customCategoryId", 0);
        String categoryName = "其他";
        if (categoryId != 0) {
            List<JsonObject> category = state.find("goods_categories", c -> c.get("id").getAsInt()
                    == categoryId && c.get("merchant_id").getAsInt() == merchantId);
            if (category.isEmpty()) {
                throw new ApiError(1, "分类不存在");
            }
            categoryName = category.get(0).get("name").getAsString();
        }
        goods.addProperty("customCategoryId", categoryId);
        goods.addProperty("customCategory", categoryName);
        goods.addProperty("name", name);
        goods.addProperty("price", price);
        goods.addProperty("intro", request.param("intro"));
        goods.addProperty("thumb", request.param("thumb"));
    }

    private static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The caller, when it is the merchant's owner. */
    private static Account owner(StubServer.Request request) throws ApiError {
        Account account = request.account();
        if (account.account_role == 2) {
            throw new ApiError(7, "只有店长可以管理员工");
        }
        return account;
    }

    /** The caller's colleague named by employee_auth_id; only staff (not the owner) to change. */
    private static Account member(MerchantState state, StubServer.Request request, boolean change)
            throws ApiError {
        Account caller = change ? owner(request) : request.account();
        int authId = request.intParam("employee_auth_id", 0);
        for (Account a : state.accounts) {
            if (a.auth_id == authId && a.merchant_id == caller.merchant_id && a.account_type == 1) {
                if (change && a.account_role != 2) {
                    throw new ApiError(7, "店长不能编辑");
                }
                return a;
            }
        }
        throw new ApiError(6, "员工不存在");
    }

    /** Right names for comma-separated right ids such as "3,5"; at least one is needed. */
    private static List<String> rightNames(MerchantState state, String ids) throws ApiError {
        List<String> names = new ArrayList<String>();
        for (String id : ids.split(",")) {
            for (Right right : state.rights) {
                if (String.valueOf(right.right_id).equals(id.trim())) {
                    names.add(right.name);
                }
            }
        }
        if (names.isEmpty()) {
            throw new ApiError(1, "请选择权限");
        }
        return names;
    }
}
