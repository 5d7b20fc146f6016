// Stand-in backend's state (see BackendServer): the plain data of stubs/backend/data.json, held in memory. Fields
// are public so that tests can read (and, for error paths, change) it; the server works on it under its lock.
package com.zenlevio.stubserver;

import com.google.gson.Gson;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendData {
    public List<User> users = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    public List<App> apps = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Msg> messages = new ArrayList<>();
    public Apk apk = new Apk();
    /** Files a page can download from http://app.example/files/<name>: name → text content. */
    public Map<String, String> files = new LinkedHashMap<>();
    /** What the IP lookup says the caller's address is. */
    public String ipAddress = "";
    /** Statistics rows uploaded to monitorApkPage (their JSON). */
    public List<String> uploads = new ArrayList<>();

    public static class User {
        public String userId, userName, token, userType;
        public long expireIn;
        /** gg05/getUserInfo fields: SFZJH, LXRQ, CJRQ, MZ, WHCD, DWMC. */
        public Map<String, String> profile = new LinkedHashMap<>();
        /** The user's apps: APPID → ORDERPOS. */
        public Map<String, Integer> apps = new LinkedHashMap<>();
        public List<String> recent = new ArrayList<>();
        public List<String> tags = new ArrayList<>();
        /** Settings by TYPE ("1" push, "2" work reminder) → STATE ("1" on, "0" off). */
        public Map<String, String> settings = new LinkedHashMap<>();
        /** Work reminders (getWorkInfo MSG). */
        public List<String> work = new ArrayList<>();
    }

    public static class Group {
        public String GROUPID, GROUPNAME;
    }

    public static class App {
        public String APPID, APPNAME, APPHEADIMG, APPURL, APPDETAIL = "", APPTARGET = "0", APPGROUPID;
        public int DOWNLOAD;
    }

    public static class Banner {
        public String URL, TITLE, LINK;
    }

    public static class Tag {
        public String ID, TEXT;
    }

    public static class News {
        public String ID, GROUPID, TITLE, SUBTITLE, AUTHOR, CREATED, CREATEDNAME, CONTENT;
    }

    /** A push message; MSGSTATE "0" unread, "1" read; MSGTYPE "0" system, else app. */
    public static class Msg {
        public String MSGID, userId, APPID, CONTENT, CREATETIME, MSGTYPE = "1", MSGSTATE = "0";
    }

    /** Newest apk: its url is relative to API.APK_DOWNLOAD_BASE_URL, size in bytes. */
    public static class Apk {
        public int versionCode;
        public String versionName, url;
        public int size = 1024;
    }

    static BackendData load(Path file) throws java.io.IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, BackendData.class);
        }
    }

    public User user(String userId) {
        for (User u : users) if (u.userId.equals(userId)) return u;
        return null;
    }

    public App app(String appId) {
        for (App a : apps) if (a.APPID.equals(appId)) return a;
        return null;
    }

    public Group group(String groupId) {
        for (Group g : groups) if (g.GROUPID.equals(groupId)) return g;
        return null;
    }

    /** The user's app ids in their desktop order (ORDERPOS, then insertion). */
    public synchronized List<String> appOrder(String userId) {
        User u = user(userId);
        List<String> ids = new ArrayList<>();
        if (u == null) return ids;
        ids.addAll(u.apps.keySet());
        ids.sort((a, b) -> Integer.compare(u.apps.get(a), u.apps.get(b)));
        return ids;
    }

    /** The user's messages (all states), in stored order. */
    public synchronized List<Msg> messages(String userId) {
        List<Msg> l = new ArrayList<>();
        for (Msg m : messages) if (m.userId.equals(userId)) l.add(m);
        return l;
    }
}
