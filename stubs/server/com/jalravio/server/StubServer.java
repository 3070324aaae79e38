// Stand-in for the app's backend (AllUrl.mainUrl + "/api/<name>.do"), which can't be had here: a
// small working server on the JDK's HttpServer and org.json, state in memory, seed data in
// stubs/server/seed.json. It does the work on each request: accounts with md5 passwords, device
// binding and tokens, membership, topics, answers, wrong-answer book, favourites, search, papers.
// Two outside services stand inside it: SMS (the code is random and only logged; a test reads it
// with smsCode) and payment (orders are created and never paid: membership comes only from a
// test's own call to grantMembership). Run on its own: see README.
package com.jalravio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

public class StubServer {
    private static final Logger LOG = Logger.getLogger("StubServer");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JSONObject seed;
    private final JSONObject rules;
    private final Map<Integer, JSONObject> topics = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> sections = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, Row> errors = new LinkedHashMap<>();
    private final Map<String, Row> favourites = new LinkedHashMap<>();
    private final Set<String> answered = new HashSet<>();
    private int nextUid = 10001;
    private int nextRowId = 1;
    private HttpServer http;
    private String base;

    static class User {
        String mobile, userName, name, passwordMd5, device, token;
        int uid, lookups, photoSearches, photoNumber;
        boolean unlocked;
        final List<JSONObject> memberships = new ArrayList<>();
    }

    static class Row {
        final int id;
        final String userName;
        final JSONObject topic;

        Row(int id, String userName, JSONObject topic) {
            this.id = id;
            this.userName = userName;
            this.topic = topic;
        }
    }

