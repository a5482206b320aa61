// A stand-in for the app's backend server, kept in memory, for runs and tests.
// Store holds the seed catalogue from data.json and every change the calls make, and computes each answer.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class Store {

    static final int PAGE_SIZE = 10;

    /** A business error: answered with HTTP 200 and this code and message in the envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A successful answer: the envelope's message and data. */
    static final class Reply {
        final String message;
        final Object data;

        Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    // Shapes of data.json; the seeded complaints and users keep living in these classes.
    static final class Data {
        List<User> users = new ArrayList<>();
        List<Brand> brands = new ArrayList<>();
        List<Integer> hotBrands = new ArrayList<>();
        List<Province> provinces = new ArrayList<>();
        List<CarLife> carLifes = new ArrayList<>();
        List<Complaint> complaints = new ArrayList<>();
    }

    static final class User {
        int id;
        String phone = "", nickname = "", headpic = "", sign = "";
    }

    static final class Brand {
        int id;
        String name = "", lname = "", photo = "";
        List<Series> series = new ArrayList<>();
    }

    static final class Series {
        int id;
        String name = "", iway = "", jibie = "", photo = "";
        List<Model> models = new ArrayList<>();
        transient Brand brand;
    }

    static final class Model {
        int id;
        String name = "", year = "";
    }

    static final class Province {
        int id;
        String name = "", lname = "";
        List<City> cities = new ArrayList<>();
    }

    static final class City {
        int id;
        String name = "";
    }

    static final class CarLife {
        int id;
        String title = "", imageUrl = "", videoUrl = "", nickname = "", headpic = "";
    }

    static final class Complaint {
        int id, userId, serial, model, prov, city, state, browse;
        String name = "", phone = "", title = "", content = "", problem = "", suqiu = "", ssssname = "";
        String image = "", video_url = "";
        String date = ""; // seed only: "yyyy-MM-dd HH:mm"
        long addtime;
    }

    static final class Comment {
        int id, type, floorNo, authorId;
        String relatedId = "", parentId = "", content = "";
        String replayToId = "", replayToUserId = "", replayToName = "", replayToPic = "";
        long createTime;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class StoredFile {
        final String name, contentType;
        final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final PrintStream out;
    private final SecureRandom random = new SecureRandom();

    private final Data data;
    private final Map<Integer, Brand> brandById = new HashMap<>();
    private final Map<Integer, Series> seriesById = new HashMap<>();
    private final Map<Integer, Province> provinceById = new HashMap<>();
    private final Map<Integer, CarLife> carLifeById = new HashMap<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> userByToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Complaint> complaints = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    /** Favourites as {userId, fromType, sourceId}, oldest first. */
    private final List<int[]> favourites = new ArrayList<>();
    /** Follows as {userId, followedId}, oldest first. */
    private final List<int[]> follows = new ArrayList<>();
    final Map<Integer, StoredFile> files = new ConcurrentHashMap<>();
    private int nextFileId = 1;

    Store(Path dataFile, PrintStream out) throws IOException {
        this.out = out;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        for (Brand b : data.brands) {
            brandById.put(b.id, b);
            for (Series s : b.series) {
                s.brand = b;
                seriesById.put(s.id, s);
            }
        }
        for (Province p : data.provinces) provinceById.put(p.id, p);
        for (CarLife c : data.carLifes) carLifeById.put(c.id, c);
        for (User u : data.users) users.put(u.id, u);
        for (Complaint c : data.complaints) {
            c.addtime = parseDate(c.date);
            complaints.add(c);
        }
    }

    // ---- users, codes and tokens ----

    User userByToken(String token) {
        return token == null ? null : userByToken.get(token);
    }

    /** api/registerCode and login/sendMsg: a fresh 6-digit code, written to the output in place of an SMS. */
    Reply sendCode(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "").trim();
        if (phone.isEmpty()) throw new Fail(400, "请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        out.println("SMS to " + phone + ": " + code);
        out.flush();
        return new Reply("验证码已发送", "");
    }

    /** api/validateCode: checks the code, finds the user or makes one with the name sent, and issues a token. */
    Reply validateCode(Map<String, String> p) {
        User u = checkCode(p, p.getOrDefault("name", "").trim());
        return new Reply("验证成功", loginInfo(u));
    }

    /** login/doLogin: checks the code, finds or makes the user, and issues a token. */
    Reply doLogin(Map<String, String> p) {
        return new Reply("登录成功", loginInfo(checkCode(p, "")));
    }

    private User checkCode(Map<String, String> p, String name) {
        String phone = p.getOrDefault("phone", "").trim();
        String code = p.getOrDefault("code", "").trim();
        if (phone.isEmpty()) throw new Fail(400, "请输入手机号");
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Fail(400, "验证码错误");
        codes.remove(phone);
        return userByPhone(phone, name);
    }

    /** The user with this phone, or a new one named name (or "用户" and the phone's last four digits). */
    private User userByPhone(String phone, String name) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        User u = new User();
        u.id = nextId(users.keySet());
        u.phone = phone;
        u.nickname = name.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : name;
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> loginInfo(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        userByToken.put(token.toString(), u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("token", token.toString());
        m.put("nickname", u.nickname);
        m.put("headpic", u.headpic);
        m.put("phone", u.phone);
        return m;
    }

    /** user/getSelfUserInfo: a user's profile, counts, and whether the caller follows them. */
    Reply getUserInfo(Map<String, String> p, User me) {
        User u = users.get(toInt(p.get("userId"), me == null ? -1 : me.id));
        if (u == null) throw new Fail(404, "用户不存在");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", String.valueOf(u.id));
        info.put("nickname", u.nickname);
        info.put("headpic", u.headpic);
        info.put("sign", u.sign);
        info.put("phone", u.phone);
        int caresCount = 0, fansCount = 0, zanCount = 0;
        for (int[] f : follows) {
            if (f[0] == u.id) caresCount++;
            if (f[1] == u.id) fansCount++;
        }
        for (Comment c : comments) {
            if (c.authorId == u.id) zanCount += c.likes.size();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userInfo", info);
        m.put("isCare", me != null && isFollowing(me.id, u.id) ? 1 : 0);
        m.put("caresCount", caresCount);
        m.put("fansCount", fansCount);
        m.put("zanCount", zanCount);
        m.put("careTousuLists", favouriteComplaints(u.id, me));
        return new Reply("获取成功", m);
    }

    /** user/changeUserMes: an empty field leaves the value as it was. */
    Reply changeUserMes(Map<String, String> p, User me) {
        String nickname = p.getOrDefault("nickname", "").trim();
        String sign = p.getOrDefault("sign", "").trim();
        String headpic = p.getOrDefault("headpic", "").trim();
        if (!nickname.isEmpty()) me.nickname = nickname;
        if (!sign.isEmpty()) me.sign = sign;
        if (!headpic.isEmpty()) me.headpic = headpic;
        return new Reply("修改成功", "");
    }

    /** user/careUser: follows the user, or unfollows one already followed. */
    Reply careUser(Map<String, String> p, User me) {
        User target = users.get(toInt(p.get("careId"), -1));
        if (target == null) throw new Fail(404, "用户不存在");
        if (target.id == me.id) throw new Fail(400, "不能关注自己");
        for (int i = 0; i < follows.size(); i++) {
            if (follows.get(i)[0] == me.id && follows.get(i)[1] == target.id) {
                follows.remove(i);
                return new Reply("已取消关注", "");
            }
        }
        follows.add(new int[]{me.id, target.id});
        return new Reply("关注成功", "");
    }

    /** user/selectCareUserList: the users the caller follows, newest first. */
    Reply careUserList(Map<String, String> p, User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i)[0] != me.id) continue;
            User u = users.get(follows.get(i)[1]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(u.id));
            m.put("nickname", u.nickname);
            m.put("headpic", u.headpic);
            m.put("sign", u.sign);
            list.add(m);
        }
        return new Reply("获取成功", one("data", page(list, p, 1)));
    }

    private boolean isFollowing(int userId, int followedId) {
        for (int[] f : follows) {
            if (f[0] == userId && f[1] == followedId) return true;
        }
        return false;
    }

    // ---- favourites (fromType 1 = complaint, 0 = car life) ----

    /** user/careVideo: favourites the complaint or car life, or drops a favourite already there. */
    Reply careVideo(Map<String, String> p, User me) {
        int type = toInt(p.get("fromType"), -1);
        int source = toInt(p.get("sourceId"), -1);
        if (type == 1 ? complaint(source) == null : type != 0 || !carLifeById.containsKey(source)) {
            throw new Fail(404, "内容不存在");
        }
        for (int i = 0; i < favourites.size(); i++) {
            int[] f = favourites.get(i);
            if (f[0] == me.id && f[1] == type && f[2] == source) {
                favourites.remove(i);
                return new Reply("已取消收藏", "");
            }
        }
        favourites.add(new int[]{me.id, type, source});
        return new Reply("收藏成功", "");
    }

    /** user/selectCareList: a user's favourites of one type, newest first. */
    Reply careList(Map<String, String> p, User me) {
        int userId = toInt(p.get("userId"), me == null ? -1 : me.id);
        int type = toInt(p.get("type"), 1);
        List<Object> list = new ArrayList<>();
        for (int i = favourites.size() - 1; i >= 0; i--) {
            int[] f = favourites.get(i);
            if (f[0] != userId || f[1] != type) continue;
            if (type == 1) {
                list.add(complaintBean(complaint(f[2]), me));
            } else {
                list.add(carLifeBean(carLifeById.get(f[2]), me));
            }
        }
        return new Reply("获取成功", one("careList", page(list, p, 1)));
    }

    private List<Object> favouriteComplaints(int userId, User me) {
        List<Object> list = new ArrayList<>();
        for (int i = favourites.size() - 1; i >= 0; i--) {
            int[] f = favourites.get(i);
            if (f[0] == userId && f[1] == 1) list.add(complaintBean(complaint(f[2]), me));
        }
        return list;
    }

    private boolean isFavourite(User me, int type, int source) {
        if (me == null) return false;
        for (int[] f : favourites) {
            if (f[0] == me.id && f[1] == type && f[2] == source) return true;
        }
        return false;
    }

    private int favouriteCount(int type, int source) {
        int n = 0;
        for (int[] f : favourites) {
            if (f[1] == type && f[2] == source) n++;
        }
        return n;
    }

    // ---- catalogue ----

    /** api/selectCarBrand: brands grouped under their index letters, A to Z. */
    Reply carBrands() {
        Map<String, List<Object>> tree = new TreeMap<>();
        for (Brand b : data.brands) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("lname", b.lname);
            m.put("catalogid", String.valueOf(b.id));
            m.put("catalogname", b.name);
            m.put("photo", b.photo);
            tree.computeIfAbsent(b.lname, k -> new ArrayList<>()).add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("brandTreeInfo", tree);
        m.put("lnames", new ArrayList<>(tree.keySet()));
        return new Reply("获取成功", m);
    }

    /** api/selHotInfo: the hot brands named in data.json. */
    Reply hotBrands() {
        List<Object> list = new ArrayList<>();
        for (int id : data.hotBrands) {
            Brand b = brandById.get(id);
            if (b == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(b.id));
            m.put("carname", b.name);
            m.put("photo", b.photo);
            list.add(m);
        }
        return new Reply("获取成功", one("hotBrands", list));
    }

    /** api/selectCarSeries: a brand's series grouped by iway. */
    Reply carSeries(Map<String, String> p) {
        Brand b = brandById.get(toInt(p.get("brandId"), -1));
        if (b == null) throw new Fail(404, "品牌不存在");
        Map<String, List<Object>> tree = new LinkedHashMap<>();
        for (Series s : b.series) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("catalogid", String.valueOf(s.id));
            m.put("catalogname", s.name);
            m.put("iway", s.iway);
            m.put("fatherid", String.valueOf(b.id));
            m.put("photo", s.photo);
            m.put("carSeriesPhoto", s.photo);
            m.put("jibie", s.jibie);
            m.put("lname", b.lname);
            tree.computeIfAbsent(s.iway, k -> new ArrayList<>()).add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seriesTreeInfo", tree);
        m.put("iways", new ArrayList<>(tree.keySet()));
        return new Reply("获取成功", m);
    }

    /** api/selModelsBySerialId: a series' models grouped by year, newest year first. */
    Reply carModels(Map<String, String> p) {
        Series s = seriesById.get(toInt(p.get("serialId"), -1));
        if (s == null) throw new Fail(404, "车系不存在");
        Map<String, List<Object>> tree = new TreeMap<>(Collections.reverseOrder());
        for (Model md : s.models) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("catalogid", String.valueOf(md.id));
            m.put("catalogname", md.name);
            m.put("fatherid", String.valueOf(s.id));
            m.put("iyear", md.year);
            m.put("photo", s.photo);
            m.put("serialname", s.name);
            m.put("iway", s.iway);
            m.put("jibie", s.jibie);
            tree.computeIfAbsent(md.year, k -> new ArrayList<>()).add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("carInfoList", tree);
        m.put("yearList", new ArrayList<>(tree.keySet()));
        return new Reply("获取成功", m);
    }

    /** api/selProvince: provinces grouped under their index letters. */
    Reply provinces() {
        Map<String, List<Object>> tree = new TreeMap<>();
        for (Province pr : data.provinces) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("lname", pr.lname);
            m.put("catalogid", String.valueOf(pr.id));
            m.put("catalogname", pr.name);
            tree.computeIfAbsent(pr.lname, k -> new ArrayList<>()).add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("provTreeInfo", tree);
        m.put("lnames", new ArrayList<>(tree.keySet()));
        return new Reply("获取成功", m);
    }

    /** api/selCityById: a province's cities. */
    Reply cities(Map<String, String> p) {
        Province pr = provinceById.get(toInt(p.get("provId"), -1));
        if (pr == null) throw new Fail(404, "省份不存在");
        List<Object> list = new ArrayList<>();
        for (City c : pr.cities) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("catalogid", String.valueOf(c.id));
            m.put("catalogname", c.name);
            m.put("fatherid", String.valueOf(pr.id));
            list.add(m);
        }
        return new Reply("获取成功", one("data", list));
    }

    // ---- car life ----

    /** api/carLifes: one page of car-life posts. */
    Reply carLifes(Map<String, String> p, User me) {
        List<Object> list = new ArrayList<>();
        for (CarLife c : data.carLifes) list.add(carLifeBean(c, me));
        return new Reply("获取成功", one("tbCarLives", page(list, p, 1)));
    }

    /** api/queryCarLifeById: one car-life post. */
    Reply carLife(Map<String, String> p, User me) {
        CarLife c = carLifeById.get(toInt(p.get("id"), -1));
        if (c == null) throw new Fail(404, "内容不存在");
        return new Reply("获取成功", one("tbCarLives", carLifeBean(c, me)));
    }

    private Map<String, Object> carLifeBean(CarLife c, User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(c.id));
        m.put("title", c.title);
        m.put("imageUrl", c.imageUrl);
        m.put("videoUrl", c.videoUrl);
        m.put("oldVideoUrl", "");
        m.put("isCare", isFavourite(me, 0, c.id) ? "1" : "0");
        m.put("nickname", c.nickname);
        m.put("headpic", c.headpic);
        m.put("careNum", favouriteCount(0, c.id));
        return m;
    }

    // ---- complaints ----

    /** api/saveTousu: stores the complaint sent over the three steps and answers its new id. */
    Reply saveComplaint(Map<String, String> p) {
        Complaint c = new Complaint();
        c.id = nextComplaintId();
        c.name = p.getOrDefault("name", "");
        c.phone = p.getOrDefault("phone", "");
        User owner = users.get(toInt(p.get("userId"), -1));
        if (owner == null && c.phone.trim().isEmpty()) throw new Fail(400, "请先验证手机号");
        c.userId = owner != null ? owner.id : userByPhone(c.phone.trim(), c.name.trim()).id;
        c.serial = toInt(p.get("serial"), 0);
        c.model = toInt(p.get("model"), 0);
        c.prov = toInt(p.get("prov"), 0);
        c.city = toInt(p.get("city"), 0);
        c.problem = p.getOrDefault("problem", "");
        c.suqiu = p.getOrDefault("suqiu", "");
        c.title = p.getOrDefault("title", "");
        c.content = p.getOrDefault("content", "");
        c.image = p.getOrDefault("imgUrl", "");
        c.video_url = p.getOrDefault("videoUrl", "");
        c.state = 1;
        c.addtime = System.currentTimeMillis();
        complaints.add(c);
        return new Reply("投诉成功", String.valueOf(c.id));
    }

    /** api/queryTousu: by id the detail (counting the view), else one page of a series' complaints. */
    Reply queryComplaints(Map<String, String> p, User me) {
        if (!p.getOrDefault("id", "").isEmpty()) {
            Complaint c = complaint(toInt(p.get("id"), -1));
            if (c == null) throw new Fail(404, "投诉不存在");
            c.browse++;
            return new Reply("获取成功", one("tousuList", Collections.singletonList(complaintBean(c, me))));
        }
        int serial = toInt(p.get("serialId"), -1);
        List<Object> list = new ArrayList<>();
        for (Complaint c : newestFirst()) {
            if (serial < 0 || c.serial == serial) list.add(complaintBean(c, me));
        }
        return new Reply("获取成功", one("tousuList", page(list, p, 1)));
    }

    /** user/selectMyTousu: complaints made with the phone, or by the user with that phone. */
    Reply complaintsByPhone(Map<String, String> p, User me) {
        String phone = p.getOrDefault("phone", "").trim();
        List<Object> list = new ArrayList<>();
        for (Complaint c : newestFirst()) {
            User owner = users.get(c.userId);
            if (!phone.isEmpty() && (phone.equals(c.phone) || owner != null && phone.equals(owner.phone))) {
                list.add(complaintBean(c, me));
            }
        }
        return new Reply("获取成功", one("data", page(list, p, 1)));
    }

    /** api/statuteServer: type 1 newest first, 2 by the brand's complaint count, 3 by the series' count. */
    Reply complaintNews(Map<String, String> p, User me) {
        final int type = toInt(p.get("type"), 1);
        final Map<Integer, Integer> counts = new HashMap<>();
        for (Complaint c : complaints) counts.merge(groupKey(c, type), 1, Integer::sum);
        List<Complaint> sorted = newestFirst();
        if (type == 2 || type == 3) {
            sorted.sort(Comparator.comparing((Complaint c) -> -counts.get(groupKey(c, type))));
        }
        List<Object> list = new ArrayList<>();
        for (Complaint c : sorted) list.add(complaintBean(c, me));
        return new Reply("获取成功", one("tousuList", page(list, p, 1)));
    }

    private int groupKey(Complaint c, int type) {
        if (type == 2) {
            Series s = seriesById.get(c.serial);
            return s == null ? 0 : s.brand.id;
        }
        return type == 3 ? c.serial : 0;
    }

    /** api/queryTousuByBrandAndOther: complaints grouped by series, filtered by brand and problem, sorted by count. */
    Reply seriesComplaints(Map<String, String> p) {
        int brand = toInt(p.get("brand_id"), -1);
        String problem = p.getOrDefault("problem", "").trim();
        Map<Integer, List<Complaint>> groups = new LinkedHashMap<>();
        for (Complaint c : newestFirst()) {
            Series s = seriesById.get(c.serial);
            if (s == null || brand >= 0 && s.brand.id != brand) continue;
            if (!problem.isEmpty() && !problems(c.problem).contains(problem)) continue;
            groups.computeIfAbsent(s.id, k -> new ArrayList<>()).add(c);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Complaint>> e : groups.entrySet()) {
            Series s = seriesById.get(e.getKey());
            Set<String> labels = new LinkedHashSet<>();
            for (Complaint c : e.getValue()) labels.addAll(problems(c.problem));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("serial", String.valueOf(s.id));
            m.put("serial_str", s.name);
            m.put("serialImg", s.photo);
            m.put("serialCount", e.getValue().size());
            m.put("detailCount", e.getValue().size());
            m.put("jibie", s.jibie);
            m.put("problem", String.join(",", labels));
            list.add(m);
        }
        final boolean asc = "asc".equals(p.get("asc_desc"));
        list.sort(Comparator.comparing((Map<String, Object> m) -> (Integer) m.get("serialCount") * (asc ? 1 : -1)));
        return new Reply("获取成功", one("data", page(list, p, 1)));
    }

    /** api/tousuIndex: complaint rankings by brand and series, the first car-life page, and the newest complaints. */
    Reply homeIndex(User me) {
        Map<Integer, Integer> byBrand = new HashMap<>();
        Map<Integer, Integer> bySeries = new HashMap<>();
        for (Complaint c : complaints) {
            Series s = seriesById.get(c.serial);
            if (s == null) continue;
            byBrand.merge(s.brand.id, 1, Integer::sum);
            bySeries.merge(s.id, 1, Integer::sum);
        }
        List<Object> brandTop = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : ranked(byBrand)) {
            Brand b = brandById.get(e.getKey());
            brandTop.add(rankItem(b.id, b.name, b.photo, e.getValue()));
        }
        List<Object> seriesTop = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : ranked(bySeries)) {
            Series s = seriesById.get(e.getKey());
            seriesTop.add(rankItem(s.id, s.name, s.photo, e.getValue()));
        }
        List<Object> carLifes = new ArrayList<>();
        for (CarLife c : data.carLifes) carLifes.add(carLifeBean(c, me));
        List<Object> headlines = new ArrayList<>();
        for (Complaint c : newestFirst()) {
            if (headlines.size() == 5) break;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pic", firstImage(c));
            m.put("title", c.title);
            m.put("clink", String.valueOf(c.id));
            headlines.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("serialTopN", seriesTop);
        m.put("brandTopN", brandTop);
        m.put("carLifes", carLifes.subList(0, Math.min(PAGE_SIZE, carLifes.size())));
        m.put("touSuNewHeadlines", headlines);
        return new Reply("获取成功", m);
    }

    private static List<Map.Entry<Integer, Integer>> ranked(Map<Integer, Integer> counts) {
        List<Map.Entry<Integer, Integer>> list = new ArrayList<>(counts.entrySet());
        list.sort((a, b) -> b.getValue() != a.getValue().intValue() ? b.getValue() - a.getValue() : a.getKey() - b.getKey());
        return list.subList(0, Math.min(PAGE_SIZE, list.size()));
    }

    private static Map<String, Object> rankItem(int id, String name, String photo, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("catalogid", String.valueOf(id));
        m.put("catalogname", name);
        m.put("photo", photo);
        m.put("tousuCount", count);
        return m;
    }

    private Map<String, Object> complaintBean(Complaint c, User me) {
        Series s = seriesById.get(c.serial);
        User owner = users.get(c.userId);
        int seriesCount = 0;
        for (Complaint o : complaints) {
            if (o.serial == c.serial) seriesCount++;
        }
        int commentCount = 0;
        for (Comment o : comments) {
            if (o.type == 4 && o.relatedId.equals(String.valueOf(c.id))) commentCount++;
        }
        Date time = new Date(c.addtime);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("uid", c.userId);
        m.put("user_id", String.valueOf(c.userId));
        m.put("title", c.title);
        m.put("content", c.content);
        m.put("problem", c.problem);
        m.put("problemArr", problems(c.problem));
        m.put("suqiu", c.suqiu);
        m.put("image", c.image);
        m.put("video_url", c.video_url);
        m.put("name", c.name);
        m.put("phone", c.phone);
        m.put("ssssname", c.ssssname);
        m.put("serial", c.serial);
        m.put("model", c.model);
        m.put("prov", c.prov);
        m.put("city", c.city);
        m.put("state", c.state);
        m.put("browse", c.browse);
        m.put("addtime", c.addtime);
        m.put("addtime_ymd_hms", format("yyyy-MM-dd HH:mm:ss", time));
        m.put("addtime_year", format("yyyy", time));
        m.put("addtime_month", format("MM", time));
        m.put("addtime_date", format("dd", time));
        m.put("addtime_str", format("yyyy-MM-dd HH:mm", time));
        m.put("serial_str", s == null ? "" : s.name);
        m.put("serialImg", s == null ? "" : s.photo);
        m.put("jibie", s == null ? "" : s.jibie);
        m.put("head_pic", owner == null ? "" : owner.headpic);
        m.put("sign", owner == null ? "" : owner.sign);
        m.put("tousuCount", seriesCount);
        m.put("detailCount", commentCount);
        m.put("careNum", favouriteCount(1, c.id));
        m.put("isCare", isFavourite(me, 1, c.id) ? 1 : 0);
        m.put("isCareUser", me != null && isFollowing(me.id, c.userId) ? 1 : 0);
        m.put("dboUserMap", new LinkedHashMap<String, Object>());
        return m;
    }

    private Complaint complaint(int id) {
        for (Complaint c : complaints) {
            if (c.id == id) return c;
        }
        return null;
    }

    private List<Complaint> newestFirst() {
        List<Complaint> list = new ArrayList<>(complaints);
        list.sort((a, b) -> a.addtime != b.addtime ? Long.compare(b.addtime, a.addtime) : b.id - a.id);
        return list;
    }

    private int nextComplaintId() {
        int max = 0;
        for (Complaint c : complaints) max = Math.max(max, c.id);
        return max + 1;
    }

    private String firstImage(Complaint c) {
        for (String s : c.image.split(",")) {
            if (!s.trim().isEmpty()) return s.trim();
        }
        Series s = seriesById.get(c.serial);
        return s == null ? "" : s.photo;
    }

    private static List<String> problems(String problem) {
        List<String> list = new ArrayList<>();
        for (String s : problem.split(",")) {
            if (!s.trim().isEmpty()) list.add(s.trim());
        }
        return list;
    }

    // ---- comments (type 4 = complaint, other types = car life) ----

    /** apicommnet/add: a new floor, or a reply that takes type, relatedId and floorNo from its floor. */
    Reply addComment(Map<String, String> p, User me) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new Fail(400, "请输入评论内容");
        Comment c = new Comment();
        c.id = comments.size() + 1;
        c.authorId = me.id;
        c.content = content;
        c.createTime = System.currentTimeMillis();
        String parentId = p.getOrDefault("parentId", "");
        if (parentId.isEmpty()) {
            c.type = toInt(p.get("type"), 4);
            c.relatedId = p.getOrDefault("relatedId", "");
            for (Comment o : comments) {
                if (o.parentId.isEmpty() && o.type == c.type && o.relatedId.equals(c.relatedId)) {
                    c.floorNo = Math.max(c.floorNo, o.floorNo);
                }
            }
            c.floorNo++;
        } else {
            Comment parent = comment(parentId);
            if (parent == null || !parent.parentId.isEmpty()) throw new Fail(404, "评论不存在");
            c.parentId = String.valueOf(parent.id);
            c.type = parent.type;
            c.relatedId = parent.relatedId;
            c.floorNo = parent.floorNo;
            c.replayToId = p.getOrDefault("replayToId", "");
            c.replayToUserId = p.getOrDefault("replayToUserId", "");
            c.replayToName = p.getOrDefault("replayToName", "");
            c.replayToPic = p.getOrDefault("replayToPic", "");
        }
        comments.add(c);
        return new Reply("评论成功", String.valueOf(c.id));
    }

    /** apicommnet/floorPage: the floors of one item, newest first, pages from 0. */
    Reply floorPage(Map<String, String> p, User me) {
        int type = toInt(p.get("type"), 4);
        String relatedId = p.getOrDefault("relatedId", "");
        List<Object> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (!c.parentId.isEmpty() || c.type != type || !c.relatedId.equals(relatedId)) continue;
            int replies = 0;
            for (Comment o : comments) {
                if (o.parentId.equals(String.valueOf(c.id))) replies++;
            }
            Map<String, Object> floor = new LinkedHashMap<>();
            floor.put("detail", commentBean(c, me));
            floor.put("subFloorCount", replies);
            list.add(floor);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("floorCount", list.size());
        m.put("floors", page(list, p, 0));
        return new Reply("获取成功", m);
    }

    /** apicommnet/subFloorPage: the replies on one floor, newest first, pages from 0. */
    Reply subFloorPage(Map<String, String> p, User me) {
        int type = toInt(p.get("type"), 4);
        int floorNo = toInt(p.get("floorNo"), -1);
        String relatedId = p.getOrDefault("relatedId", "");
        List<Object> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.parentId.isEmpty() || c.type != type || c.floorNo != floorNo || !c.relatedId.equals(relatedId)) continue;
            list.add(commentBean(c, me));
        }
        return new Reply("获取成功", one("floors", page(list, p, 0)));
    }

    /** apicommnet/supportOppose: likes the comment, or takes back a like already given. */
    Reply supportOppose(Map<String, String> p, User me) {
        Comment c = comment(p.getOrDefault("commentId", ""));
        if (c == null) throw new Fail(404, "评论不存在");
        if (c.likes.remove(me.id)) return new Reply("已取消点赞", "");
        c.likes.add(me.id);
        return new Reply("点赞成功", "");
    }

    /** apicommnet/myComments: the caller's floors and replies, newest first. */
    Reply myComments(Map<String, String> p, User me) {
        List<Object> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).authorId == me.id) list.add(commentBean(comments.get(i), me));
        }
        return new Reply("获取成功", one("floors", page(list, p, 1)));
    }

    private Comment comment(String id) {
        int n = toInt(id, -1);
        return n >= 1 && n <= comments.size() ? comments.get(n - 1) : null;
    }

    private Map<String, Object> commentBean(Comment c, User me) {
        User author = users.get(c.authorId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(c.id));
        m.put("relatedId", c.relatedId);
        m.put("type", c.type);
        m.put("floorNo", c.floorNo);
        m.put("parentId", c.parentId);
        m.put("authorId", String.valueOf(c.authorId));
        m.put("authorName", author.nickname);
        m.put("authorPic", author.headpic);
        m.put("content", c.content);
        m.put("createTime", c.createTime);
        m.put("support", String.valueOf(c.likes.size()));
        m.put("oppose", "0");
        m.put("isCare", me != null && c.likes.contains(me.id) ? 1 : 0);
        m.put("replayToId", c.replayToId);
        m.put("replayToUserId", c.replayToUserId);
        m.put("replayToName", c.replayToName);
        m.put("replayToPic", c.replayToPic);
        return m;
    }

    // ---- uploads ----

    /** Stores one uploaded file and answers its id. */
    synchronized int storeFile(String name, String contentType, byte[] bytes) {
        int id = nextFileId++;
        files.put(id, new StoredFile(name, contentType, bytes));
        return id;
    }

    // ---- helpers ----

    /** One page of a list: 10 items, pages counted from firstPage. */
    private static <T> List<T> page(List<T> list, Map<String, String> p, int firstPage) {
        int page = Math.max(toInt(p.get("page"), firstPage), firstPage) - firstPage;
        int from = Math.min(page * PAGE_SIZE, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** Reads "12", "12.0" or " 12 " as 12; anything else, or nothing, as the fallback. */
    static int toInt(String s, int fallback) {
        if (s == null || s.trim().isEmpty()) return fallback;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int nextId(Set<Integer> ids) {
        int max = 0;
        for (int id : ids) max = Math.max(max, id);
        return max + 1;
    }

    private static String format(String pattern, Date time) {
        return new SimpleDateFormat(pattern).format(time);
    }

    private static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("data.json: bad complaint date " + date, e);
        }
    }
}
