package com.velsatia.zgdj.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velsatia.zgdj.utils.util.Des3;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's paths of the app's start (seed/app.json): login, token refresh, user info,
 * the branch score, announcement levels, banners and lists, the dashboard picture and checks, the
 * newest APK, the password setting, the password change and logout.
 */
public class StartPaths implements Server.Area {

    @Override
    public void register(Map<String, Server.Handler> paths) {
        paths.put("interfaceapi/userintmgt/user!login.action", this::login);
        paths.put("interfaceapi/userintmgt/user!updateToken.action", this::updateToken);
        paths.put("interfaceapi/userintmgt/user!updatePassword.action", this::updatePassword);
        paths.put("interfaceapi/user/user!logout.action", this::logout);
        paths.put("interfaceapi/indexintmgt/index!getUserInfo.action", this::userInfo);
        paths.put("interfaceapi/integraldetails/integral!localPartyIntegral.action", this::branchScore);
        paths.put("interfaceapi/announintmgt/announce!getAnnounceLevel.action", this::levels);
        paths.put("interfaceapi/announintmgt/announce!getBannerList.action", this::banners);
        paths.put("interfaceapi/announintmgt/announce!getAnnounceList.action", this::announces);
        paths.put("interfaceapi/pmmgt/pic-manage!list.action", this::dashboardPicture);
        paths.put("interfaceapi/orgamgt/orgactivity!isAllowPermissions.action", this::orgPermission);
        paths.put("analyze/analyze!isAllowWatch.action", this::analyzeAllowed);
        paths.put("interfaceapi/setupPartycostTime/setup-partycost-time!isCanPay.action", r -> canPay(r, "party"));
        paths.put("interfaceapi/setupPartycostTime/setup-partycost-time!isTfCanPay.action", r -> canPay(r, "league"));
        paths.put("interfaceapi/apkversion/apkversion!getNewestAPK.action", this::newestApk);
        paths.put("interfaceapi/hidemgt/hide!hidePassword.action", this::hidePassword);
    }

    /** The user as the app's UserEntity reads it, with the like total (MinePaths' userZans) as it is now. */
    static JsonObject userEntity(JsonObject user) {
        JsonObject u = Data.without(user, "password", "passwordDes3");
        u.addProperty("zanTotal", Data.where("userZans", "userId", Data.num(user, "userId")).size());
        return u;
    }

    /** What the app sends for the user's password: Des3 of the seeded one, or the one last set. */
    private static String storedPassword(JsonObject user) throws Exception {
        return user.has("passwordDes3") ? user.get("passwordDes3").getAsString()
                : Des3.encode(user.get("password").getAsString());
    }

    private static Map<String, Object> tokens(Req r, Data.Session s) {
        Map<String, Object> m = r.ok();
        m.put("token", s.token);
        m.put("refresh_token", s.refreshToken);
        m.put("expires_in", s.expiresIn);
        m.put("create_timestamp", s.created);
        return m;
    }

    private static JsonObject setting() {
        return Data.table("settings").get(0);
    }

    private Object login(Req r) throws Exception {
        JsonObject user = Data.find("users", "loginName", r.str("loginName"));
        if (user == null || !storedPassword(user).equals(r.str("password"))) {
            throw new Req.Fail(-3, "用户名或密码错误");
        }
        // the push client id of the device, where messages to this user go
        user.addProperty("deviceToken", r.str("deviceToken"));
        Map<String, Object> m = tokens(r, Data.login(user.get("userId").getAsInt()));
        m.put("userEntity", userEntity(user));
        m.put("defaultProject", Data.find("projects", "id", user.get("projectId")));
        m.put("enableLive", setting().get("enableLive"));
        return m;
    }

    private Object updateToken(Req r) {
        Data.Session s = Data.refresh(r.str("token"), r.str("refreshToken"));
        if (s == null) {
            throw new Req.Fail(-99, "登录已失效，请重新登录");
        }
        return tokens(r, s);
    }

    private Object updatePassword(Req r) throws Exception {
        JsonObject user = r.user();
        if (!storedPassword(user).equals(r.str("oldPassword"))) {
            throw new Req.Fail(-2, "原密码错误");
        }
        user.addProperty("passwordDes3", r.str("newPassword"));
        user.addProperty("firstLogin", 0);
        return r.ok();
    }

    private Object logout(Req r) {
        r.user();
        Data.SESSIONS.remove(r.token());
        return r.ok();
    }

    private Object userInfo(Req r) {
        Map<String, Object> m = r.ok();
        m.put("userEntity", userEntity(r.user()));
        return m;
    }

    /** The user's first department: its name and its members' scores summed. */
    private Object branchScore(Req r) {
        JsonObject user = r.user();
        if (user.getAsJsonArray("userDepartList").size() == 0) {
            throw new Req.Fail(-1, "未加入党支部");
        }
        JsonElement departId = user.getAsJsonArray("userDepartList").get(0).getAsJsonObject().get("departId");
        float score = 0;
        for (JsonObject u : Data.table("users")) {
            for (JsonElement d : u.getAsJsonArray("userDepartList")) {
                if (d.getAsJsonObject().get("departId").equals(departId)) {
                    score += u.has("score") ? u.get("score").getAsFloat() : 0;
                }
            }
        }
        Map<String, Object> m = r.ok();
        m.put("departName", Data.find("departments", "departId", departId).get("departName").getAsString());
        m.put("score", score);
        return m;
    }