    public StubServer(String seedPath) throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        rules = seed.getJSONObject("rules");
        for (JSONObject s : list(seed.getJSONArray("sections"))) {
            sections.put(s.getInt("sectionId"), s);
        }
        for (JSONObject t : list(seed.getJSONArray("topics"))) {
            topics.put(t.getInt("topicId"), t);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("port", "8080"));
        StubServer server = new StubServer(System.getProperty("seed", "stubs/server/seed.json"));
        System.out.println("stub server on " + server.start(port));
    }

    /** Starts on the loopback address; port 0 picks a free one. Returns the base URL. */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS stand-in: the last code sent to this number, as a phone would show it. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The payment stand-in never pays: membership for memberId (0 = every subject) comes from here. */
    public synchronized void grantMembership(String mobile, int memberId, int days) throws JSONException {
        User user = usersByMobile.get(mobile);
        user.memberships.add(new JSONObject().put("memberId", memberId)
                .put("validEndTime", System.currentTimeMillis() + days * 86400000L));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        JSONObject update = seed.optJSONObject("update").optJSONObject("3");
        if (update != null && update.optString("updateUrl").endsWith("/" + name)) {
            byte[] body = new byte[64 * 1024];
            RANDOM.nextBytes(body);
            send(exchange, 200, body, "application/vnd.android.package-archive");
        } else {
            send(exchange, 404, new byte[0], "text/plain");
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".do", "");
        String body = read(exchange.getRequestBody());
        LOG.info(path + " <- " + body);
        JSONObject reply;
        try {
            synchronized (this) {
                reply = handle(name, body);
            }
        } catch (JSONException | RuntimeException e) {
            reply = fail("F99999", "请求有误：" + e.getMessage());
        }
        if (reply == null) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        LOG.info(path + " -> " + reply);
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private JSONObject handle(String name, String body) throws JSONException {
        if (name.startsWith("batchDelete")) {
            JSONArray ids = new JSONArray(body);
            Map<String, Row> rows = name.equals("batchDeleteTopicError") ? errors : favourites;
            for (int i = 0; i < ids.length(); i++) {
                int id = ids.getJSONObject(i).getInt("id");
                rows.values().removeIf(row -> row.id == id);
            }
            return ok("删除成功");
        }
        JSONObject req = new JSONObject(body);
        switch (name) {
            case "mysendSMS": return sendSms(req);
            case "register": return register(req);
            case "mobilePhonelogin": return login(req);
            case "SMSVerificationCode": return checkCode(req.optString("mobileNo"), req.optString("verificationCode"))
                    ? ok("验证成功") : fail("F00002", "验证码错误");
            case "updatePassword": return updatePassword(req);
            case "userDeblocking": return unlock(req);
            case "checkTokenUniformity": return checkToken(req);
            case "updateUserInfo": return updateUserInfo(req);
            case "cancel": return cancel(req);
            case "update": return update(req);
            case "getMemberPriceInfo": return ok("成功").put("data", seed.getJSONArray("prices"));
            case "queryUserToMeber": return queryMember(req);
            case "unifiedOrder":
            case "photoUnifiedOrder": return wechatOrder(req);
            case "alibabaPay":
            case "alibabaphotoPay": return alipayOrder(req);
            case "getuserphotonum": return photoSearch(req);
            case "findLikeBySubjectName": return findSubjects(req);
            case "getByParentSubjectId": return subjectChildren(req);
            case "getByCurriculumInfoPos": return curricula(req);
            case "getSectionInfos": return sectionInfos(req);
            case "findTopicInfoBySectionId": return sectionTopics(req);
            case "findFreeTopicAll": return freeTopics(req);
            case "pageTestPaperList": return papers(req);
            case "getByTopicIds": return topicsByIds(req);
            case "saveTopicStatus": return saveStatus(req);
            case "saveTopicEnshrine": return saveFavourite(req);
            case "findLikeByTopicContentv2": return search(req);
            case "newGetByTopicIdv2": return lookUp(req);
            case "newGetByTopicId": return topicById(req);
            case "pageTopicErr": return pageRows(errors, req, true);
            case "pageTopicEn": return pageRows(favourites, req, false);
            default: return null;
        }
    }

    // ---- accounts ----

    private JSONObject sendSms(JSONObject req) throws JSONException {
        String mobile = req.optString("mobileNo");
        if (!mobile.matches("1[3-9]\\d{9}")) {
            return fail("F00002", "手机号格式错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        LOG.info("SMS to " + mobile + ": " + code);
        return ok("验证码已发送");
    }

    private boolean checkCode(String mobile, String code) {
        return code.length() > 0 && code.equals(smsCodes.get(mobile));
    }

    private JSONObject register(JSONObject req) throws JSONException {
        String mobile = req.optString("mobileNo");
        if (!checkCode(mobile, req.optString("verificationCode"))) {
            return fail("F00002", "验证码错误");
        }
        if (usersByMobile.containsKey(mobile)) {
            return fail("F00003", "该手机号已注册");
        }
        smsCodes.remove(mobile);
        User user = new User();
        user.mobile = mobile;
        user.uid = nextUid++;
        user.userName = "u" + user.uid;
        user.name = "用户" + mobile.substring(7);
        user.passwordMd5 = md5(req.getString("password"));
        usersByMobile.put(mobile, user);
        return ok("注册成功");
    }

    private JSONObject login(JSONObject req) throws JSONException {
        User user = usersByMobile.get(req.optString("mobileNo"));
        if (user == null || !user.passwordMd5.equalsIgnoreCase(req.optString("password"))) {
            return fail("F00004", "账号或密码错误");
        }
        String device = req.optString("deviceNumber");
        if (user.device != null && !user.device.equals(device) && !user.unlocked) {
            return fail("SUC001", "账号已绑定其他设备").put("data", new JSONObject().put("userName", user.userName));
        }
        user.device = device;
        user.unlocked = false;
        user.token = UUID.randomUUID().toString();
        return ok("登录成功").put("toke", user.token).put("uid", String.valueOf(user.uid)).put("data", new JSONObject()
                .put("userName", user.userName).put("name", user.name).put("imageUrl", ""));
    }

    private JSONObject updatePassword(JSONObject req) throws JSONException {
        String mobile = req.optString("mobileNo");
        User user = usersByMobile.get(mobile);
        if (user == null) {
            return fail("F00005", "账号不存在");
        }
        if (!checkCode(mobile, req.optString("verificationCode"))) {
            return fail("F00002", "验证码错误");
        }
        smsCodes.remove(mobile);
        user.passwordMd5 = md5(req.getString("password"));
        return ok("密码修改成功");
    }

    private JSONObject unlock(JSONObject req) throws JSONException {
        User user = byUserName(req.optString("userName"));
        if (user == null) {
            return fail("F00005", "账号不存在");
        }
        user.unlocked = true;
        return ok("解锁成功，请重新登录");
    }

    private JSONObject checkToken(JSONObject req) throws JSONException {
        User user = byUserName(req.optString("userName"));
        return user != null && req.optString("token").equals(user.token) ? ok("成功") : fail("F00001", "账号已在别处登录");
    }

    private JSONObject updateUserInfo(JSONObject req) throws JSONException {
        User user = byUserName(req.optString("userName"));
        if (user == null || req.optString("name").trim().isEmpty()) {
            return fail("F00006", "修改失败");
        }
        user.name = req.getString("name");
        return ok("修改成功");
    }

    private JSONObject cancel(JSONObject req) throws JSONException {
        User user = usersByMobile.get(req.optString("mobileNo"));
        if (user == null || !user.userName.equals(req.optString("username"))) {
            return fail("F00005", "账号不存在");
        }
        usersByMobile.remove(user.mobile);
        return ok("账号已注销");
    }

    private JSONObject update(JSONObject req) throws JSONException {
        JSONObject date = seed.getJSONObject("update").optJSONObject(req.optString("type"));
        if (date == null) {
            return fail("F00007", "没有该类型");
        }
        date = new JSONObject(date.toString());
        if (date.getString("updateUrl").startsWith("/")) {
            date.put("updateUrl", base + date.getString("updateUrl"));
        }
        return ok("成功").put("date", date);
    }

    // ---- membership and payment ----

    private boolean isMember(User user, int subjectId) throws JSONException {
        for (JSONObject m : user.memberships) {
            int memberId = m.getInt("memberId");
            if ((memberId == 0 || memberId == subjectId || subjectId < 0) && m.getLong("validEndTime") > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    private JSONObject queryMember(JSONObject req) throws JSONException {
        User user = byUserName(req.optString("userName"));
        if (user == null) {
            return fail("F00005", "账号不存在");
        }
        return ok("成功").put("photoNumber", user.photoNumber).put("data", new JSONArray(user.memberships));
    }

    private JSONObject wechatOrder(JSONObject req) throws JSONException {
        String user = req.has("userName") ? req.optString("userName") : req.optString("username");
        if (byUserName(user) == null) {
            return fail("F00005", "账号不存在");
        }
        String xml = "<xml><appid>" + req.optString("appid") + "</appid><partnerid>" + req.optString("mchId")
                + "</partnerid><prepayid>wx" + UUID.randomUUID().toString().replace("-", "") + "</prepayid><noncestr>"
                + Long.toHexString(RANDOM.nextLong()) + "</noncestr><timestamp>" + System.currentTimeMillis() / 1000
                + "</timestamp><sign>" + md5(req.toString()).toUpperCase() + "</sign></xml>";
        return ok("下单成功").put("data", xml);
    }

    private JSONObject alipayOrder(JSONObject req) throws JSONException {
        String user = req.has("userName") ? req.optString("userName") : req.optString("username");
        if (byUserName(user) == null) {
            return fail("F00005", "账号不存在");
        }
        String order = "out_trade_no=" + UUID.randomUUID().toString().replace("-", "") + "&total_amount="
                + req.optString("totalAmount", "5.00") + "&subject=" + req.optString("subject", "拍照搜题") + "&attach=" + req.optString("attach", user);
        return ok("下单成功").put("data", order);
    }

    private JSONObject photoSearch(JSONObject req) throws JSONException {
        User user = byUserName(req.optString("userName"));
        if (user == null) {
            return fail("F00005", "请先登录");
        }
        if (user.photoSearches < rules.getInt("freePhotoSearches")) {
            user.photoSearches++;
            return ok("成功");
        }
        if (!isMember(user, -1)) {
            return fail("F00006", "免费拍照搜题次数已用完，请开通会员");
        }
        if (user.photoNumber <= 0) {
            return fail("F00001", "拍照搜题次数已用完，请购买");
        }
        user.photoNumber--;
        return ok("成功");
    }

    // ---- subjects, sections, practice ----

    private JSONObject findSubjects(JSONObject req) throws JSONException {
        String name = req.optString("subjectName");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : list(seed.getJSONArray("subjects"))) {
            if (!name.isEmpty() && s.getString("subjectName").contains(name)) {
                found.add(s);
            }
        }
        return ok("成功").put("data", page(found, req));
    }

    private JSONObject subjectChildren(JSONObject req) throws JSONException {
        JSONArray children = new JSONArray();
        for (JSONObject s : list(seed.getJSONArray("subjects"))) {
            if (String.valueOf(s.getInt("parentSubjectId")).equals(req.optString("parentSubjectId"))) {
                children.put(s);
            }
        }
        return ok("成功").put("data", children);
    }

    private JSONObject curricula(JSONObject req) throws JSONException {
        JSONArray found = new JSONArray();
        for (JSONObject c : list(seed.getJSONArray("curricula"))) {
            if (c.getInt("subjectId") == req.optInt("subjectId")) {
                found.put(new JSONObject().put("curriculumId", c.getInt("curriculumId")).put("curriculumName", c.getString("curriculumName")));
            }
        }
        return ok("成功").put("data", found);
    }

    /** The subject a section's course belongs to (a subject with no courses is its own course). */
    private int subjectOf(int sectionId) throws JSONException {
        int curriculumId = sections.get(sectionId).getInt("curriculumId");
        for (JSONObject c : list(seed.getJSONArray("curricula"))) {
            if (c.getInt("curriculumId") == curriculumId) {
                return c.getInt("subjectId");
            }
        }
        return curriculumId;
    }

    /** The section and every section below it. */
    private Set<Integer> sectionTree(int sectionId) throws JSONException {
        Set<Integer> tree = new HashSet<>();
        tree.add(sectionId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JSONObject s : sections.values()) {
                if (tree.contains(s.getInt("parentSectionId")) && tree.add(s.getInt("sectionId"))) {
                    grew = true;
                }
            }
        }
        return tree;
    }

    private JSONObject sectionInfo(JSONObject s, String userName) throws JSONException {
        Set<Integer> tree = sectionTree(s.getInt("sectionId"));
        int count = 0, mine = 0;
        for (JSONObject t : topics.values()) {
            if (tree.contains(t.getInt("sectionId"))) {
                count++;
                if (answered.contains(userName + "#" + t.getInt("topicId"))) {
                    mine++;
                }
            }
        }
        return new JSONObject().put("sectionId", s.getInt("sectionId")).put("parentSectionId", s.getInt("parentSectionId"))
                .put("sectionName", s.getString("sectionName")).put("isLeafSection", tree.size() > 1 ? "1" : "0")
                .put("topicCount", count).put("mycount", mine);
    }

    private JSONObject sectionInfos(JSONObject req) throws JSONException {
        JSONArray data = new JSONArray();
        String userName = req.optString("username");
        for (JSONObject s : sections.values()) {
            if (s.getInt("curriculumId") == req.optInt("curriculumId") && s.getInt("parentSectionId") == 0) {
                JSONObject info = sectionInfo(s, userName);
                if (info.getString("isLeafSection").equals("1")) {
                    JSONArray children = new JSONArray();
                    for (JSONObject c : sections.values()) {
                        if (c.getInt("parentSectionId") == s.getInt("sectionId")) {
                            children.put(sectionInfo(c, userName));
                        }
                    }
                    info.put("sectionInfoPos", children);
                } else {
                    info.put("sectionInfoPos", JSONObject.NULL);
                }
                data.put(info);
            }
        }
        return ok("成功").put("data", data);
    }

    private JSONObject topicJson(JSONObject t) throws JSONException {
        JSONArray options = new JSONArray();
        for (int i = 0; i < t.getJSONArray("options").length(); i++) {
            options.put(new JSONObject().put("selectContent", t.getJSONArray("options").getString(i)));
        }
        return new JSONObject().put("topicId", t.getInt("topicId")).put("sectionId", t.getInt("sectionId"))
                .put("topicName", plain(t.getString("topicContent"))).put("topicContent", t.getString("topicContent"))
                .put("topiceType", t.getString("topiceType")).put("answerExp", t.getString("answerExp"))
                .put("isCorrectSelect", t.getString("isCorrectSelect")).put("topiceSelectInfos", options);
    }

    private JSONObject sectionTopics(JSONObject req) throws JSONException {
        User user = byUserName(req.optString("userName"));
        int sectionId = req.optInt("sectionId");
        if (!sections.containsKey(sectionId)) {
            return fail("F00008", "章节不存在").put("data", new JSONArray());
        }
        if (user == null || !isMember(user, subjectOf(sectionId))) {
            return fail("SUC001", "您还没有开通会员").put("data", new JSONArray());
        }
        String type = req.optString("topicType", "ALL");
        Set<Integer> tree = sectionTree(sectionId);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : topics.values()) {
            String topicType = t.getString("topiceType");
            boolean typeMatches = type.equals("ALL") || type.equals(topicType) || (type.equals("2") && topicType.equals("3"));
            if (tree.contains(t.getInt("sectionId")) && typeMatches) {
                found.add(topicJson(t));
            }
        }
        return ok("成功").put("data", page(found, req));
    }

    private JSONObject freeTopics(JSONObject req) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject t : topics.values()) {
            if (t.optBoolean("free") && subjectOf(t.getInt("sectionId")) == req.optInt("subjectId")) {
                JSONObject json = topicJson(t);
                json.put("subjectId", subjectOf(t.getInt("sectionId")));
                json.remove("sectionId");
                data.put(json);
            }
        }
        return ok("成功").put("data", data);
    }

    private JSONObject papers(JSONObject req) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : list(seed.getJSONArray("papers"))) {
            if (p.getInt("tid") == req.optInt("tid") && p.getString("type").equals(req.optString("type"))) {
                found.add(p);
            }
        }
        return ok("成功").put("data", page(found, req));
    }

    private JSONObject topicsByIds(JSONObject req) throws JSONException {
        User user = byUserName(req.optString("userName"));
        if (user == null || !isMember(user, req.optInt("memberId"))) {
            return fail("SUC001", "试卷练习需要开通会员").put("data", new JSONArray());
        }
        JSONArray data = new JSONArray();
        for (String id : req.getString("topicIds").split(",")) {
            JSONObject t = topics.get(Integer.parseInt(id.trim()));
            if (t != null) {
                data.put(topicJson(t));
            }
        }
        return ok("成功").put("data", data).put("encrycode", 0);
    }

    private JSONObject saveStatus(JSONObject req) throws JSONException {
        String userName = req.optString("userName");
        JSONObject t = topics.get(req.optInt("topicId"));
        if (byUserName(userName) == null || t == null) {
            return fail("F00005", "保存失败");
        }
        answered.add(userName + "#" + t.getInt("topicId"));
        if (req.optInt("topicStatus", 1) == 0 && !errors.containsKey(userName + "#" + t.getInt("topicId"))) {
            errors.put(userName + "#" + t.getInt("topicId"), new Row(nextRowId++, userName, t));
        }
        return ok("保存成功");
    }

    private JSONObject saveFavourite(JSONObject req) throws JSONException {
        String userName = req.optString("userName");
        JSONObject t = topics.get(req.optInt("topicId"));
        if (byUserName(userName) == null || t == null) {
            return fail("F00005", "收藏失败");
        }
        if (!favourites.containsKey(userName + "#" + t.getInt("topicId"))) {
            favourites.put(userName + "#" + t.getInt("topicId"), new Row(nextRowId++, userName, t));
        }
        return ok("收藏成功");
    }

    private JSONObject pageRows(Map<String, Row> rows, JSONObject req, boolean bySection) throws JSONException {
        String userName = req.optString("userName");
        Set<Integer> tree = bySection ? sectionTree(req.optInt("sectionId")) : null;
        List<JSONObject> found = new ArrayList<>();
        for (Row row : rows.values()) {
            if (row.userName.equals(userName) && (tree == null || tree.contains(row.topic.getInt("sectionId")))) {
                JSONObject t = topicJson(row.topic);
                found.add(new JSONObject().put("id", row.id).put("topicId", t.getInt("topicId")).put("sectionId", t.getInt("sectionId"))
                        .put("topicName", t.getString("topicName")).put("topicContent", t.getString("topicContent"))
                        .put("topicType", t.getString("topiceType")).put("answerExp", t.getString("answerExp"))
                        .put("isCorrectSelect", t.getString("isCorrectSelect")));
            }
        }
        return ok("成功").put("data", page(found, req));
    }

    // ---- search ----

    /** Latin words count by whole word, other characters one by one; the best matches come first. */
    private JSONObject search(JSONObject req) throws JSONException {
        Set<String> tokens = new HashSet<>();
        for (String word : req.optString("topicContent").toLowerCase().split("[^\\p{L}\\p{N}]+")) {
            if (word.matches("[a-z0-9]+")) {
                if (word.length() > 1) {
                    tokens.add(word);
                }
            } else {
                for (int i = 0; i < word.length(); i++) {
                    tokens.add(String.valueOf(word.charAt(i)));
                }
            }
        }
        List<JSONObject> found = new ArrayList<>();
        final Map<JSONObject, Integer> scores = new HashMap<>();
        for (JSONObject t : topics.values()) {
            String text = plain(t.getString("topicContent")).toLowerCase();
            Set<String> words = new HashSet<>(java.util.Arrays.asList(text.split("[^\\p{L}\\p{N}]+")));
            int score = 0;
            for (String token : tokens) {
                if (token.length() > 1 ? words.contains(token) : text.contains(token)) {
                    score++;
                }
            }
            if (score > 0) {
                JSONObject hit = new JSONObject().put("topicid1", t.getInt("topicId")).put("topic_name", plain(t.getString("topicContent")));
                scores.put(hit, score);
                found.add(hit);
            }
        }
        found.sort((a, b) -> scores.get(b) - scores.get(a));
        return ok("成功").put("data", page(found, req));
    }

    private JSONObject lookUp(JSONObject req) throws JSONException {
        User user = byUserName(req.optString("userName"));
        JSONObject t = topics.get(Integer.parseInt(req.optString("topicId", "0")));
        if (user == null || t == null) {
            return fail("F00005", "题目不存在");
        }
        if (!isMember(user, -1)) {
            if (user.lookups >= rules.getInt("freeLookups")) {
                return fail("SUC001", "免费查看次数已用完，请开通会员");
            }
            user.lookups++;
        }
        return ok("成功").put("data", new JSONObject().put("topicid1", t.getInt("topicId"))
                .put("topic_content", t.getString("topicContent")).put("topic_name", plain(t.getString("topicContent")))
                .put("answer_exp", t.getString("answerExp")).put("is_correct_select", t.getString("isCorrectSelect"))
                .put("topice_type", t.getString("topiceType")));
    }

    private JSONObject topicById(JSONObject req) throws JSONException {
        JSONObject t = topics.get(req.optInt("topicId"));
        if (byUserName(req.optString("userName")) == null || t == null) {
            return fail("F00005", "题目不存在");
        }
        return ok("成功").put("data", topicJson(t));
    }

    // ---- helpers ----

    private User byUserName(String userName) {
        for (User user : usersByMobile.values()) {
            if (user.userName.equals(userName)) {
                return user;
            }
        }
        return null;
    }

    private JSONArray page(List<JSONObject> all, JSONObject req) throws JSONException {
        int size = Math.max(1, Math.min(req.optInt("size", 20), rules.getInt("maxPageSize")));
        int from = (Math.max(1, req.optInt("page", 1)) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.put(all.get(i));
        }
        return page;
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").trim();
    }

    private static JSONObject ok(String message) {
        return reply("SUC000", message, false);
    }

    /** Some screens read "data" before "code", so a failure carries an empty one. */
    private static JSONObject fail(String code, String message) {
        return reply(code, message, true);
    }

    private static JSONObject reply(String code, String message, boolean emptyData) {
        try {
            JSONObject reply = new JSONObject().put("code", code).put("message", message);
            return emptyData ? reply.put("data", new JSONArray()) : reply;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
