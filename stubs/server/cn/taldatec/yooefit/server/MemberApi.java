/*
 * Part of the backend stand-in: members, verification codes, assessments and image resources
 * (seeded and uploaded portraits).
 */
package cn.taldatec.yooefit.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MemberApi {

    static final int FAILED = 2101, NO_USER = 2102, WRONG_PASSWORD = 2103, WRONG_CODE = 2104, PHONE_TAKEN = 2105;
    static final int PASSWORD_CHANGED = 2106;
    static final int ASSESS_PAGE_SIZE = 10;

    static void register(Backend b) {
        for (String purpose : new String[]{"Login", "Register", "Password", "Phone"}) {
            b.route("POST", "/api/Code/" + purpose + "/{}", r -> {
                b.sendCode(purpose, r.args[0]);
                return Backend.result(true);
            });
        }
        b.route("PUT", "/api/Member/Login", r -> {
            JsonObject member = b.find("members", "Telephone", text(r.body, "Telephone"));
            if (member == null) {
                return Backend.result(NO_USER);
            }
            if (!text(member, "Password").equals(text(r.body, "Password"))) {
                return Backend.result(WRONG_PASSWORD);
            }
            return loggedIn(member, r.body);
        });
        b.route("PUT", "/api/Member/LoginByCode", r -> {
            JsonObject member = b.find("members", "Telephone", text(r.body, "Telephone"));
            if (member == null) {
                return Backend.result(NO_USER);
            }
            if (!checkCode(b, "Login", r.body)) {
                return Backend.result(WRONG_CODE);
            }
            return loggedIn(member, r.body);
        });
        b.route("POST", "/api/Member/Register", r -> {
            if (b.find("members", "Telephone", text(r.body, "Telephone")) != null) {
                return Backend.result(PHONE_TAKEN);
            }
            if (!checkCode(b, "Register", r.body)) {
                return Backend.result(WRONG_CODE);
            }
            if (text(r.body, "MemberName").isEmpty() || text(r.body, "Password").isEmpty()) {
                return Backend.result(FAILED);
            }
            JsonObject member = r.body.deepCopy();
            member.remove("Code");
            member.addProperty("Status", true);
            member.addProperty("CreateDate", Backend.now("yyyy-MM-dd HH:mm:ss"));
            b.insert("members", "MemberId", member);
            return view(member);
        });
        b.route("GET", "/api/Member/GetByPhone/{}", r -> view(b.find("members", "Telephone", r.args[0])));
        b.route("GET", "/api/Member/Get/{}", r -> view(b.find("members", "MemberId", r.args[0])));
        b.route("PUT", "/api/Member/Update", r -> {
            JsonObject member = b.find("members", "MemberId", text(r.body, "MemberId"));
            if (member == null) {
                return Backend.result(false);
            }
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                boolean empty = e.getValue().isJsonNull() || e.getValue().getAsString().isEmpty();
                if (!e.getKey().equals("MemberId") && !(e.getKey().equals("Password") && empty)) {
                    member.add(e.getKey(), e.getValue());
                }
            }
            return Backend.result(true);
        });
        b.route("GET", "/api/Assessment/List/{}/{}", r -> {
            List<JsonObject> rows = new ArrayList<>(b.where("assessments", "MemberId", r.args[0]));
            rows.sort((x, y) -> text(y, "AssessmentDate").compareTo(text(x, "AssessmentDate")));
            int from = (Integer.parseInt(r.args[1]) - 1) * ASSESS_PAGE_SIZE;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + ASSESS_PAGE_SIZE, rows.size()); i++) {
                page.add(rows.get(i));
            }
            return page;
        });
        b.route("GET", "/api/Resource/Get/{}", r -> b.images.get(r.args[0]));
        b.route("PUT", "/api/Member/Password", r -> {
            JsonObject member = b.find("members", "MemberId", text(r.body, "MemberId"));
            if (member == null || !text(member, "Telephone").equals(text(r.body, "Telephone")) || text(r.body, "Password").isEmpty()) {
                return Backend.result(FAILED);
            }
            if (!checkCode(b, "Password", r.body)) {
                return Backend.result(WRONG_CODE);
            }
            member.add("Password", r.body.get("Password"));
            return Backend.result(PASSWORD_CHANGED);
        });
        b.route("PUT", "/api/Member/Logout/{}", r -> {
            JsonObject member = b.find("members", "MemberId", r.args[0]);
            if (member != null) {
                member.addProperty("RegistrationId", "");
            }
            return Backend.result(member != null);
        });
        // The member's new portrait: multipart fields "MemberId" and "file".
        b.route("POST", "/api/Resource/Upload", r -> {
            Map<String, String> parts = parts(r.contentType, r.raw);
            JsonObject member = b.find("members", "MemberId", parts.get("MemberId"));
            if (member == null || parts.get("file") == null) {
                return Backend.result(false);
            }
            String name = "upload" + (b.images.size() + 1);
            b.images.put(name, parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
            member.addProperty("ImageUrl", name);
            JsonObject reply = new JsonObject();
            reply.addProperty("ImageUrl", name);
            return reply;
        });
    }

    /** Keeps the device the member logged in from and answers the member. */
    private static JsonObject loggedIn(JsonObject member, JsonObject body) {
        member.add("RegistrationId", body.get("RegistrationId"));
        member.add("PhoneType", body.get("PhoneType"));
        return view(member);
    }

    /** A code is right when it is the last one sent to that phone for that purpose. */
    static boolean checkCode(Backend b, String purpose, JsonObject body) {
        String code = b.code(purpose, text(body, "Telephone"));
        return code != null && code.equals(text(body, "Code"));
    }

    /** The member as the app sees it: without the password; an empty object when unknown. */
    static JsonObject view(JsonObject member) {
        if (member == null) {
            return new JsonObject();
        }
        JsonObject copy = member.deepCopy();
        copy.remove("Password");
        return copy;
    }

    /** The parts of a multipart/form-data body by name, their bytes kept as ISO-8859-1 text. */
    static Map<String, String> parts(String contentType, byte[] raw) {
        Map<String, String> parts = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            int start = part.indexOf("\r\n\r\n");
            if (name.find() && start >= 0 && part.endsWith("\r\n")) {
                parts.put(name.group(1), part.substring(start + 4, part.length() - 2));
            }
        }
        return parts;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
