// Stand-in for the state and API of the ejianlian backend (see BackendServer): every answer is computed
// from the state below and the request; plain demo data comes from seed.json.
package com.solvatro.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Backend {

    /** A refused call: the HTTP status and the text sent as {"message": ...}. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A file part of a multipart request. */
    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    // order status codes, as OrderAdapter / MyOrderDetailActivity / OrderTabFragment read them
    static final int UNPAID = 1, PAID = 2, USED = 3, CANCELLED = 4, REFUNDED = 6, NO_REFUND = 9;
    private static final Map<Integer, String> STATUS_NAMES = Map.of(UNPAID, "待付款", PAID, "未消费",
            USED, "已消费", CANCELLED, "已取消", REFUNDED, "已退款", NO_REFUND, "不可退款");
    private static final List<String> ORDER_TYPES = List.of("productOrder", "courseOrder", "healthOrder");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final String WEEKDAYS = "一二三四五六日";

    private static final class User {
        long id;
        String telephone, shareId, shareDevice, nickName, avatar, sex, birthday, job;
        long balance; // cents
    }

    private static final class Order {
        int id;
        long uid, cid, price, createDate, lastUpdate;
        int status = UNPAID;
        String orderNo, type, telephone, title, address, cover, payWay;
        LocalDate day;
        LocalTime start, end;
    }

    private static final class Topic {
        long id, uid, cid;
        int readNum;
        String date, content;
        List<String> images = new ArrayList<>();
        Set<Long> likes = new HashSet<>();
    }

    private static final class Comment {
        long id, tid, uid;
        String date, content;
    }

    private static final class Message {
        long id, uid;
        String title, description, style, date;
        boolean read;
    }

    private static final class Archive {
        long id, uid;
        String date;
        List<JSONObject> scores;
    }

    private final JSONObject seed;
    private final JSONObject store;
    private final JSONObject health;
    private final List<JSONObject> sports;
    private final List<JSONObject> lessons;
    private final List<JSONObject> categories;
    private final Random random = new SecureRandom();
    private final String secret = Long.toHexString(new SecureRandom().nextLong());

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();   // last code sent to each phone
    private final Map<String, String> validCodes = new HashMap<>();  // codes not used yet
    private final List<Order> orders = new ArrayList<>();
    private final List<Topic> topics = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Archive> archives = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<Part> files = new ArrayList<>();
    private final Map<String, Long> counters = new HashMap<>();
    private int versionCode;
    private String versionName, updateTime, updateNote;
    private Clock clock = Clock.systemDefaultZone(); // the time bookings are judged by; a test may set it

    Backend() {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json could not be read", e);
        }
        store = seed.optJSONObject("store");
        health = seed.optJSONObject("health");
        sports = numbered(seed.optJSONArray("sports"));
        lessons = numbered(seed.optJSONArray("lessons"));
        categories = numbered(seed.optJSONArray("categories"));
        JSONObject update = seed.optJSONObject("update");
        versionCode = update.optInt("versionCode");
        versionName = update.optString("versionName");
        updateTime = update.optString("updateTime");
        updateNote = update.optString("updateNote");
        for (JSONObject u : list(seed.optJSONArray("users"))) {
            User user = newUser();
            user.nickName = u.optString("nickName");
            user.avatar = u.optString("avatar");
            user.sex = u.optString("sex");
            user.telephone = u.optString("telephone", null);
        }
        for (JSONObject t : list(seed.optJSONArray("topics"))) {
            Topic topic = newTopic(t.optLong("user"), t.optLong("category"), t.optString("content"), t.optString("date"));
            topic.images.addAll(strings(t.optJSONArray("images")));
            for (int liker : ints(t.optJSONArray("likedBy"))) topic.likes.add((long) liker);
        }
        for (JSONObject c : list(seed.optJSONArray("comments"))) {
            newComment(c.optLong("topic"), c.optLong("user"), c.optString("content"), c.optString("date"));
        }
        for (JSONObject a : list(seed.optJSONArray("archives"))) {
            Archive archive = new Archive();
            archive.id = next("archive");
            archive.uid = a.optLong("user");
            archive.date = a.optString("date");
            archive.scores = list(a.optJSONArray("scores"));
            archives.add(archive);
        }
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Object call(String path, Map<String, String> p, Map<String, Part> parts, String tokenHeader) {
        switch (path) {
            case "/interface/user/sendVerifyCode": return sendVerifyCode(p);
            case "/interface/user/register": return register(p);
            case "/interface/user/auth": return auth(p);
            case "/interface/user/bindMobile": return bindMobile(p);
            case "/interface/user/info": return userJson(user(p));
            case "/interface/user/saveUser": return saveUser(p);
            case "/interface/user/feedback": return feedback(p);
            case "/interface/home/appImage": return obj("path", seed.optString("appImage"));
            case "/interface/home/version": return version();
            case "/interface/home/list": return page(p, sports, 10, s -> s);
            case "/interface/home/info": return find(sports, number(p, "id", "sportId"), "没有该运动项目");
            case "/interface/course/list": return page(p, lessons, 10, l -> lessonJson(l, false));
            case "/interface/course/info": return lessonJson(lesson(p), true);
            case "/interface/health/show": return healthJson();
            case "/interface/health/listByUser": return archives(p);
            case "/interface/health/info": return archiveDetail(p);
            case "/interface/product/info": return storeJson(p);
            case "/interface/messageInfo/list": return messages(p);
            case "/interface/messageInfo/info": return messageDetail(p);
            case "/interface/topic/topCategory": return new JSONArray(categories.stream().map(this::categoryJson)
                    .collect(Collectors.toList()));
            case "/interface/topic/category": return categoryJson(category(p));
            case "/interface/topic/list": return topics(p, t -> true, 10);
            case "/interface/topic/listByCategory": return topicsOfCategory(p);
            case "/interface/topic/listByUser": return topicsOfUser(p);
            case "/interface/topic/detail": return topicDetail(p);
            case "/interface/topic/commentList": return commentList(p);
            case "/interface/topic/comment": return comment(p);
            case "/interface/topic/like": return like(p);
            case "/interface/topic/postTopic": return postTopic(p);
            case "/interface/reservation/findByMonth": return byMonth(p, false);
            case "/interface/reservation/findCourseByMonth": return byMonth(p, true);
            case "/interface/reservation/findByDay": return byDay(p, false);
            case "/interface/reservation/findCourseByDay": return byDay(p, true);
            case "/interface/reservation/findByStartTime": return byStartTime(p, false);
            case "/interface/reservation/findCourseByStartTime": return byStartTime(p, true);
            case "/interface/order/save": return saveOrder(p);
            case "/interface/order/info": return orderJson(order(p, false));
            case "/interface/order/orderByUser": return ordersOfUser(p);
            case "/interface/order/payByBalance": return payByBalance(p);
            case "/interface/order/refund": return refund(p);
            case "/interface/order/cancel": return cancel(p);
            case "/interface/order/alipayInfo": return alipayInfo(p);
            case "/interface/order/weixinInfo": return weixinInfo(p);
            case "/api/auth/accessToken": return obj("accessToken", token(user(p)));
            case "/api/util/file/upload": return upload(p, parts, tokenHeader);
            default: throw new Failure(404, "没有这个接口: " + path);
        }
    }

    // ---------------------------------------------------------------- users, codes, feedback

    private Object sendVerifyCode(Map<String, String> p) {
        String mobile = first(p, "mobile", "telephone", "phone");
        User known = optionalUser(p);
        if (mobile == null && known != null) mobile = known.telephone;
        if (mobile == null || !mobile.matches("\\d{11}")) throw new Failure(400, "手机号码不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(mobile, code);
        validCodes.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": 验证码 " + code);
        return obj("message", "验证码已发送");
    }

    synchronized String smsCode(String mobile) {
        return sentCodes.get(mobile);
    }

    private void checkCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(validCodes.get(mobile))) {
            throw new Failure(400, "验证码错误");
        }
        validCodes.remove(mobile);
    }

    private Object register(Map<String, String> p) {
        String phone = required(p, "telephone", "mobile");
        checkCode(phone, first(p, "verifyCode", "code"));
        User user = byPhone(phone);
        if (user == null) {
            user = newUser();
            user.telephone = phone;
            user.nickName = "用户" + phone.substring(phone.length() - 4);
            user.shareDevice = "mobile";
        }
        return userJson(user);
    }

    private Object auth(Map<String, String> p) {
        String shareId = required(p, "shareId");
        String device = required(p, "shareDevice");
        User user = users.values().stream().filter(u -> shareId.equals(u.shareId) && device.equals(u.shareDevice))
                .findFirst().orElse(null);
        if (user == null) {
            user = newUser();
            user.shareId = shareId;
            user.shareDevice = device;
            user.nickName = p.getOrDefault("nickName", "用户" + user.id);
            user.avatar = p.getOrDefault("avatar", user.avatar);
            user.sex = p.getOrDefault("sex", user.sex);
            user.birthday = p.get("birthday");
        }
        return obj("uid", user.id, "telephone", user.telephone);
    }

    private Object bindMobile(Map<String, String> p) {
        User user = user(p);
        String mobile = required(p, "mobile", "telephone");
        checkCode(mobile, first(p, "verifyCode", "code"));
        User other = byPhone(mobile);
        if (other != null && other != user) throw new Failure(409, "该手机号已绑定其他账号");
        user.telephone = mobile;
        return userJson(user);
    }

    private Object saveUser(Map<String, String> p) {
        User user = user(p);
        if (p.containsKey("nickName")) user.nickName = p.get("nickName");
        if (p.containsKey("sex")) user.sex = p.get("sex");
        if (p.containsKey("birthday")) user.birthday = p.get("birthday");
        if (p.containsKey("avatar")) user.avatar = p.get("avatar");
        if (p.containsKey("job")) user.job = p.get("job");
        return userJson(user);
    }

    private Object feedback(Map<String, String> p) {
        User user = user(p);
        JSONObject item = obj("id", next("feedback"), "uid", user.id, "content", required(p, "content"), "date", now());
        feedback.add(item);
        return obj("id", item.optLong("id"), "message", "感谢您的反馈");
    }

    private User newUser() {
        User user = new User();
        user.id = next("user");
        user.balance = cents(seed.optString("startingBalance"));
        user.avatar = seed.optString("defaultAvatar");
        user.sex = "男";
        users.put(user.id, user);
        for (JSONObject m : list(seed.optJSONArray("messages"))) {
            addMessage(user.id, m.optString("title"), m.optString("description"), m.optString("style"));
        }
        return user;
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.telephone)).findFirst().orElse(null);
    }

    private User optionalUser(Map<String, String> p) {
        try {
            return users.get(Long.parseLong(first(p, "uid", "userId")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The calling user; the app sends uid "0" or "null" when logged out. */
    private User user(Map<String, String> p) {
        User user = optionalUser(p);
        if (user == null) throw new Failure(401, "请先登录");
        return user;
    }

    private long viewer(Map<String, String> p) {
        User user = optionalUser(p);
        return user == null ? 0 : user.id;
    }

    private JSONObject userJson(User u) {
        return obj("id", u.id, "nickName", u.nickName, "avatar", u.avatar, "sex", u.sex, "birthday", u.birthday,
                "telephone", u.telephone, "shareId", u.shareId, "shareDevice", u.shareDevice, "job", u.job,
                "balance", money(u.balance));
    }

    // ---------------------------------------------------------------- sports, lessons, store, health, app

    private JSONObject lesson(Map<String, String> p) {
        return find(lessons, number(p, "id", "cid", "lessonId"), "没有该课程");
    }

    private JSONObject lessonJson(JSONObject l, boolean detail) {
        LocalTime start = LocalTime.parse(l.optString("start"));
        List<String> days = new ArrayList<>();
        for (int d : ints(l.optJSONArray("weekdays"))) days.add(WEEKDAYS.substring(d - 1, d));
        long booked = orders.stream().filter(o -> active(o) && "courseOrder".equals(o.type) && o.cid == l.optLong("id"))
                .count();
        JSONObject json = obj("id", l.optLong("id"), "image", l.optString("image"), "title", l.optString("title"),
                "price", cents(l.optString("price")) / 100.0, "personNum", booked,
                "datetime", "每周" + String.join("、", days) + " " + start + "-" + start.plusHours(l.optInt("hours")),
                "group", l.optString("group"), "keyWords", l.optJSONArray("keyWords"));
        if (detail) {
            JSONArray property = new JSONArray();
            for (JSONObject x : list(l.optJSONArray("property"))) {
                property.put(obj("icon", obj("@1080", x.optString("icon")), "value", x.optString("value")));
            }
            put(json, "address", store.optString("address"));
            put(json, "property", property);
            put(json, "contentStr", l.optString("contentStr"));
            put(json, "contentImages", l.optJSONArray("contentImages"));
        }
        return json;
    }

    private Object storeJson(Map<String, String> p) {
        String id = first(p, "pid", "id", "storeId");
        if (id != null && !id.equals("1")) throw new Failure(404, "没有该场馆");
        return obj("id", 1, "title", store.optString("title"), "address", store.optString("address"),
                "telephone", store.optString("telephone"));
    }

    private Object healthJson() {
        JSONObject json = copy(health);
        put(json, "id", 1);
        put(json, "price", money(cents(health.optString("price"))));
        return json;
    }

    private Object version() {
        return obj("appId", seed.optJSONObject("update").optString("appId"), "updateTime", updateTime,
                "updateNote", updateNote, "versionCode", versionCode, "versionName", versionName,
                "downloadUrl", "https://files.example/apk/ejianlian-" + versionName + ".apk");
    }

    synchronized void setLatestVersion(int code, String name) {
        versionCode = code;
        versionName = name;
        updateTime = LocalDate.now().toString();
        updateNote = "新版本 " + name + " 已发布";
    }

    /** The update APK of the offered version: a few KB generated from its version. */
    synchronized byte[] apk(String path) {
        if (!path.equals("/apk/ejianlian-" + versionName + ".apk")) return null;
        byte[] bytes = new byte[6144];
        new Random(versionCode).nextBytes(bytes);
        byte[] head = ("PK\u0003\u0004ejianlian " + versionName + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, bytes, 0, head.length);
        return bytes;
    }

    // ---------------------------------------------------------------- health archives, messages

    private Object archives(Map<String, String> p) {
        long uid = user(p).id;
        List<Archive> mine = archives.stream().filter(a -> a.uid == uid)
                .sorted(Comparator.comparingLong((Archive a) -> a.id).reversed()).collect(Collectors.toList());
        return page(p, mine, 10, a -> obj("id", a.id, "date", a.date));
    }

    private Object archiveDetail(Map<String, String> p) {
        long id = number(p, "id", "archiveId", "aid");
        long uid = viewer(p);
        Archive archive = archives.stream().filter(a -> a.id == id && (uid == 0 || a.uid == uid)).findFirst()
                .orElseThrow(() -> new Failure(404, "没有该体测档案"));
        JSONArray scores = new JSONArray();
        int total = 0;
        List<JSONObject> items = archive.scores;
        for (int i = 0; i < items.size(); i++) {
            total += items.get(i).optInt("score");
            scores.put(obj("id", i + 1, "score", items.get(i).optInt("score"), "text", items.get(i).optString("text")));
        }
        return obj("id", archive.id, "date", archive.date, "totalPoints", total, "scores", scores);
    }

    private void addMessage(long uid, String title, String description, String style) {
        Message m = new Message();
        m.id = next("message");
        m.uid = uid;
        m.title = title;
        m.description = description;
        m.style = style;
        m.date = now();
        messages.add(m);
    }

    private JSONObject messageJson(Message m) {
        return obj("id", m.id, "title", m.title, "description", m.description, "message", m.description,
                "style", m.style, "type", m.style, "isRead", m.read ? 1 : 0, "status", m.read ? 1 : 0, "date", m.date);
    }

    private Object messages(Map<String, String> p) {
        long uid = user(p).id;
        List<Message> mine = messages.stream().filter(m -> m.uid == uid)
                .sorted(Comparator.comparingLong((Message m) -> m.id).reversed()).collect(Collectors.toList());
        return page(p, mine, Integer.MAX_VALUE, this::messageJson);
    }

    private Object messageDetail(Map<String, String> p) {
        long id = number(p, "id", "messageId", "mid");
        long uid = viewer(p);
        Message message = messages.stream().filter(m -> m.id == id && (uid == 0 || m.uid == uid)).findFirst()
                .orElseThrow(() -> new Failure(404, "没有该消息"));
        message.read = true;
        return messageJson(message);
    }

    // ---------------------------------------------------------------- topics

    private Topic newTopic(long uid, long cid, String content, String date) {
        Topic t = new Topic();
        t.id = next("topic");
        t.uid = uid;
        t.cid = cid;
        t.content = content;
        t.date = date;
        topics.add(t);
        return t;
    }

    private Comment newComment(long tid, long uid, String content, String date) {
        Comment c = new Comment();
        c.id = next("comment");
        c.tid = tid;
        c.uid = uid;
        c.content = content;
        c.date = date;
        comments.add(c);
        return c;
    }

    private JSONObject category(Map<String, String> p) {
        return find(categories, number(p, "cid", "id"), "没有该话题");
    }

    private JSONObject categoryJson(JSONObject c) {
        long cid = c.optLong("id");
        Set<Long> people = new HashSet<>();
        for (Topic t : topics) {
            if (t.cid != cid) continue;
            people.add(t.uid);
            comments.stream().filter(x -> x.tid == t.id).forEach(x -> people.add(x.uid));
        }
        return obj("id", cid, "image", obj("@1080", c.optString("image")), "title", c.optString("title"),
                "summary", c.optString("summary"), "personNum", people.size());
    }

    private Topic topic(Map<String, String> p) {
        long id = number(p, "tid", "id", "topicId");
        return topics.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new Failure(404, "没有该帖子"));
    }

    private JSONObject topicJson(Topic t, long viewer) {
        User author = users.get(t.uid);
        JSONObject cat = categories.stream().filter(c -> c.optLong("id") == t.cid).findFirst().orElse(new JSONObject());
        return obj("id", t.id, "lastUpdated", t.date, "content", t.content, "readNum", t.readNum,
                "commentNum", comments.stream().filter(c -> c.tid == t.id).count(), "likeNum", t.likes.size(),
                "uid", t.uid, "avatar", author.avatar, "nickName", author.nickName, "cid", t.cid,
                "categoryTitle", cat.optString("title"), "isLike", t.likes.contains(viewer),
                "images", new JSONArray(t.images));
    }

    private Object topics(Map<String, String> p, Predicate<Topic> filter, int pageSize) {
        long viewer = viewer(p);
        List<Topic> found = topics.stream().filter(filter)
                .sorted(Comparator.comparing((Topic t) -> t.date).thenComparingLong(t -> t.id).reversed())
                .collect(Collectors.toList());
        return page(p, found, pageSize, t -> topicJson(t, viewer));
    }

    private Object topicsOfCategory(Map<String, String> p) {
        long cid = category(p).optLong("id");
        return topics(p, t -> t.cid == cid, 5);
    }

    private Object topicsOfUser(Map<String, String> p) {
        long uid = user(p).id;
        return topics(p, t -> t.uid == uid, 5);
    }

    /** A topic's detail as it was before this view; then the view is counted (the app adds it itself). */
    private Object topicDetail(Map<String, String> p) {
        Topic topic = topic(p);
        JSONObject detail = topicJson(topic, viewer(p));
        topic.readNum++;
        return detail;
    }

    private JSONObject commentJson(Comment c) {
        User author = users.get(c.uid);
        return obj("id", c.id, "uid", c.uid, "tid", c.tid, "avatar", author.avatar, "nickName", author.nickName,
                "dateCreated", c.date, "content", c.content);
    }

    private Object commentList(Map<String, String> p) {
        long tid = topic(p).id;
        List<Comment> found = comments.stream().filter(c -> c.tid == tid)
                .sorted(Comparator.comparingLong((Comment c) -> c.id).reversed()).collect(Collectors.toList());
        return page(p, found, 5, this::commentJson);
    }

    private Object comment(Map<String, String> p) {
        User user = user(p);
        Topic topic = topic(p);
        return commentJson(newComment(topic.id, user.id, required(p, "content"), now()));
    }

    private Object like(Map<String, String> p) {
        User user = user(p);
        Topic topic = topic(p);
        String type = required(p, "type");
        if (type.equals("like")) {
            topic.likes.add(user.id);
        } else if (type.equals("unlike")) {
            topic.likes.remove(user.id);
        } else {
            throw new Failure(400, "type 只能是 like 或 unlike");
        }
        return obj("likeNum", topic.likes.size());
    }

    private Object postTopic(Map<String, String> p) {
        User user = user(p);
        long cid = category(p).optLong("id");
        String content = first(p, "content");
        List<String> images = Arrays.stream(p.getOrDefault("images", "").split(",")).map(String::trim)
                .filter(s -> !s.isEmpty()).collect(Collectors.toList());
        if (content == null && images.isEmpty()) throw new Failure(400, "内容不能为空");
        Topic topic = newTopic(user.id, cid, content == null ? "" : content, now());
        topic.images.addAll(images);
        return topicJson(topic, user.id);
    }

    // ---------------------------------------------------------------- reservations

    private LocalDate day(Map<String, String> p) {
        try {
            return LocalDate.parse(required(p, "day"), DAY);
        } catch (DateTimeParseException e) {
            throw new Failure(400, "日期格式应为 yyyyMMdd");
        }
    }

    private static LocalTime time(String value) {
        try {
            return LocalTime.parse(value);
        } catch (DateTimeParseException e) {
            throw new Failure(400, "时间格式应为 HH:mm");
        }
    }

    private boolean future(LocalDate day, LocalTime time) {
        return LocalDateTime.of(day, time).isAfter(LocalDateTime.now(clock));
    }

    synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    private static boolean active(Order o) {
        return o.status == UNPAID || o.status == PAID || o.status == USED;
    }

    /** Free places of the store in the hour starting at slot (0 when past or closed). */
    private long storeFree(LocalDate day, LocalTime slot) {
        LocalTime open = LocalTime.parse(store.optString("open"));
        LocalTime close = LocalTime.parse(store.optString("close"));
        if (slot.isBefore(open) || !slot.isBefore(close) || slot.getMinute() != 0 || !future(day, slot)) {
            return 0;
        }
        long booked = orders.stream().filter(o -> active(o) && "productOrder".equals(o.type) && day.equals(o.day)
                && !slot.isBefore(o.start) && slot.isBefore(o.end)).count();
        return Math.max(0, store.optInt("capacity") - booked);
    }

    private List<LocalTime> storeSlots() {
        List<LocalTime> slots = new ArrayList<>();
        LocalTime close = LocalTime.parse(store.optString("close"));
        for (LocalTime t = LocalTime.parse(store.optString("open")); t.isBefore(close); t = t.plusHours(1)) slots.add(t);
        return slots;
    }

    /** Free places of a lesson on a day (0 when it does not run that day or has begun). */
    private long lessonFree(JSONObject lesson, LocalDate day) {
        LocalTime start = LocalTime.parse(lesson.optString("start"));
        if (!ints(lesson.optJSONArray("weekdays")).contains(day.getDayOfWeek().getValue()) || !future(day, start)) {
            return 0;
        }
        long booked = orders.stream().filter(o -> active(o) && "courseOrder".equals(o.type)
                && o.cid == lesson.optLong("id") && day.equals(o.day)).count();
        return Math.max(0, lesson.optInt("capacity") - booked);
    }

    private void checkStore(Map<String, String> p) {
        String pid = first(p, "pid");
        if (pid != null && !pid.equals("1")) throw new Failure(404, "没有该场馆");
    }

    private Object byMonth(Map<String, String> p, boolean course) {
        YearMonth month;
        try {
            month = YearMonth.parse(required(p, "month"), DateTimeFormatter.ofPattern("yyyyMM"));
        } catch (DateTimeParseException e) {
            throw new Failure(400, "月份格式应为 yyyyMM");
        }
        JSONObject lesson = course ? lesson(p) : null;
        if (!course) checkStore(p);
        JSONArray data = new JSONArray();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            LocalDate day = month.atDay(d);
            long count = 0;
            if (course) {
                count = lessonFree(lesson, day);
            } else {
                for (LocalTime slot : storeSlots()) count += storeFree(day, slot);
            }
            LocalTime start = LocalTime.parse(course ? lesson.optString("start") : store.optString("open"));
            LocalTime end = course ? start.plusHours(lesson.optInt("hours")) : LocalTime.parse(store.optString("close"));
            data.put(obj("day", d, "count", count, "start", start.toString(), "end", end.toString()));
        }
        return obj("data", data);
    }

    private Object byDay(Map<String, String> p, boolean course) {
        LocalDate day = day(p);
        JSONArray starts = new JSONArray();
        if (course) {
            JSONObject lesson = lesson(p);
            if (lessonFree(lesson, day) > 0) starts.put(lesson.optString("start"));
        } else {
            checkStore(p);
            for (LocalTime slot : storeSlots()) if (storeFree(day, slot) > 0) starts.put(slot.toString());
        }
        return obj("data", obj("start", starts));
    }

    private Object byStartTime(Map<String, String> p, boolean course) {
        LocalDate day = day(p);
        LocalTime start = time(required(p, "start"));
        JSONArray data = new JSONArray();
        if (course) {
            JSONObject lesson = lesson(p);
            if (!start.equals(LocalTime.parse(lesson.optString("start")))) throw new Failure(400, "该课程不在此时间开始");
            if (lessonFree(lesson, day) > 0) {
                data.put(obj("end", start.plusHours(lesson.optInt("hours")).toString(),
                        "totalTime", String.valueOf(lesson.optInt("hours")),
                        "totalPrice", money(cents(lesson.optString("price")))));
            }
        } else {
            checkStore(p);
            long hourPrice = cents(store.optString("hourPrice"));
            for (int hours = 1; storeFree(day, start.plusHours(hours - 1)) > 0; hours++) {
                data.put(obj("end", start.plusHours(hours).toString(), "totalTime", String.valueOf(hours),
                        "totalPrice", money(hours * hourPrice)));
            }
        }
        return obj("data", data);
    }

    // ---------------------------------------------------------------- orders

    private Object saveOrder(Map<String, String> p) {
        User user = user(p);
        String type = required(p, "type");
        if (!ORDER_TYPES.contains(type)) throw new Failure(400, "未知的订单类型: " + type);
        Order o = new Order();
        o.type = type;
        o.uid = user.id;
        o.address = store.optString("address");
        if (type.equals("healthOrder")) {
            o.title = health.optString("title");
            o.cover = health.optString("image");
            o.price = cents(health.optString("price"));
        } else if (type.equals("courseOrder")) {
            JSONObject lesson = lesson(p);
            o.day = day(p);
            o.start = LocalTime.parse(lesson.optString("start"));
            o.end = o.start.plusHours(lesson.optInt("hours"));
            if (p.containsKey("start") && !time(p.get("start")).equals(o.start)) {
                throw new Failure(400, "该课程不在此时间开始");
            }
            if (lessonFree(lesson, o.day) <= 0) throw new Failure(409, "该课程已约满");
            o.cid = lesson.optLong("id");
            o.title = lesson.optString("title");
            o.cover = lesson.optString("image");
            o.price = cents(lesson.optString("price"));
        } else {
            checkStore(p);
            o.day = day(p);
            o.start = time(required(p, "start"));
            o.end = time(required(p, "end"));
            if (!o.end.isAfter(o.start) || o.start.getMinute() != 0 || o.end.getMinute() != 0) {
                throw new Failure(400, "请按整点预约，结束时间应晚于开始时间");
            }
            for (LocalTime slot = o.start; slot.isBefore(o.end); slot = slot.plusHours(1)) {
                if (storeFree(o.day, slot) <= 0) throw new Failure(409, "该时段已约满");
            }
            long hours = Duration.between(o.start, o.end).toHours();
            o.title = store.optString("productTitle");
            o.cover = store.optString("cover");
            o.price = hours * cents(store.optString("hourPrice"));
        }
        o.id = (int) next("order");
        o.telephone = first(p, "telephone") != null ? p.get("telephone") : user.telephone;
        o.createDate = o.lastUpdate = System.currentTimeMillis();
        o.orderNo = "E" + LocalDate.now().format(DAY) + String.format("%05d", o.id);
        orders.add(o);
        return orderJson(o);
    }

    /** The order named by the request; owner check when a user is sent (required when mine). */
    private Order order(Map<String, String> p, boolean mine) {
        long id = number(p, "oid", "orderId", "id");
        long uid = mine ? user(p).id : viewer(p);
        return orders.stream().filter(o -> o.id == id && (uid == 0 || o.uid == uid)).findFirst()
                .orElseThrow(() -> new Failure(404, "没有该订单"));
    }

    /**
     * The status now: a paid booking whose time has passed is used; one that starts within 24 hours can no
     * longer be refunded.
     */
    private int status(Order o) {
        if (o.status == PAID && o.day != null && !future(o.day, o.end)) {
            o.status = USED;
            o.lastUpdate = System.currentTimeMillis();
        }
        return o.status == PAID && o.day != null && !future(o.day.minusDays(1), o.start) ? NO_REFUND : o.status;
    }

    private JSONObject orderJson(Order o) {
        int status = status(o);
        return obj("id", o.id, "uid", o.uid, "telephone", o.telephone, "orderNo", o.orderNo, "title", o.title,
                "address", o.address, "totalPrice", money(o.price), "payment", "¥" + money(o.price),
                "status", status, "statusName", STATUS_NAMES.get(status), "cover", o.cover, "type", o.type,
                "createDate", o.createDate, "lastUpdate", o.lastUpdate, "cid", "courseOrder".equals(o.type) ? o.cid : null,
                "payWay", o.payWay, "day", o.day == null ? null : o.day.format(DAY),
                "startTime", o.start == null ? null : o.start.toString(), "endTime", o.end == null ? null : o.end.toString(),
                "ctime", o.day == null ? MINUTE.format(LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(o.createDate), ZoneId.systemDefault())) : null,
                "shopTel", store.optString("telephone"));
    }

    private Object ordersOfUser(Map<String, String> p) {
        long uid = user(p).id;
        String filter = first(p, "status");
        Map<String, Integer> tabs = Map.of("全部", 0, "待付款", UNPAID, "未消费", PAID, "已消费", USED);
        int wanted;
        try {
            wanted = filter == null ? 0 : tabs.containsKey(filter) ? tabs.get(filter) : Integer.parseInt(filter);
        } catch (NumberFormatException e) {
            throw new Failure(400, "未知的订单状态: " + filter);
        }
        List<Order> mine = orders.stream().filter(o -> o.uid == uid)
                .filter(o -> wanted == 0 ? status(o) != CANCELLED
                        : status(o) == wanted || wanted == PAID && status(o) == NO_REFUND)
                .sorted(Comparator.comparingInt((Order o) -> o.id).reversed()).collect(Collectors.toList());
        JSONObject page = page(p, mine, 10, this::orderJson);
        return obj("total", page.optInt("total"), "list", page.optJSONArray("data"));
    }

    private Object payByBalance(Map<String, String> p) {
        User user = user(p);
        Order o = order(p, true);
        if (status(o) != UNPAID) throw new Failure(409, "该订单不能支付");
        checkCode(user.telephone != null ? user.telephone : first(p, "mobile"), first(p, "verifyCode", "code"));
        if (user.balance < o.price) throw new Failure(402, "余额不足");
        user.balance -= o.price;
        o.status = PAID;
        o.payWay = "余额支付";
        o.lastUpdate = System.currentTimeMillis();
        addMessage(user.id, "支付成功", "订单 " + o.orderNo + "（" + o.title + "）已支付 ¥" + money(o.price) + "。", "order");
        return obj("id", o.id, "status", o.status, "balance", money(user.balance));
    }

    private Object refund(Map<String, String> p) {
        User user = user(p);
        Order o = order(p, true);
        if (status(o) != PAID) throw new Failure(409, "该订单不能退款");
        o.status = REFUNDED;
        o.lastUpdate = System.currentTimeMillis();
        if ("余额支付".equals(o.payWay)) user.balance += o.price;
        addMessage(user.id, "退款成功", "订单 " + o.orderNo + " 已退款 ¥" + money(o.price) + "。", "order");
        return obj("id", o.id, "status", o.status, "balance", money(user.balance), "message", "退款成功");
    }

    private Object cancel(Map<String, String> p) {
        Order o = order(p, true);
        if (status(o) != UNPAID) throw new Failure(409, "该订单不能取消");
        o.status = CANCELLED;
        o.lastUpdate = System.currentTimeMillis();
        return obj("message", "订单已取消");
    }

    private Order unpaid(Map<String, String> p) {
        Order o = order(p, false);
        if (status(o) != UNPAID) throw new Failure(409, "该订单不需要支付");
        return o;
    }

    private Object alipayInfo(Map<String, String> p) {
        Order o = unpaid(p);
        JSONObject alipay = seed.optJSONObject("alipay");
        String content = "partner=\"" + alipay.optString("partner") + "\"&seller_id=\"" + alipay.optString("seller")
                + "\"&out_trade_no=\"" + o.orderNo + "\"&subject=\"" + o.title + "\"&body=\"" + o.title + " "
                + o.address + "\"&total_fee=\"" + money(o.price) + "\"&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        String sign = java.util.Base64.getEncoder().encodeToString(digest("SHA-256", content + secret));
        return obj("data", content + "&sign=\"" + URLEncoder.encode(sign, StandardCharsets.UTF_8)
                + "\"&sign_type=\"RSA\"");
    }

    private Object weixinInfo(Map<String, String> p) {
        Order o = unpaid(p);
        JSONObject wechat = seed.optJSONObject("wechat");
        Map<String, String> params = new TreeMap<>();
        params.put("appid", wechat.optString("appid"));
        params.put("partnerid", wechat.optString("partnerid"));
        params.put("prepayid", "wx" + hex(digest("SHA-256", o.orderNo + secret)).substring(0, 30));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", Long.toHexString(random.nextLong()));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String signed = params.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&")) + "&key=" + secret;
        JSONObject json = new JSONObject();
        params.forEach((k, v) -> put(json, k, v));
        put(json, "timestamp", Long.parseLong(params.get("timestamp")));
        put(json, "sign", hex(digest("MD5", signed)).toUpperCase());
        return json;
    }

    // ---------------------------------------------------------------- uploads

    private String token(User user) {
        return hex(digest("SHA-256", secret + "/" + user.id)).substring(0, 32);
    }

    private Object upload(Map<String, String> p, Map<String, Part> parts, String tokenHeader) {
        String token = first(p, "accessToken", "token");
        if (token == null) token = tokenHeader;
        String sent = token;
        if (sent == null || users.values().stream().noneMatch(u -> token(u).equals(sent))) {
            throw new Failure(401, "access token error");
        }
        Part part = parts.get("myFile");
        if (part == null) throw new Failure(400, "缺少文件 myFile");
        String ext = part.fileName == null ? "" : part.fileName.substring(part.fileName.lastIndexOf('.') + 1)
                .toLowerCase();
        String name = (files.size() + 1) + "." + (ext.matches("[a-z0-9]{1,5}") ? ext : "jpg");
        files.add(new Part(name, part.bytes));
        return obj("fileUrl", "http://files.example/u/" + name);
    }

    /** An uploaded file by the name in its URL (http://files.example/u/NAME). */
    synchronized Part file(String name) {
        return files.stream().filter(f -> f.fileName.equals(name)).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- web pages

    synchronized String page(String path) {
        List<String> lines = new ArrayList<>();
        String title;
        if (path.equals("/yhxys.html")) {
            title = store.optString("title") + "用户协议";
            lines.addAll(strings(seed.optJSONArray("agreement")));
        } else if (path.equals("/yywd.html")) {
            title = "预约问答";
            lines.add("营业时间 " + store.optString("open") + "-" + store.optString("close") + "，地址：" + store.optString("address")
                    + "，电话：" + store.optString("telephone") + "。");
            lines.add(store.optString("productTitle") + "按小时预约，每小时 ¥" + store.optString("hourPrice") + "，每个时段限 "
                    + store.optInt("capacity") + " 人。");
            for (JSONObject l : lessons) {
                lines.add(l.optString("title") + "：" + lessonJson(l, false).optString("datetime") + "，¥"
                        + l.optString("price") + "，限 " + l.optInt("capacity") + " 人。");
            }
            lines.add("已支付未消费的订单可申请退款，余额支付的款项退回账户余额。");
            lines.add("距开始不足 24 小时的预约不可退款。");
        } else {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String line : lines) html.append("<p>").append(escape(line)).append("</p>");
        return html.append("</body></html>").toString();
    }

    // ---------------------------------------------------------------- helpers

    /** One page (offset, max) of items as {"total": n, "data": [...]}. */
    private static <T> JSONObject page(Map<String, String> p, List<T> items, int defaultMax, Function<T, Object> json) {
        int offset = Math.max(0, (int) optionalNumber(p, "offset", 0));
        long max = optionalNumber(p, "max", defaultMax);
        JSONArray data = new JSONArray();
        for (int i = offset; i < items.size() && i - offset < (max > 0 ? max : defaultMax); i++) {
            data.put(json.apply(items.get(i)));
        }
        return obj("total", items.size(), "data", data);
    }

    private static JSONObject find(List<JSONObject> items, long id, String missing) {
        return items.stream().filter(x -> x.optLong("id") == id).findFirst().orElseThrow(() -> new Failure(404, missing));
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String key : keys) {
            String v = p.get(key);
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        return null;
    }

    private static String required(Map<String, String> p, String... keys) {
        String v = first(p, keys);
        if (v == null) throw new Failure(400, "缺少参数 " + keys[0]);
        return v;
    }

    private static long number(Map<String, String> p, String... keys) {
        try {
            return Long.parseLong(required(p, keys));
        } catch (NumberFormatException e) {
            throw new Failure(400, "参数 " + keys[0] + " 应为数字");
        }
    }

    private static long optionalNumber(Map<String, String> p, String key, long otherwise) {
        return first(p, key) == null ? otherwise : number(p, key);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) items.add(array.optJSONObject(i));
        return items;
    }

    private static List<JSONObject> numbered(JSONArray array) {
        List<JSONObject> items = list(array);
        for (int i = 0; i < items.size(); i++) put(items.get(i), "id", i + 1);
        return items;
    }

    private static List<String> strings(JSONArray array) {
        List<String> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) items.add(array.optString(i));
        return items;
    }

    private static List<Integer> ints(JSONArray array) {
        List<Integer> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) items.add(array.optInt(i));
        return items;
    }

    private static long cents(String amount) {
        return new BigDecimal(amount).movePointRight(2).longValueExact();
    }

    private static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** The next id of a kind of record: 1, 2, 3 ... */
    private long next(String kind) {
        return counters.merge(kind, 1L, Long::sum);
    }

    private static String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
