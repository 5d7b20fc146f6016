// Stand-in backend (see BackendServer): the mobile API under http://m.portal.example/app/app/api/mobile/ (the paths
// of configs/API.java and API2.java that the app calls), answering in the JSON shapes the app's beans and parsers read:
// {"result":true,"code":200,"msg":"","data":...}; a missing or unknown userId, or a TOKEN header that is not the
// user's, gets {"result":false,"code":400|401,"msg":...}.
package com.zenlevio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlevio.stubserver.BackendData.App;
import com.zenlevio.stubserver.BackendData.Msg;
import com.zenlevio.stubserver.BackendData.News;
import com.zenlevio.stubserver.BackendData.Tag;
import com.zenlevio.stubserver.BackendData.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PortalApi {
    private static final Set<String> USER_CALLS = Set.of("getApp", "getMyApp", "getLast", "addApp", "removeApp",
            "gg05/getUserInfo", "getMyPush", "removeMyPush", "getSettingPush", "setting", "getWorkInfo", "monitorApp");
    private final BackendData d;

    PortalApi(BackendData d) {
        this.d = d;
    }

    /** Answers one API call (under the server's lock); name is the path after .../api/mobile/, q the parameters. */
    BackendServer.Reply call(String name, Map<String, String> q, Map<String, String> headers) {
        switch (name) {
            case "carouselInterface": return ok(d.banners);
            case "getGroupApp": return ok(d.groups);
            case "gg03/getNews": return news(q);
            case "gg03/getNewsClass": return newsClass(q);
            case "monitorApkPage": return upload(q);
            case "updateDesktop": return updateDesktop(q, headers);
            case "getUserZp": return userHead(q);
        }
        if (!USER_CALLS.contains(name)) return BackendServer.Reply.json(404, fail(404, "接口不存在").text());
        User u = d.user(str(q, "userId"));
        if (u == null) return fail(400, "用户不存在");
        String token = headers.get("token");
        if (token != null && !token.isEmpty() && !token.equals(u.token)) return fail(401, "登录已失效");
        switch (name) {
            case "getApp": return ok(page(apps(u, str(q, "groupId"), str(q, "userType")), q));
            case "getMyApp": return ok(page(apps(u, "", ""), q));
            case "getLast": return recent(u);
            case "addApp": return addApp(u, str(q, "appId"));
            case "removeApp": return removeApp(u, str(q, "appId"));
            case "gg05/getUserInfo": return userInfo(u);
            case "getMyPush": return myPush(u, q);
            case "removeMyPush": return removeMyPush(u, str(q, "msgId"));
            case "getSettingPush": return settings(u);
            case "setting": return setting(u, str(q, "type"), str(q, "state"));
            case "getWorkInfo": return work(u);
            default: return monitorApp(u, str(q, "appId"));
        }
    }

    // ---- apps ----

    /** The user's apps in desktop order, only the group's when groupId is given, only the ones userType may see. */
    private List<JsonObject> apps(User u, String groupId, String userType) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : d.appOrder(u.userId)) {
            App a = d.app(id);
            if (a == null || (!groupId.isEmpty() && !groupId.equals(a.APPGROUPID))) continue;
            if (!userType.isEmpty() && !allowed(a, userType)) continue;
            l.add(appJson(u, a));
        }
        return l;
    }

    private static boolean allowed(App a, String userType) {
        for (String t : a.APPTARGET.split(",")) {
            if (t.equals("0")) return true;
            for (String ut : userType.split(",")) if (t.equals(ut)) return true;
        }
        return false;
    }

    private JsonObject appJson(User u, App a) {
        JsonObject m = BackendServer.GSON.toJsonTree(a).getAsJsonObject();
        m.addProperty("APPGROUPNAME", d.group(a.APPGROUPID) == null ? "" : d.group(a.APPGROUPID).GROUPNAME);
        m.addProperty("ORDERPOS", u.apps.getOrDefault(a.APPID, 0));
        m.addProperty("BADGE", String.valueOf(unread(u, a.APPID)));
        return m;
    }

    private int unread(User u, String appId) {
        int n = 0;
        for (Msg m : d.messages) if (m.userId.equals(u.userId) && appId.equals(m.APPID) && "0".equals(m.MSGSTATE)) n++;
        return n;
    }

    private BackendServer.Reply recent(User u) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : u.recent) if (d.app(id) != null) l.add(appJson(u, d.app(id)));
        return ok(l);
    }

    private BackendServer.Reply addApp(User u, String appId) {
        if (d.app(appId) == null) return fail(404, "应用不存在");
        if (u.apps.containsKey(appId)) return fail(409, "应用已添加");
        int max = -1;
        for (int p : u.apps.values()) max = Math.max(max, p);
        u.apps.put(appId, max + 1);
        return ok("添加成功");
    }

    private BackendServer.Reply removeApp(User u, String appId) {
        if (u.apps.remove(appId) == null) return fail(404, "应用未添加");
        u.recent.remove(appId);
        return ok("删除成功");
    }

    /** data: [{"appid":..,"userid":..,"orderPos":..}, ...] as AppItem.synService builds it. */
    private BackendServer.Reply updateDesktop(Map<String, String> q, Map<String, String> headers) {
        JsonArray arr;
        try {
            arr = JsonParser.parseString(str(q, "data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail(400, "data 格式错误");
        }
        List<Object[]> changes = new ArrayList<>();
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            String uid = field(o, "userid", "userId", str(q, "userId"));
            User u = d.user(uid);
            String appId = field(o, "appid", "APPID", "");
            if (u == null) return fail(400, "用户不存在");
            String token = headers.get("token");
            if (token != null && !token.isEmpty() && !token.equals(u.token)) return fail(401, "登录已失效");
            if (!u.apps.containsKey(appId)) return fail(404, "应用未添加: " + appId);
            changes.add(new Object[]{u, appId, Integer.parseInt(field(o, "orderPos", "ORDERPOS", "0"))});
        }
        for (Object[] c : changes) ((User) c[0]).apps.put((String) c[1], (Integer) c[2]);
        return ok("同步成功");
    }

    private static String field(JsonObject o, String k1, String k2, String def) {
        JsonElement e = o.has(k1) ? o.get(k1) : o.get(k2);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private BackendServer.Reply monitorApp(User u, String appId) {
        if (d.app(appId) == null) return fail(404, "应用不存在");
        u.recent.remove(appId);
        u.recent.add(0, appId);
        while (u.recent.size() > 8) u.recent.remove(u.recent.size() - 1);
        return ok("");
    }

    private BackendServer.Reply upload(Map<String, String> q) {
        try {
            JsonParser.parseString(str(q, "data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail(400, "data 格式错误");
        }
        d.uploads.add(str(q, "data"));
        return ok("");
    }

    // ---- news ----

    /** No userId: every tag; a known user: their tags. */
    private BackendServer.Reply newsClass(Map<String, String> q) {
        String uid = str(q, "userId");
        if (uid.isEmpty()) return ok(d.tags);
        User u = d.user(uid);
        if (u == null) return fail(400, "用户不存在");
        List<Tag> l = new ArrayList<>();
        for (Tag t : d.tags) if (u.tags.contains(t.ID)) l.add(t);
        return ok(l);
    }

    /** A page of the group's articles; no IMGS: the app takes the thumbnail from CONTENT. */
    private BackendServer.Reply news(Map<String, String> q) {
        String g = str(q, "groupId");
        boolean known = false;
        for (Tag t : d.tags) known |= t.ID.equals(g);
        if (!known) return fail(404, "分组不存在");
        List<JsonObject> l = new ArrayList<>();
        for (News n : d.news) {
            if (!g.equals(n.GROUPID)) continue;
            l.add(BackendServer.GSON.toJsonTree(n).getAsJsonObject());
        }
        return ok(page(l, q));
    }

    // ---- me ----

    private BackendServer.Reply userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("USERID", u.userId);
        m.put("USERNAME", u.userName);
        m.putAll(u.profile);
        return ok(List.of(m));
    }

    /** msgState "0" unread, "1" read, absent: both; paged by offset/limit; "total" counts before paging. */
    private BackendServer.Reply myPush(User u, Map<String, String> q) {
        String state = str(q, "msgState");
        List<JsonObject> l = new ArrayList<>();
        for (Msg msg : d.messages) {
            if (!msg.userId.equals(u.userId) || (!state.isEmpty() && !state.equals(msg.MSGSTATE))) continue;
            App a = d.app(msg.APPID);
            JsonObject m = BackendServer.GSON.toJsonTree(msg).getAsJsonObject();
            m.remove("userId");
            m.addProperty("APPNAME", a == null ? "" : a.APPNAME);
            m.addProperty("APPURL", a == null ? "" : a.APPURL);
            l.add(m);
        }
        Json j = ok(page(l, q));
        j.o.put("total", l.size());
        return j;
    }

    private BackendServer.Reply removeMyPush(User u, String msgId) {
        boolean removed = d.messages.removeIf(m -> m.userId.equals(u.userId) && m.MSGID.equals(msgId));
        return removed ? ok("删除成功") : fail(404, "消息不存在");
    }

    private BackendServer.Reply settings(User u) {
        List<Map<String, String>> l = new ArrayList<>();
        u.settings.forEach((type, state) -> l.add(Map.of("TYPE", type, "STATE", state)));
        return ok(l);
    }

    private BackendServer.Reply setting(User u, String type, String state) {
        if (!(type.equals("1") || type.equals("2")) || !(state.equals("0") || state.equals("1"))) {
            return fail(400, "参数错误");
        }
        u.settings.put(type, state);
        return ok("设置成功");
    }

    private BackendServer.Reply work(User u) {
        List<Map<String, String>> l = new ArrayList<>();
        for (String w : u.work) l.add(Map.of("MSG", w));
        return ok(l);
    }

    /** getUserZp?userId=Base64("uid_" + id): the user's head image. */
    private BackendServer.Reply userHead(Map<String, String> q) {
        String id;
        try {
            String b = str(q, "userId").replace(' ', '+').replaceAll("\\s", "");
            id = new String(Base64.getDecoder().decode(b), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            id = "";
        }
        if (!id.startsWith("uid_") || d.user(id.substring(4)) == null) {
            return BackendServer.Reply.json(404, fail(404, "用户不存在").text());
        }
        return BackendServer.Reply.png();
    }

    // ---- helpers ----

    static String str(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null ? "" : v.trim();
    }

    private static <T> List<T> page(List<T> l, Map<String, String> q) {
        int off = num(str(q, "offset"), 0), lim = num(str(q, "limit"), 0);
        off = Math.max(0, Math.min(off, l.size()));
        int end = lim <= 0 ? l.size() : Math.min(l.size(), off + lim);
        return new ArrayList<>(l.subList(off, end));
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A JSON answer whose map can still be added to. */
    static class Json extends BackendServer.Reply {
        final Map<String, Object> o = new LinkedHashMap<>();

        Json() {
            super(200, "application/json;charset=UTF-8", null);
        }

        String text() {
            return BackendServer.GSON.toJson(o);
        }

        @Override
        byte[] body() {
            return text().getBytes(StandardCharsets.UTF_8);
        }
    }

    /** data is a list, or a String that becomes the msg of a data-less success. */
    static Json ok(Object data) {
        Json j = new Json();
        j.o.put("result", true);
        j.o.put("code", 200);
        j.o.put("msg", data instanceof String ? data : "");
        if (!(data instanceof String)) j.o.put("data", data);
        return j;
    }

    static Json fail(int code, String msg) {
        Json j = new Json();
        j.o.put("result", false);
        j.o.put("code", code);
        j.o.put("msg", msg);
        return j;
    }
}
