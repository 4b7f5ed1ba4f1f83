/*
 * Part of the backend stand-in: the members' push-message history ("pushmessages"), its read marks
 * and deletes, the payment helper feed (the member's consume records with their card's names), and
 * push, which stores a new message as the server does before handing it to the push service.
 */
package cn.taldatec.yooefit.server;

import static cn.taldatec.yooefit.server.MemberApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MessageApi {

    /** Types the app lists together: a request for one of them answers the whole group. */
    static final int[][] GROUPS = {{1201, 1202}, {1205, 1218}, {1212, 1213}};

    static void register(Backend b) {
        // Phone type, member, page (from 1), page size, type.
        b.route("GET", "/api/PushMessage/List/{}/{}/{}/{}/{}",
                r -> page(messages(b, r.args[1], Integer.parseInt(r.args[4])), r.args[2], r.args[3]));
        b.route("PUT", "/api/PushMessage/SetReadByType", r -> {
            for (JsonObject message : messages(b, text(r.body, "UserId"), r.body.get("PushTypeId").getAsInt())) {
                message.addProperty("PushStatus", 2);
            }
            return Backend.result(true);
        });
        b.route("DELETE", "/api/PushMessage/Delete/{}",
                r -> Backend.result(b.table("pushmessages").remove(b.find("pushmessages", "PushMessageId", r.args[0]))));
        // Member, page (from 1), page size; newest first.
        b.route("GET", "/api/PushMessage/Helper/{}/{}/{}", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject consume : b.where("consumes", "ConsumeMemberId", r.args[0])) {
                JsonObject row = consume.deepCopy();
                JsonObject card = b.find("cards", "MemberCardId", text(consume, "MemberCardId"));
                row.add("MemberCardName", card.get("MemberCardName"));
                row.add("CompanyName", card.get("CompanyName"));
                rows.add(row);
            }
            rows.sort((x, y) -> text(y, "CreateDate").compareTo(text(x, "CreateDate")));
            return page(rows, r.args[1], r.args[2]);
        });
    }

    /** The member's messages of the type's group, newest first. */
    static List<JsonObject> messages(Backend b, String member, int type) {
        int[] group = {type};
        for (int[] g : GROUPS) {
            if (g[0] == type || g[1] == type) {
                group = g;
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int t : group) {
            rows.addAll(b.where("pushmessages", "UserId", member, "PushTypeId", t));
        }
        rows.sort((x, y) -> y.get("PushMessageId").getAsInt() - x.get("PushMessageId").getAsInt());
        return rows;
    }

    static JsonArray page(List<JsonObject> rows, String page, String size) {
        int n = Integer.parseInt(size), from = Math.max(0, (Integer.parseInt(page) - 1) * n);
        JsonArray reply = new JsonArray();
        rows.subList(Math.min(from, rows.size()), Math.min(from + n, rows.size())).forEach(reply::add);
        return reply;
    }

    /** Stores a new unread message for the member, now, and returns it as the push service carries it. */
    public static String push(Backend b, int member, int type, String title, String content, Integer contentId) {
        JsonObject message = new JsonObject();
        message.addProperty("UserId", member);
        message.addProperty("PushTypeId", type);
        message.addProperty("PushTitle", title);
        message.addProperty("PushContent", content);
        message.addProperty("PushTime", Backend.now("yyyy-MM-dd HH:mm:ss"));
        message.addProperty("ContentId", contentId);
        message.addProperty("PushStatus", 1);
        b.insert("pushmessages", "PushMessageId", message);
        return b.gson.toJson(message);
    }
}
