/*
 * Part of the backend stand-in: courses ("courses": group classes, TypeId 3, and personal training
 * days, TypeId 6) and the members' course records ("records"), with the schedule and status calls.
 * Seed rows give "Date" as a day offset from today; reset turns it into yyyy-MM-dd.
 */
package cn.taldatec.yooefit.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class CourseApi {

    static final int CANCELLED = 1002, PAYMENT_CANCELLED = 1009;

    static void register(Backend b) {
        b.route("GET", "/api/CourseRecord/Schedule/{}/{}", r -> {
            List<JsonObject> records = new ArrayList<>(b.where("records", "MemberId", r.args[0], "Date", r.args[1]));
            records.sort((x, y) -> MemberApi.text(x, "ReservationStartTime").compareTo(MemberApi.text(y, "ReservationStartTime")));
            JsonArray items = new JsonArray();
            for (JsonObject record : records) {
                items.add(withCourse(b, record));
            }
            return items;
        });
        b.route("GET", "/api/CourseRecord/Get/{}", r -> {
            JsonObject record = b.find("records", "CourseRecordId", r.args[0]);
            if (record == null) {
                return null;
            }
            JsonObject status = withCourse(b, record);
            JsonArray cards = new JsonArray();
            b.where("cards", "MemberId", MemberApi.text(record, "MemberId")).forEach(cards::add);
            status.add("MemberCards", cards);
            if (!status.has("Items")) {
                status.add("Items", new JsonArray());
            }
            return status;
        });
        b.route("PUT", "/api/CourseRecord/Status", r -> {
            JsonObject record = b.find("records", "CourseRecordId", MemberApi.text(r.body, "CourseRecordId"));
            if (record == null) {
                return null;
            }
            int from = record.get("StatusId").getAsInt(), to = r.body.get("StatusId").getAsInt();
            if ((to == CANCELLED || to == PAYMENT_CANCELLED) && from != CANCELLED && from != PAYMENT_CANCELLED) {
                JsonObject course = b.find("courses", "CourseId", MemberApi.text(record, "CourseId"));
                course.addProperty("ReservedNumber", course.get("ReservedNumber").getAsInt() - 1);
                JsonObject card = b.find("cards", "MemberCardId", MemberApi.text(record, "MemberCardId"));
                if (card != null && card.has("RemainNumber") && !card.get("RemainNumber").isJsonNull()) {
                    card.addProperty("RemainNumber", card.get("RemainNumber").getAsInt() + 1);
                }
            }
            for (String key : new String[]{"StatusId", "CancelReservationRoleId", "CancelReservationId", "CancelReservationRemark"}) {
                copy(r.body, record, key);
            }
            return Backend.result(true);
        });
        // CourseActivity marks the reminder it was opened from as read.
        b.route("PUT", "/api/PushMessage/SetRead/{}", r -> {
            JsonObject message = b.find("pushmessages", "PushMessageId", r.args[0]);
            if (message != null) {
                message.addProperty("PushStatus", 2);
            }
            return Backend.result(true);
        });
    }

    /** Turns each seed row's day offset in "Date" into the date that many days from today. */
    static void reset(Backend b) {
        for (String table : new String[]{"courses", "records"}) {
            for (JsonElement e : b.table(table)) {
                JsonObject row = e.getAsJsonObject();
                if (row.has("Date") && row.get("Date").getAsJsonPrimitive().isNumber()) {
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DATE, row.get("Date").getAsInt());
                    row.addProperty("Date", String.format("%tF", day));
                }
            }
        }
    }

    /**
     * A copy of the record with its course's fields (the record's own win) and the names of its gym
     * and coach, as the app's beans call them.
     */
    static JsonObject withCourse(Backend b, JsonObject record) {
        JsonObject course = b.find("courses", "CourseId", MemberApi.text(record, "CourseId"));
        JsonObject row = course.deepCopy();
        record.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        row.add("CourseImageUrl", course.get("ImageUrl"));
        row.add("CourseTypeIntroduction", course.get("CourseIntroduction"));
        JsonObject company = b.find("companies", "CompanyId", MemberApi.text(course, "CompanyId"));
        if (company != null) {
            row.add("CompanyName", company.get("CompanyName"));
        }
        JsonObject coach = b.find("coaches", "CoachId", MemberApi.text(course, "CoachId"));
        if (coach != null) {
            row.add("CoachName", coach.get("CoachName"));
            row.add("CoachImageUrl", coach.get("ImageUrl"));
        }
        return row;
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        if (from.has(key)) {
            to.add(key, from.get(key));
        }
    }
}
