/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's mine screens — profile edits, family
 * members, a child's details, class members and teachers, saved articles, and the wallet (assets, bills, recharge,
 * the paid service "阳光宝贝", coupons, the points mall's address).
 * Works on the shared tables users / babies (kindergarten) / students (primary) / schools / classes, and on the state
 * under "mine" in seed.json:
 *   parentCounts: per school, how many family members (parents) a child may have; 4 when not given.
 *   teachers:     the teachers of a class.
 *   collections:  saved articles (userId, type, and the article's fields); addArticleCollection copies an article
 *                 of the parenting area's state (a list under "parenting" whose objects have that "id") in.
 *   integral:     the points of each user.
 *   plans:        the paid service's plans (amount in yuan, term in months).
 *   coupons:      coupons of a user (userName); scope "0" 通用, "1" 商品券, "2" 会员券; timeEnd in seconds; used.
 *   journals:     the bills (payment journal), written by recharge / openService: amount in cents, paystatus "1"
 *                 once paid. Nothing is in the seed: every user starts with a zero balance and no child has paid time.
 * The family of a child is the users of its owner's family group (users.familyGroupId); a member's relation is
 * users.relation (0 妈妈, 1 爸爸, 2 爷爷, 3 奶奶, 4 外公, 5 外婆).
 * Money: the balance is computed from the paid journals (recharges in, balance payments out). A recharge or a
 * channel payment of the service is paid only when the payment service tells so ("webhooks", as its server-to-server
 * notice charge.succeeded); the app's own report (updatePaystatus) changes nothing that the service has not
 * confirmed. A service paid gives the child term months of paid time (child row "watchendtime",
 * "yyyy-MM-dd HH:mm:ss", counted on from a time still running).
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class MineRoutes {

    private static final String[] SCOPES = {"通用", "商品券", "会员券"};

    private MineRoutes() {
    }

    static void register(final BackendServer s) {
        registerProfile(s);
        registerChild(s);
        registerWallet(s);
    }

    // ---------------------------------------------------------------- profile and family

    private static void registerProfile(final BackendServer s) {
        // keys nick_name | relation | headimg (values = the stored key, imgsPath its folder) | user_name (new phone)
        s.route("updateUserInfo.do", req -> {
            JsonObject user = s.find("users", "userId", req.p("userId"));
            String value = req.p("values");
            if (user == null) {
                return code("1000", "fail");
            }
            switch (req.p("keys")) {
                case "nick_name":
                    if (value.trim().isEmpty()) {
                        return code("1001", "昵称不能为空");
                    }
                    user.addProperty("nick", value);
                    break;
                case "relation":
                    if (!value.matches("[0-5]")) {
                        return code("1001", "称谓不正确");
                    }
                    user.addProperty("relation", Integer.parseInt(value));
                    break;
                case "headimg":
                    if (value.isEmpty()) {
                        return code("1001", "头像不能为空");
                    }
                    user.addProperty("headimg", req.p("imgsPath") + value);
                    break;
                case "user_name":
                    if (!isMobile(value)) {
                        return code("1001", "手机号不正确");
                    }
                    if (s.find("users", "userName", value) != null) {
                        return code("1002", "该手机号已存在");
                    }
                    user.addProperty("userName", value);
                    user.addProperty("token", "");
                    break;
                default:
                    return code("1001", "fail");
            }
            return code("0", "success");
        });

        // family of a child except the asking user (kindergarten)
        s.route("getUserByBaby.action", req -> {
            JsonObject child = child(s, req.p("babyid"));
            if (child == null) {
                return result("fail", null);
            }
            JsonArray msg = new JsonArray();
            for (JsonObject u : family(s, child)) {
                if (!str(u, "userName").equals(req.p("username"))) {
                    msg.add(member(u));
                }
            }
            return result("success", msg);
        });

        // the whole family of a child (kindergarten)
        s.route("getUserByBabyID.action", req -> {
            JsonObject child = child(s, req.p("babyid"));
            if (child == null) {
                return result("fail", null);
            }
            JsonArray msg = new JsonArray();
            for (JsonObject u : family(s, child)) {
                msg.add(member(u));
            }
            return result("success", msg);
        });

        s.route("parentCounts.action", req -> {
            JsonObject r = result("success", null);
            r.addProperty("parentCounts", parentCounts(s, req.p("schoolid")));
            return r;
        });

        s.route("addParents.action", req -> {
            String refusal = addMember(s, req.p("babyid"), req.p("username"), req.p("nickname"), req.p("relactionwithchild"));
            return refusal == null ? result("success", null) : result("fail", refusal);
        });

        s.route("addFamilyMember.do", req -> {
            String refusal = addMember(s, req.p("babyId"), req.p("userName"), req.p("nickName"), req.p("relation"));
            return refusal == null ? code("0", "success") : code("1001", refusal);
        });

        // saves an article of the parenting area for the user (once)
        s.route("addArticleCollection.action", req -> {
            JsonObject article = article(s, req.p("articleid"));
            if (s.find("users", "userId", req.p("userid")) == null || article == null) {
                return result("fail", "收藏失败");
            }
            String type = req.p("type").isEmpty() ? "1" : req.p("type");
            for (JsonObject a : rows(mineTable(s, "collections"))) {
                if (str(a, "userId").equals(req.p("userid")) && str(a, "type").equals(type) && str(a, "id").equals(str(article, "id"))) {
                    return result("success", null);
                }
            }
            JsonObject row = article.deepCopy();
            row.addProperty("userId", req.p("userid"));
            row.addProperty("type", type);
            mineTable(s, "collections").add(row);
            return result("success", null);
        });

        // saved articles of a user, newest first
        s.route("getArticleCollection.action", req -> {
            if (s.find("users", "userId", req.p("userid")) == null) {
                return result("fail", "no such user");
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : rows(mineTable(s, "collections"))) {
                if (str(a, "userId").equals(req.p("userid")) && str(a, "type").equals(req.p("type"))) {
                    list.add(a);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            JsonObject r = result("success", null);
            r.add("articleList", newestFirst);
            return r;
        });
    }

    /** An article of the parenting area's state (any list under "parenting" holding objects with this "id"). */
    private static JsonObject article(BackendServer s, String id) {
        JsonElement parenting = s.db().get("parenting");
        if (id.isEmpty() || parenting == null || !parenting.isJsonObject()) {
            return null;
        }
        for (java.util.Map.Entry<String, JsonElement> e : parenting.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement a : e.getValue().getAsJsonArray()) {
                    if (a.isJsonObject() && str(a.getAsJsonObject(), "id").equals(id) && a.getAsJsonObject().has("title")) {
                        return a.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** Adds a family member to a child's family: null when done, else why not. */
    private static String addMember(BackendServer s, String babyId, String phone, String nick, String relation) {
        JsonObject child = child(s, babyId);
        if (child == null) {
            return "没有这个孩子";
        }
        if (!isMobile(phone)) {
            return "手机号不正确";
        }
        if (nick.trim().isEmpty()) {
            return "姓名不能为空";
        }
        if (!relation.matches("[0-5]")) {
            return "称谓不正确";
        }
        List<JsonObject> family = family(s, child);
        for (JsonObject u : family) {
            if (str(u, "userName").equals(phone)) {
                return "已是家庭成员";
            }
        }
        if (s.find("users", "userName", phone) != null) {
            return "该手机号已被使用";
        }
        if (family.size() >= parentCounts(s, str(child, "schoolId"))) {
            return "家庭成员已达上限";
        }
        JsonObject owner = s.find("users", "userId", str(child, "userId"));
        JsonObject u = new JsonObject();
        u.addProperty("userId", "u" + (s.now() % 100000000) + s.table("users").size());
        u.addProperty("userName", phone);
        u.addProperty("password", "");
        u.addProperty("nick", nick);
        u.addProperty("headimg", "");
        u.addProperty("usertype", "0");
        u.addProperty("familyGroupId", owner == null ? "" : str(owner, "familyGroupId"));
        u.addProperty("relation", Integer.parseInt(relation));
        u.addProperty("activated", false);
        u.addProperty("token", "");
        s.table("users").add(u);
        return null;
    }

    private static List<JsonObject> family(BackendServer s, JsonObject child) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject owner = s.find("users", "userId", str(child, "userId"));
        if (owner == null) {
            return out;
        }
        for (JsonObject u : rows(s.table("users"))) {
            if (u == owner || (!str(owner, "familyGroupId").isEmpty() && str(u, "familyGroupId").equals(str(owner, "familyGroupId")))) {
                out.add(u);
            }
        }
        return out;
    }

    private static JsonObject member(JsonObject u) {
        JsonObject m = new JsonObject();
        m.addProperty("userid", str(u, "userId"));
        m.addProperty("username", str(u, "userName"));
        m.addProperty("nickname", str(u, "nick"));
        m.addProperty("relactionwithchild", str(u, "relation"));
        m.addProperty("headimg", str(u, "headimg"));
        return m;
    }

    static int parentCounts(BackendServer s, String schoolId) {
        JsonObject counts = mine(s).has("parentCounts") ? mine(s).getAsJsonObject("parentCounts") : new JsonObject();
        return counts.has(schoolId) ? counts.get(schoolId).getAsInt() : 4;
    }

    // ---------------------------------------------------------------- a child, its class and teachers

    private static void registerChild(final BackendServer s) {
        // kindergarten child (sex as 男/女)
        s.route("getBabyMessageByUserid.action", req -> {
            JsonObject child = child(s, req.p("babyid"));
            if (child == null) {
                return result("fail", "暂无数据");
            }
            JsonObject school = s.find("schools", "schoolId", str(child, "schoolId"));
            JsonObject msg = new JsonObject();
            msg.addProperty("babyid", str(child, "babyId"));
            msg.addProperty("babyheadimg", str(child, "headimg"));
            msg.addProperty("childname", str(child, "childName"));
            msg.addProperty("babysex", str(child, "sex"));
            msg.addProperty("babybirthday", str(child, "birthday"));
            msg.addProperty("babyheight", str(child, "height"));
            msg.addProperty("schoolname", school == null ? "" : str(school, "schoolName"));
            return result("success", msg);
        });

        // kindergarten edit: cloumename babyheadimg | childname | babysex (1 男, 0 女) | babybirthday | babyheight
        s.route("updateBabyMessage.action", req -> {
            JsonObject child = child(s, req.p("userid"));
            String refusal = child == null ? "修改失败" : edit(child, req.p("cloumename").toLowerCase(Locale.ROOT), req.p("cloumevalue"));
            JsonObject r = refusal == null ? result("success", "修改成功") : result("fail", refusal);
            if (refusal == null) {
                r.addProperty("babyheadimg", str(child, "headimg")); // the school tab shows the avatar from the reply
            }
            return r;
        });

        // a file sent by the app (field "file"): its address
        s.route("fileuploadServlet", req -> {
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                return result("fail", "上传失败");
            }
            String name = s.now() + "_" + mineTable(s, "uploads").size() + ".jpg";
            JsonObject row = new JsonObject();
            row.addProperty("schoolid", req.p("schoolid"));
            row.addProperty("filetype", req.p("filetype"));
            row.addProperty("size", file.length);
            row.addProperty("url", "http://img.example/upload/" + req.p("schoolid") + "/" + name);
            mineTable(s, "uploads").add(row);
            return result("success", str(row, "url"));
        });

        // primary pupil with the family (sex as 1 男 / 0 女)
        s.route("babyBybabyId.do", req -> {
            JsonObject child = child(s, req.p("babyId"));
            if (child == null) {
                return code("1000", "fail");
            }
            JsonObject school = s.find("schools", "schoolId", str(child, "schoolId"));
            JsonObject info = new JsonObject();
            info.addProperty("babyId", str(child, "babyId"));
            info.addProperty("childName", str(child, "childName"));
            info.addProperty("babySex", "男".equals(str(child, "sex")) ? "1" : "女".equals(str(child, "sex")) ? "0" : "");
            info.addProperty("babyHeadimg", str(child, "headimg"));
            info.addProperty("babyBirthday", str(child, "birthday"));
            info.addProperty("babyHeight", str(child, "height"));
            info.addProperty("schoolName", school == null ? "" : str(school, "schoolName"));
            JsonArray familyList = new JsonArray();
            for (JsonObject u : family(s, child)) {
                JsonObject m = new JsonObject();
                m.addProperty("userid", str(u, "userId"));
                m.addProperty("userName", str(u, "userName"));
                m.addProperty("nickName", str(u, "nick"));
                m.addProperty("relation", str(u, "relation"));
                m.addProperty("headImg", str(u, "headimg"));
                familyList.add(m);
            }
            JsonObject result = new JsonObject();
            result.add("babyInfo", info);
            result.add("familyList", familyList);
            JsonObject r = code("0", "success");
            r.add("result", result);
            return r;
        });

        // primary edit: one of babyHeadimg (+ imgsPath) | childName | babySex | babyBirthday | babyHeight
        s.route("editBabyBybabyId.do", req -> {
            JsonObject child = child(s, req.p("babyId"));
            if (child == null) {
                return code("1000", "fail");
            }
            for (String key : new String[]{"babyHeadimg", "childName", "babySex", "babyBirthday", "babyHeight"}) {
                if (req.params.containsKey(key)) {
                    String value = key.equals("babyHeadimg") ? req.p("imgsPath") + req.p(key) : req.p(key);
                    String refusal = edit(child, key.toLowerCase(Locale.ROOT), value);
                    if (refusal != null) {
                        return code("1001", refusal);
                    }
                    // the school tab shows the avatar from result.babyInfo
                    JsonObject info = new JsonObject();
                    info.addProperty("babyId", str(child, "babyId"));
                    info.addProperty("babyHeadimg", str(child, "headimg"));
                    JsonObject result = new JsonObject();
                    result.add("babyInfo", info);
                    JsonObject r = code("0", "success");
                    r.add("result", result);
                    return r;
                }
            }
            return code("1001", "fail");
        });

        s.route("getParentListOfClass.action", req -> {
            JsonArray msg = new JsonArray();
            for (JsonObject c : classChildren(s, req.p("classid"))) {
                JsonObject m = new JsonObject();
                m.addProperty("babyheadimg", str(c, "headimg"));
                m.addProperty("childname", str(c, "childName"));
                msg.add(m);
            }
            return result("success", msg);
        });

        s.route("selectBabysByClass.do", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : classChildren(s, req.p("classId"))) {
                JsonObject m = new JsonObject();
                m.addProperty("babyHeadimg", str(c, "headimg"));
                m.addProperty("childName", str(c, "childName"));
                list.add(m);
            }
            JsonObject result = new JsonObject();
            result.add("babyList", list);
            JsonObject r = code("0", "success");
            r.add("result", result);
            return r;
        });

        s.route("getTeacherListOfClass.action", req -> {
            JsonArray msg = new JsonArray();
            for (JsonObject t : classTeachers(s, req.p("classid"))) {
                JsonObject m = new JsonObject();
                m.addProperty("userid", str(t, "userId"));
                m.addProperty("nickname", str(t, "nickName"));
                m.addProperty("headimg", str(t, "headimg"));
                msg.add(m);
            }
            return result("success", msg);
        });

        s.route("selectClassTeacherList.do", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : classTeachers(s, req.p("classId"))) {
                JsonObject m = new JsonObject();
                m.addProperty("userid", str(t, "userId"));
                m.addProperty("nickName", str(t, "nickName"));
                m.addProperty("headimg", str(t, "headimg"));
                list.add(m);
            }
            JsonObject result = new JsonObject();
            result.add("teacherList", list);
            JsonObject r = code("0", "success");
            r.add("result", result);
            return r;
        });
    }

    /** Edits one field of a child (names in lower case): null when done, else why not. */
    private static String edit(JsonObject child, String column, String value) {
        switch (column) {
            case "babyheadimg":
                if (value.isEmpty()) {
                    return "头像不能为空";
                }
                child.addProperty("headimg", value);
                return null;
            case "childname":
                if (value.trim().isEmpty()) {
                    return "姓名不能为空";
                }
                child.addProperty("childName", value);
                return null;
            case "babysex":
                if (!value.equals("0") && !value.equals("1")) {
                    return "性别不正确";
                }
                child.addProperty("sex", value.equals("1") ? "男" : "女");
                return null;
            case "babybirthday":
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
                f.setLenient(false);
                try {
                    f.parse(value);
                } catch (ParseException e) {
                    return "日期不正确";
                }
                child.addProperty("birthday", value);
                return null;
            case "babyheight":
                try {
                    double h = Double.parseDouble(value);
                    if (h <= 0 || h > 250) {
                        return "身高不正确";
                    }
                } catch (NumberFormatException e) {
                    return "身高不正确";
                }
                child.addProperty("height", value);
                return null;
            default:
                return "修改失败";
        }
    }

    private static List<JsonObject> classChildren(BackendServer s, String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (String table : new String[]{"babies", "students"}) {
            for (JsonObject c : rows(s.table(table))) {
                if (str(c, "classId").equals(classId)) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    private static List<JsonObject> classTeachers(BackendServer s, String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows(mineTable(s, "teachers"))) {
            if (str(t, "classId").equals(classId)) {
                out.add(t);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- wallet

    private static void registerWallet(final BackendServer s) {
        s.route("ajaxPuser_gotUserAsset.action", req -> {
            JsonObject user = s.find("users", "userId", req.p("userid"));
            if (user == null) {
                return result("fail", "no such user");
            }
            JsonObject wallet = new JsonObject();
            wallet.addProperty("available_balance", balance(s, str(user, "userId")));
            wallet.addProperty("available_coupons", coupons(s, str(user, "userName"), "0", null).size());
            JsonObject integral = mine(s).has("integral") ? mine(s).getAsJsonObject("integral") : new JsonObject();
            wallet.addProperty("integral", integral.has(str(user, "userId")) ? integral.get(str(user, "userId")).getAsInt() : 0);
            wallet.addProperty("hasbills", unseenBills(s, user));
            JsonObject r = result("success", null);
            r.add("user", wallet);
            return r;
        });

        s.route("FreeLoginUrl.action", req -> {
            JsonObject user = s.find("users", "userId", req.p("uid"));
            if (user == null) {
                return result("fail", "no such user");
            }
            JsonObject integral = mine(s).has("integral") ? mine(s).getAsJsonObject("integral") : new JsonObject();
            int credits = integral.has(str(user, "userId")) ? integral.get(str(user, "userId")).getAsInt() : 0;
            return result("success", "http://mall.example/autoLogin?uid=" + str(user, "userId") + "&credits=" + credits
                    + "&timestamp=" + s.now());
        });

        // bills of a user, newest first; looking at them clears the "new bills" mark
        s.route("ajaxPayJournal_findPayJournalList.action", req -> {
            JsonObject user = s.find("users", "userId", req.p("userid"));
            if (user == null) {
                return result("fail", "no such user");
            }
            JsonArray msg = new JsonArray();
            JsonArray journals = mineTable(s, "journals");
            for (int i = journals.size() - 1; i >= 0; i--) {
                JsonObject j = journals.get(i).getAsJsonObject();
                if (str(j, "userId").equals(str(user, "userId"))) {
                    msg.add(j);
                }
            }
            user.addProperty("billsSeenAt", s.now());
            return result("success", msg);
        });

        s.route("ajaxRecharge_recharge.action", req -> {
            JsonObject user = s.find("users", "userId", req.p("userid"));
            Integer cents = cents(req.p("amount"));
            if (user == null || cents == null || cents <= 0) {
                return result("fail", "充值金额不正确");
            }
            if (!req.p("channel").equals("alipay") && !req.p("channel").equals("wx")) {
                return result("fail", "支付渠道不正确");
            }
            JsonObject journal = journal(s, user, "recharge", "余额充值", req.p("channel"), cents);
            JsonObject r = result("success", null);
            r.addProperty("pay", charge(user, journal).toString());
            return r;
        });

        s.route("ajaxService_gotBabiesByUser.action", req -> {
            JsonObject user = s.find("users", "userId", req.p("userid"));
            JsonArray babies = new JsonArray();
            if (user != null) {
                for (JsonObject c : children(s, user)) {
                    JsonObject b = new JsonObject();
                    b.addProperty("babyid", str(c, "babyId"));
                    b.addProperty("childname", str(c, "childName"));
                    babies.add(b);
                }
            }
            JsonObject r = result(user == null ? "fail" : "success", null);
            r.add("babies", babies);
            return r;
        });

        s.route("ajaxSrvcecfg_gotSrvcecfgs.action", req -> {
            JsonObject r = result("success", null);
            r.add("dicts", mineTable(s, "plans"));
            return r;
        });

        // with coupontype: the unused coupons for that use, as a flat list; without: grouped by scope
        s.route("ajaxCoupon_gotUserCoupons.action", req -> {
            String status = req.p("status").isEmpty() ? "0" : req.p("status");
            String use = req.p("coupontype").isEmpty() ? null : req.p("coupontype");
            List<JsonObject> list = coupons(s, req.p("id"), status, use);
            JsonObject r = result("success", null);
            r.addProperty("timeMillis", s.now());
            if (use != null) {
                r.add("coupons", BackendServer.json(list));
                return r;
            }
            JsonArray sorted = new JsonArray();
            for (int scope = 0; scope < SCOPES.length; scope++) {
                JsonArray group = new JsonArray();
                for (JsonObject c : list) {
                    if (str(c, "scope").equals(String.valueOf(scope))) {
                        group.add(c);
                    }
                }
                if (group.size() > 0) {
                    JsonObject g = new JsonObject();
                    g.addProperty("title", SCOPES[scope]);
                    g.add("coupons", group);
                    sorted.add(g);
                }
            }
            r.add("sortedCoupons", sorted);
            return r;
        });

        // buys the service for a child: the price is the server's own (plan, less the coupon), and the amount the
        // app sends must agree with it. channel alipay / wx opens an order for the payment service; balance pays at
        // once when the balance covers it.
        s.route("ajaxService_openService.action", req -> {
            JsonObject user = s.find("users", "userId", req.p("userid"));
            JsonObject child = child(s, req.p("babyid"));
            JsonObject plan = null;
            for (JsonObject p : rows(mineTable(s, "plans"))) {
                if (str(p, "id").equals(req.p("cfgid"))) {
                    plan = p;
                }
            }
            String channel = req.p("channel");
            if (user == null || child == null || plan == null || !children(s, user).contains(child)) {
                return payments("fail", "订单信息不正确");
            }
            if (!channel.equals("alipay") && !channel.equals("wx") && !channel.equals("balance")) {
                return payments("fail", "支付渠道不正确");
            }
            BigDecimal price = new BigDecimal(str(plan, "amount"));
            JsonObject coupon = null;
            if (!req.p("couponid").isEmpty()) {
                for (JsonObject c : coupons(s, str(user, "userName"), "0", "2")) {
                    if (str(c, "id").equals(req.p("couponid"))) {
                        coupon = c;
                    }
                }
                JsonObject t = coupon == null ? null : coupon.getAsJsonObject("couponTemplate");
                if (t == null || price.compareTo(new BigDecimal(str(t, "amountAvailable"))) < 0) {
                    return payments("fail", "优惠券不可用");
                }
                price = "1".equals(str(t, "type")) ? price.subtract(new BigDecimal(str(t, "amountOff")))
                        : price.multiply(new BigDecimal(100 - t.get("percentOff").getAsInt())).divide(new BigDecimal(100));
            }
            int cents = price.max(BigDecimal.ZERO).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            Integer asked = cents(req.p("amount"));
            if (asked == null || Math.abs(asked - cents) > 1 || cents <= 0) {
                return payments("fail", "金额不正确");
            }
            if (channel.equals("balance") && balance(s, str(user, "userId")) < cents) {
                return payments("fail", "余额不足");
            }
            JsonObject journal = journal(s, user, "openservice", "开通阳光宝贝(" + str(child, "childName") + ")", channel, cents);
            journal.addProperty("babyId", str(child, "babyId"));
            journal.addProperty("term", plan.get("term").getAsInt());
            journal.addProperty("couponId", coupon == null ? "" : str(coupon, "id"));
            if (channel.equals("balance")) {
                paid(s, journal);
                JsonObject payment = new JsonObject();
                payment.addProperty("id", str(journal, "id"));
                payment.addProperty("payment_no", str(journal, "orderNo"));
                payment.addProperty("user", str(user, "userName"));
                JsonObject r = payments("success", null);
                r.getAsJsonObject("payments").addProperty("balance", payment.toString());
                return r;
            }
            JsonObject r = payments("success", null);
            r.getAsJsonObject("payments").addProperty("pay", charge(user, journal).toString());
            return r;
        });

        // the app's report of a payment: success only for a payment that is paid (confirmed by the payment service,
        // or paid from the balance); it pays nothing itself
        s.route("ajaxPayJournal_updatePaystatus.action", req -> {
            String id = req.p("pingid");
            for (JsonObject j : rows(mineTable(s, "journals"))) {
                if ((str(j, "id").equals(id) || str(j, "chargeId").equals(id)) && str(j, "userId").equals(req.p("userid"))) {
                    return "1".equals(str(j, "paystatus")) ? result("success", null) : result("fail", "未支付");
                }
            }
            return result("fail", "没有这个订单");
        });

        // the payment service's notice that a charge was paid (type charge.succeeded, id = the charge's id)
        s.route("webhooks", req -> {
            if (!req.p("type").equals("charge.succeeded")) {
                return result("fail", "unknown event");
            }
            for (JsonObject j : rows(mineTable(s, "journals"))) {
                if (str(j, "chargeId").equals(req.p("id"))) {
                    if (!"1".equals(str(j, "paystatus"))) {
                        paid(s, j);
                    }
                    return result("success", null);
                }
            }
            return result("fail", "no such charge");
        });
    }

    private static JsonObject journal(BackendServer s, JsonObject user, String orderType, String title, String channel, int cents) {
        JsonArray journals = mineTable(s, "journals");
        String n = String.valueOf(s.now()) + (journals.size() + 1);
        JsonObject j = new JsonObject();
        j.addProperty("id", "pj" + n);
        j.addProperty("orderNo", "no" + n);
        j.addProperty("chargeId", channel.equals("balance") ? "" : "ch_" + n);
        j.addProperty("userId", str(user, "userId"));
        j.addProperty("title", title);
        j.addProperty("ordertype", orderType);
        j.addProperty("channel", channel);
        j.addProperty("amount", cents);
        j.addProperty("paystatus", "0");
        j.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(s.now())));
        j.addProperty("createdAt", s.now());
        journals.add(j);
        return j;
    }

    /** The charge the app hands to the payment service. */
    private static JsonObject charge(JsonObject user, JsonObject journal) {
        JsonObject c = new JsonObject();
        c.addProperty("id", str(journal, "chargeId"));
        c.addProperty("object", "charge");
        c.addProperty("merchant_order_no", str(journal, "orderNo"));
        c.addProperty("uid", str(user, "userName"));
        c.addProperty("amount", journal.get("amount").getAsInt());
        c.addProperty("currency", "cny");
        c.addProperty("subject", str(journal, "title"));
        c.addProperty("paid", false);
        JsonObject essentials = new JsonObject();
        essentials.addProperty("channel", str(journal, "channel"));
        c.add("charge_essentials", essentials);
        return c;
    }

    /** A journal becomes paid: a service gives the child its paid time and uses up the coupon. */
    private static void paid(BackendServer s, JsonObject journal) {
        journal.addProperty("paystatus", "1");
        journal.addProperty("paidAt", s.now());
        if (!str(journal, "ordertype").equals("openservice")) {
            return;
        }
        JsonObject child = child(s, str(journal, "babyId"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(s.now());
        try {
            if (!str(child, "watchendtime").isEmpty() && f.parse(str(child, "watchendtime")).getTime() > s.now()) {
                end.setTime(f.parse(str(child, "watchendtime")));
            }
        } catch (ParseException e) {
            // an unreadable end counts as none
        }
        end.add(Calendar.MONTH, journal.get("term").getAsInt());
        child.addProperty("watchendtime", f.format(end.getTime()));
        for (JsonObject c : rows(mineTable(s, "coupons"))) {
            if (str(c, "id").equals(str(journal, "couponId"))) {
                c.addProperty("used", true);
            }
        }
    }

    /** The balance in cents: paid recharges less what was paid from the balance. */
    private static int balance(BackendServer s, String userId) {
        int cents = 0;
        for (JsonObject j : rows(mineTable(s, "journals"))) {
            if (str(j, "userId").equals(userId) && "1".equals(str(j, "paystatus"))) {
                if (str(j, "ordertype").equals("recharge")) {
                    cents += j.get("amount").getAsInt();
                } else if (str(j, "channel").equals("balance")) {
                    cents -= j.get("amount").getAsInt();
                }
            }
        }
        return cents;
    }

    private static boolean unseenBills(BackendServer s, JsonObject user) {
        long seen = user.has("billsSeenAt") ? user.get("billsSeenAt").getAsLong() : 0;
        for (JsonObject j : rows(mineTable(s, "journals"))) {
            if (str(j, "userId").equals(str(user, "userId")) && j.get("createdAt").getAsLong() > seen) {
                return true;
            }
        }
        return false;
    }

    /** Coupons of a user: status "0" unused and running, "1" run out unused; use "2" only those for the service. */
    private static List<JsonObject> coupons(BackendServer s, String userName, String status, String use) {
        List<JsonObject> out = new ArrayList<>();
        long nowSeconds = s.now() / 1000;
        for (JsonObject c : rows(mineTable(s, "coupons"))) {
            if (!str(c, "userName").equals(userName) || (c.has("used") && c.get("used").getAsBoolean())) {
                continue;
            }
            boolean running = c.get("timeEnd").getAsLong() >= nowSeconds;
            if (status.equals("0") != running) {
                continue;
            }
            if (use != null && !str(c, "scope").equals("0") && !str(c, "scope").equals(use)) {
                continue;
            }
            out.add(c);
        }
        return out;
    }

    /** The children of the user's family group. */
    private static List<JsonObject> children(BackendServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (String table : new String[]{"babies", "students"}) {
            for (JsonObject c : rows(s.table(table))) {
                if (family(s, c).contains(user)) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** Yuan with at most two decimals, in cents; null when not such an amount. */
    private static Integer cents(String yuan) {
        if (!yuan.matches("[0-9]{1,7}(\\.[0-9]{1,2})?")) {
            return null;
        }
        return new BigDecimal(yuan).movePointRight(2).intValue();
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject child(BackendServer s, String babyId) {
        JsonObject c = s.find("babies", "babyId", babyId);
        return c != null ? c : s.find("students", "babyId", babyId);
    }

    private static JsonObject mine(BackendServer s) {
        JsonObject d = s.db();
        if (!d.has("mine")) {
            d.add("mine", new JsonObject());
        }
        return d.getAsJsonObject("mine");
    }

    private static JsonArray mineTable(BackendServer s, String name) {
        JsonObject m = mine(s);
        if (!m.has(name)) {
            m.add(name, new JsonArray());
        }
        return m.getAsJsonArray(name);
    }

    private static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static boolean isMobile(String phone) {
        return phone.matches("1[3-9][0-9]{9}");
    }

    /** {"result": result, "msg": msg} (msg left out when null). */
    private static JsonObject result(String result, Object msg) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        if (msg instanceof JsonElement) {
            r.add("msg", (JsonElement) msg);
        } else if (msg != null) {
            r.addProperty("msg", msg.toString());
        }
        return r;
    }

    /** {"success", "code", "message"} of the primary backend. */
    private static JsonObject code(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", "0".equals(code));
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject payments(String result, String msg) {
        JsonObject r = new JsonObject();
        r.add("payments", result(result, msg));
        return r;
    }
}
