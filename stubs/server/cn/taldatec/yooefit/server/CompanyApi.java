/*
 * Part of the backend stand-in: gyms (companies), coaches, and the member's follows of them.
 */
package cn.taldatec.yooefit.server;

import static cn.taldatec.yooefit.server.MemberApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class CompanyApi {

    static void register(Backend b) {
        Backend.Handler search = r -> {
            JsonArray found = new JsonArray();
            String query = r.args.length > 0 ? r.args[0] : "";
            for (JsonElement e : b.table("companies")) {
                if (!query.isEmpty() && text(e.getAsJsonObject(), "CompanyName").contains(query)) {
                    found.add(e);
                }
            }
            return found;
        };
        b.route("GET", "/api/Company/Search", search);
        b.route("GET", "/api/Company/Search/{}", search);
        b.route("GET", "/api/Company/Get/{}", r -> orEmpty(b.find("companies", "CompanyId", r.args[0])));
        b.route("GET", "/api/CompanyRelation/Get/{}/{}", r -> {
            List<JsonObject> rows = b.where("companyrelations", "CompanyId", r.args[0], "MemberId", r.args[1]);
            return rows.isEmpty() ? status(false) : rows.get(0);
        });
        b.route("POST", "/api/CompanyRelation/Follow", r -> follow(b, "companyrelations", "CompanyId", "companies", r.body));
        b.route("PUT", "/api/CompanyRelation/Unfollow", r -> unfollow(b, "companyrelations", "CompanyId", r.body));
        b.route("PUT", "/api/CompanyRelation/SetTop/{}/{}", r -> changeStatus(b, r.args[0], r.args[1], 1, 2));
        b.route("PUT", "/api/CompanyRelation/CancelTop/{}/{}", r -> changeStatus(b, r.args[0], r.args[1], 2, 1));
        b.route("GET", "/api/CompanyRelation/List/{}", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject relation : b.where("companyrelations", "MemberId", r.args[0])) {
                JsonObject row = b.find("companies", "CompanyId", text(relation, "CompanyId")).deepCopy();
                for (Map.Entry<String, JsonElement> e : relation.entrySet()) {
                    row.add(e.getKey(), e.getValue());
                }
                row.addProperty("CompanyImgUrl", text(row, "ImageUrl"));
                list.add(row);
            }
            return list;
        });
        b.route("GET", "/api/Coach/Get/{}", r -> orEmpty(b.find("coaches", "CoachId", r.args[0])));
        b.route("GET", "/api/CoachRelation/Get/{}/{}",
                r -> status(!b.where("coachrelations", "CoachId", r.args[0], "MemberId", r.args[1]).isEmpty()));
        b.route("POST", "/api/CoachRelation/Follow", r -> follow(b, "coachrelations", "CoachId", "coaches", r.body));
        b.route("PUT", "/api/CoachRelation/Unfollow", r -> unfollow(b, "coachrelations", "CoachId", r.body));
        b.route("GET", "/api/CoachRelation/List/{}", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject relation : b.where("coachrelations", "MemberId", r.args[0])) {
                list.add(b.find("coaches", "CoachId", text(relation, "CoachId")));
            }
            return list;
        });
    }

    /** Keeps the follow the body describes (gym or coach and member), when that gym or coach exists. */
    private static JsonObject follow(Backend b, String table, String key, String targets, JsonObject body) {
        if (b.find(targets, key, text(body, key)) == null) {
            return Backend.result(false);
        }
        if (b.where(table, key, text(body, key), "MemberId", text(body, "MemberId")).isEmpty()) {
            JsonObject row = body.deepCopy();
            row.addProperty("CreateDate", Backend.now("yyyy-MM-dd HH:mm:ss"));
            row.addProperty("UpdateDate", Backend.now("yyyy-MM-dd HH:mm:ss"));
            b.table(table).add(row);
        }
        return Backend.result(true);
    }

    /** Ends the follow, refused ("exist") while the member has a course there reserved (1001) or awaiting confirmation (1003). */
    private static JsonObject unfollow(Backend b, String table, String key, JsonObject body) {
        String id = text(body, key);
        String member = text(body, "MemberId");
        for (JsonObject record : b.where("records", "MemberId", member, key, id)) {
            if (text(record, "StatusId").equals("1001") || text(record, "StatusId").equals("1003")) {
                return Backend.result("exist");
            }
        }
        List<JsonObject> rows = b.where(table, key, id, "MemberId", member);
        for (JsonObject row : rows) {
            b.table(table).remove(row);
        }
        return Backend.result(!rows.isEmpty());
    }

    /** Stars (1 to 2) or unstars (2 to 1) the member's followed gym. */
    private static JsonObject changeStatus(Backend b, String member, String company, int from, int to) {
        for (JsonObject row : b.where("companyrelations", "MemberId", member, "CompanyId", company, "RelatedStatus", from)) {
            row.addProperty("RelatedStatus", to);
            row.addProperty("UpdateDate", Backend.now("yyyy-MM-dd HH:mm:ss"));
            return Backend.result(true);
        }
        return Backend.result(false);
    }

    private static JsonObject status(boolean followed) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", followed);
        return o;
    }

    private static JsonObject orEmpty(JsonObject row) {
        return row != null ? row : new JsonObject();
    }
}
