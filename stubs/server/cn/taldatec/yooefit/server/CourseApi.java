/*
 * Part of the backend stand-in: courses ("courses": group classes, TypeId 3, and personal training
 * days, TypeId 6) and the members' course records ("records"), with the schedule and status calls.
 * Seed rows give "Date" as a day offset from today; reset turns it into yyyy-MM-dd.
 */
package cn.taldatec.yooefit.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

class CourseApi {

    static final int CANCELLED = 1002, PAYMENT_CANCELLED = 1009;

    static void register(Backend b) {
        registerReservation(b);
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
            return Backend.result(message != null);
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

    // ---- the reservation tab: a gym's courses of a day, one course, a coach's day, reserving ----

    static final int TOO_LATE = 2302, COACH_DAY = 2304, GYM_DAY = 2305, LOCKED = 2306, FAILED = 2312, NO_CARD = 2314,
            NOT_FOLLOWED = 2316;

    static void registerReservation(Backend b) {
        b.route("GET", "/api/Course/List/{}/{}/{}/{}", r -> {
            List<JsonObject> courses = new ArrayList<>(b.where("courses", "TypeId", r.args[0], "CompanyId", r.args[1], "Date", r.args[2]));
            courses.sort(Comparator.comparing(c -> MemberApi.text(c, "StartTime")));
            JsonArray list = new JsonArray();
            for (JsonObject course : courses) {
                JsonObject row = course.deepCopy();
                row.add("Coach", b.find("coaches", "CoachId", MemberApi.text(course, "CoachId")));
                list.add(row);
            }
            return list;
        });
        b.route("GET", "/api/Course/Get/{}/{}", r -> {
            JsonObject course = b.find("courses", "CourseId", r.args[0]);
            if (course == null) {
                return null;
            }
            JsonObject row = withCourse(b, course);
            row.add("CoachImgUrl", row.get("CoachImageUrl"));
            row.add("MemberCards", usableCards(b, course, r.args[1]));
            row.add("CoachDayCourseRecordTime", coachDay(b, MemberApi.text(course, "CoachId"), MemberApi.text(course, "Date")));
            row.addProperty("CoachMemberRelatedStatus", !b.where("coachrelations", "CoachId", MemberApi.text(course, "CoachId"), "MemberId", r.args[1]).isEmpty());
            return row;
        });
        b.route("GET", "/api/CourseRecord/Coach/{}/{}", r -> coachDay(b, r.args[0], r.args[1]));
        // MemberCardId "0" only checks the booking and answers the usable cards; a card id books.
        b.route("POST", "/api/CourseRecord/Reserve", r -> {
            JsonObject course = b.find("courses", "CourseId", MemberApi.text(r.body, "CourseId"));
            String member = MemberApi.text(r.body, "MemberId"), start = MemberApi.text(r.body, "ReservationStartTime");
            int code = bookingRule(b, course, member, start);
            if (code != 0) {
                JsonObject reply = Backend.result(code);
                if (code == LOCKED) {
                    reply.addProperty("PersonalLockEndTime", lockEnd(b, member, MemberApi.text(course, "CompanyId")));
                }
                return reply;
            }
            JsonArray cards = usableCards(b, course, member);
            String cardId = MemberApi.text(r.body, "MemberCardId");
            JsonObject card = null;
            for (JsonElement e : cards) {
                if (MemberApi.text(e.getAsJsonObject(), "MemberCardId").equals(cardId)) {
                    card = e.getAsJsonObject();
                }
            }
            if (cards.size() == 0 || (card == null && !cardId.equals("0"))) {
                return Backend.result(NO_CARD);
            }
            if (card == null) {
                JsonObject reply = new JsonObject();
                reply.add("MemberCards", cards);
                return reply;
            }
            JsonObject record = new JsonObject();
            for (String key : new String[]{"CourseId", "CompanyId", "CoachId", "TypeId", "Date", "TotalTime"}) {
                record.add(key, course.get(key));
            }
            record.addProperty("MemberId", Integer.parseInt(member));
            record.add("MemberCardId", card.get("MemberCardId"));
            record.addProperty("StatusId", 1001);
            record.addProperty("ReservationStartTime", start);
            int id = b.insert("records", "CourseRecordId", record);
            course.addProperty("ReservedNumber", course.get("ReservedNumber").getAsInt() + 1);
            if (!card.get("RemainNumber").isJsonNull()) {
                card.addProperty("RemainNumber", card.get("RemainNumber").getAsInt() - 1);
            }
            JsonObject reply = Backend.result(true);
            reply.addProperty("CourseRecordId", id);
            return reply;
        });
    }

    /**
     * The code of the first booking rule that the member's booking of the course at the start time
     * breaks, or 0: booking locked at the gym, less than 2 h ahead, class full or coach's time taken,
     * coach not followed (personal training), a second personal session with the coach that day, the
     * group class already booked, already 3 courses of the type at the gym that day.
     */
    static int bookingRule(Backend b, JsonObject course, String member, String start) {
        String date = MemberApi.text(course, "Date"), company = MemberApi.text(course, "CompanyId");
        String coach = MemberApi.text(course, "CoachId"), type = MemberApi.text(course, "TypeId");
        boolean personal = type.equals("6");
        if (lockEnd(b, member, company) != null) {
            return LOCKED;
        }
        if (LocalDateTime.parse(date + "T" + start).isBefore(LocalDateTime.now().plusHours(2))) {
            return TOO_LATE;
        }
        if (!personal && course.get("ReservedNumber").getAsInt() >= course.get("ReservationNumber").getAsInt()) {
            return FAILED;
        }
        int from = minutes(start), to = from + course.get("TotalTime").getAsInt();
        for (JsonObject record : personal ? b.where("records", "CoachId", coach, "Date", date, "TypeId", 6) : new ArrayList<JsonObject>()) {
            int at = minutes(MemberApi.text(record, "ReservationStartTime"));
            if (active(record) && at < to && from < at + record.get("TotalTime").getAsInt()) {
                return FAILED;
            }
        }
        if (personal && b.where("coachrelations", "CoachId", coach, "MemberId", member).isEmpty()) {
            return NOT_FOLLOWED;
        }
        int atGym = 0;
        for (JsonObject record : b.where("records", "MemberId", member, "Date", date, "TypeId", type)) {
            if (active(record) && personal && MemberApi.text(record, "CoachId").equals(coach)) {
                return COACH_DAY;
            }
            if (active(record) && !personal && MemberApi.text(record, "CourseId").equals(MemberApi.text(course, "CourseId"))) {
                return FAILED;
            }
            atGym += active(record) && MemberApi.text(record, "CompanyId").equals(company) ? 1 : 0;
        }
        return atGym >= 3 ? GYM_DAY : 0;
    }

    /** The end date of the member's booking lock at the gym ("reservelocks" rows), while it lasts. */
    static String lockEnd(Backend b, String member, String company) {
        for (JsonObject lock : b.where("reservelocks", "MemberId", member, "CompanyId", company)) {
            if (MemberApi.text(lock, "PersonalLockEndTime").compareTo(LocalDate.now().toString()) >= 0) {
                return MemberApi.text(lock, "PersonalLockEndTime");
            }
        }
        return null;
    }

    /** The member's cards in use (Status 1) that are valid at the course's gym and have sessions left. */
    static JsonArray usableCards(Backend b, JsonObject course, String member) {
        JsonArray cards = new JsonArray();
        for (JsonObject card : b.where("cards", "MemberId", member, "Status", 1)) {
            JsonElement left = card.get("RemainNumber");
            if (!b.where("cardcompanies", "MemberCardId", MemberApi.text(card, "MemberCardId"), "CompanyId", MemberApi.text(course, "CompanyId")).isEmpty()
                    && (left == null || left.isJsonNull() || left.getAsInt() > 0)) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** The coach's personal-training bookings of the day: start time and length as text. */
    static JsonArray coachDay(Backend b, String coach, String date) {
        JsonArray times = new JsonArray();
        for (JsonObject record : b.where("records", "CoachId", coach, "Date", date, "TypeId", 6)) {
            if (active(record)) {
                JsonObject time = new JsonObject();
                time.add("ReservationStartTime", record.get("ReservationStartTime"));
                time.addProperty("TotalTime", MemberApi.text(record, "TotalTime"));
                times.add(time);
            }
        }
        return times;
    }

    static boolean active(JsonObject record) {
        int status = record.get("StatusId").getAsInt();
        return status != CANCELLED && status != PAYMENT_CANCELLED;
    }

    static int minutes(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
    }
}