    /** The levels under levelId (1 is the root: the home tabs). */
    private Object levels(Req r) {
        r.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject level : Data.where("announceLevels", "parentId", r.integer("levelId", 1))) {
            list.add(Data.without(level, "parentId"));
        }
        Map<String, Object> m = r.ok();
        m.put("announceLevelList", list);
        return m;
    }

    /** The banners of a level (0 = the home tab) for a module (type, e.g. Z = announcements). */
    private Object banners(Req r) {
        r.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : Data.where("banners", "levelId", r.integer("levelId", 0))) {
            if (r.str("type") == null || r.str("type").equals(b.get("module").getAsString())) {
                list.add(b);
            }
        }
        Map<String, Object> m = r.ok();
        m.put("announceBannerList", list);
        return m;
    }

    /**
     * Level and its sub-levels (0 = all), titles containing searchContent, newest first, paged;
     * alreadyRead from the table announceReads ({userId, announceId}).
     */
    private Object announces(Req r) {
        int userId = r.userId();
        int levelId = r.integer("levelId", 0);
        Set<Integer> levels = new HashSet<>();
        levels.add(levelId);
        for (int size = 0; size != levels.size(); ) {
            size = levels.size();
            for (JsonObject l : Data.table("announceLevels")) {
                if (levels.contains(l.get("parentId").getAsInt())) {
                    levels.add(l.get("levelId").getAsInt());
                }
            }
        }
        String search = r.str("searchContent") == null ? "" : r.str("searchContent");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : Data.table("announces")) {
            if ((levelId == 0 || levels.contains(a.get("levelId").getAsInt()))
                    && a.get("title").getAsString().contains(search)) {
                HomePaths.counts(a);
                JsonObject row = Data.without(a, "content", "zanBase", "commentBase");
                row.addProperty("alreadyRead", Data.where("announceReads", "userId", userId).stream()
                        .anyMatch(read -> read.get("announceId").equals(a.get("announceId"))) ? 1 : 0);
                list.add(row);
            }
        }
        list.sort(Comparator.comparing((JsonObject a) -> a.get("modifiedDate").getAsString()).reversed());
        Map<String, Object> m = r.ok();
        m.put("announceList", r.page(list));
        return m;
    }

    /** The newest dashboard picture. */
    private Object dashboardPicture(Req r) {
        r.user();
        List<JsonObject> pictures = new ArrayList<>(Data.table("pictures"));
        pictures.sort(Comparator.comparing((JsonObject p) -> p.get("createDate").getAsString()));
        Map<String, Object> m = r.ok();
        m.put("imgUrl", pictures.isEmpty() ? null : pictures.get(pictures.size() - 1).get("imgUrl").getAsString());
        return m;
    }

    private static boolean allowed(int userId, String permission) {
        for (JsonObject p : Data.where("permissions", "userId", userId)) {
            if (p.get("permission").getAsString().equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /** qxType 1 = publish organisation events, 2 = approve them. */
    private Object orgPermission(Req r) {
        int qxType = r.integer("qxType", 0);
        Map<String, Object> m = r.ok();
        m.put("type", qxType);
        m.put("allow", allowed(r.userId(), "orgActivity" + qxType));
        return m;
    }

    private Object analyzeAllowed(Req r) {
        Map<String, Object> m = r.ok();
        m.put("isAllow", allowed(r.userId(), "analyze"));
        return m;
    }

    /** Payable while today lies in the fee's payment period. */
    private Object canPay(Req r, String fee) {
        r.user();
        JsonObject period = Data.find("payPeriods", "fee", fee);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean open = period != null && today.compareTo(period.get("startDate").getAsString()) >= 0
                && today.compareTo(period.get("endDate").getAsString()) <= 0;
        Map<String, Object> m = r.ok();
        m.put("isCanPay", open);
        if (!open) {
            m.put("remark", period == null ? "未设置缴费时间" : "缴费时间为" + period.get("startDate").getAsString()
                    + "至" + period.get("endDate").getAsString());
        }
        return m;
    }

    /** The highest version of the asked type (ANDROID); no token. */
    private Object newestApk(Req r) {
        JsonObject newest = null;
        for (JsonObject v : Data.where("apkVersions", "type", r.str("type"))) {
            if (newest == null || v.get("code").getAsInt() > newest.get("code").getAsInt()) {
                newest = v;
            }
        }
        Map<String, Object> m = r.ok();
        m.put("apkversion", newest);
        return m;
    }

    private Object hidePassword(Req r) {
        r.user();
        Map<String, Object> m = r.ok();
        m.put("isHide", setting().get("hidePassword").getAsBoolean());
        return m;
    }
}
