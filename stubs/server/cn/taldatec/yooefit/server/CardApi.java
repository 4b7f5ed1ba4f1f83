/*
 * Part of the backend stand-in: member cards, their consume records, notes, valid gyms and leaves.
 * Tables: "cards" (the card's fields plus MemberId, the leave rules LeaveNumber/LeavePeriod and
 * Instructions), "consumes", "cardleaves" and "cardcompanies" (MemberCardId, CompanyId).
 */
package cn.taldatec.yooefit.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers member-card requests from the Backend's in-memory rows, through handlers that register
 * adds to its route table. Missing cards give null, which Backend sends as a 404. Consume records
 * are sorted by CreateDate text, newest first, and cut ten to a page; page 2 takes rows 10 to 19.
 * A leave is added only for the member's card with Status 1, under LeaveNumber earlier leaves,
 * from today on, and ending after it starts; that sets the card's Status to 2, and Back sets it to
 * 1 again.
 */
class CardApi {

    static final int CONSUME_PAGE_SIZE = 10;
    static final String[] INFO_KEYS = {"MemberCardId", "MemberCardName", "MainBaseType", "EffectiveStartTime",
            "EffectiveEndTime", "NumberLimit", "RemainNumber", "PaymentNumber", "ConsumedNumber", "RefundedNumber", "Status"};

    static void register(Backend b) {
        b.route("GET", "/api/MemberCard/List/{}", r -> b.where("cards", "MemberId", r.args[0]));
        b.route("GET", "/api/MemberCard/Get/{}", r -> b.find("cards", "MemberCardId", r.args[0]));
        b.route("GET", "/api/MemberCard/Consume/{}", r -> {
            JsonObject card = b.find("cards", "MemberCardId", r.args[0]);
            if (card == null) {
                return null;
            }
            JsonObject info = new JsonObject();
            for (String key : INFO_KEYS) {
                info.add(key, card.get(key));
            }
            info.add("MemberCardConsumeRecords", consumePage(b, r.args[0], 1));
            return info;
        });
        b.route("GET", "/api/MemberCard/ConsumePage/{}/{}", r -> consumePage(b, r.args[0], Integer.parseInt(r.args[1])));
        b.route("GET", "/api/MemberCard/Notes/{}", r -> {
            JsonObject card = b.find("cards", "MemberCardId", r.args[0]);
            if (card == null) {
                return null;
            }
            JsonObject notes = new JsonObject();
            notes.add("Instructions", card.get("Instructions"));
            return notes;
        });
        b.route("GET", "/api/MemberCard/Companies/{}", r -> {
            List<JsonObject> companies = new ArrayList<>();
            for (JsonObject link : b.where("cardcompanies", "MemberCardId", r.args[0])) {
                JsonObject company = b.find("companies", "CompanyId", MemberApi.text(link, "CompanyId"));
                if (company != null) {
                    companies.add(company);
                }
            }
            return companies;
        });
        b.route("GET", "/api/MemberCardLeave/Get/{}", r -> {
            JsonObject card = b.find("cards", "MemberCardId", r.args[0]);
            if (card == null) {
                return null;
            }
            List<JsonObject> leaves = b.where("cardleaves", "MemberCardId", r.args[0]);
            JsonObject leave = null;
            for (JsonObject row : leaves) {
                if (row.get("Status").getAsBoolean()) {
                    leave = row.deepCopy();
                }
            }
            if (leave == null && leaves.size() >= card.get("LeaveNumber").getAsInt()) {
                return Backend.result("limit");
            }
            if (leave == null) {
                // Not on leave: propose a leave from today for the card's leave period.
                LocalDate today = LocalDate.now();
                leave = new JsonObject();
                leave.add("MemberCardId", card.get("MemberCardId"));
                leave.add("MemberId", card.get("MemberId"));
                leave.addProperty("LeaveStartDate", today.toString());
                leave.addProperty("LeaveEndDate", today.plusMonths(card.get("LeavePeriod").getAsInt()).toString());
                leave.addProperty("Charge", false);
                leave.addProperty("Status", false);
            }
            leave.add("LeaveNumber", card.get("LeaveNumber"));
            leave.add("LeavePeriod", card.get("LeavePeriod"));
            leave.addProperty("LeavedNumber", leaves.size());
            return leave;
        });
        b.route("POST", "/api/MemberCardLeave/Add", r -> {
            String cardId = MemberApi.text(r.body, "MemberCardId");
            JsonObject card = b.find("cards", "MemberCardId", cardId);
            List<JsonObject> leaves = b.where("cardleaves", "MemberCardId", cardId);
            LocalDate start = LocalDate.parse(MemberApi.text(r.body, "LeaveStartDate"));
            LocalDate end = LocalDate.parse(MemberApi.text(r.body, "LeaveEndDate"));
            // Only a normal card of the member, within its leave quota, from today on, for a range.
            if (card == null || !MemberApi.text(card, "MemberId").equals(MemberApi.text(r.body, "MemberId"))
                    || card.get("Status").getAsInt() != 1 || leaves.size() >= card.get("LeaveNumber").getAsInt()
                    || start.isBefore(LocalDate.now()) || !end.isAfter(start)) {
                return Backend.result(false);
            }
            JsonObject leave = r.body.deepCopy();
            leave.addProperty("MemberId", card.get("MemberId").getAsInt());
            leave.addProperty("Charge", false);
            leave.addProperty("CreateDate", Backend.now("yyyy-MM-dd HH:mm:ss"));
            b.insert("cardleaves", "MemberCardLeaveId", leave);
            card.addProperty("Status", 2);
            return Backend.result(true);
        });
        b.route("PUT", "/api/MemberCardLeave/Back/{}", r -> {
            JsonObject leave = b.find("cardleaves", "MemberCardLeaveId", r.args[0]);
            if (leave == null || !leave.get("Status").getAsBoolean()) {
                return Backend.result(false);
            }
            leave.addProperty("Status", false);
            leave.addProperty("UpdateDate", Backend.now("yyyy-MM-dd HH:mm:ss"));
            b.find("cards", "MemberCardId", MemberApi.text(leave, "MemberCardId")).addProperty("Status", 1);
            return Backend.result(true);
        });
    }

    /** The card's consume records, newest first, one page of CONSUME_PAGE_SIZE from page 1. */
    static JsonArray consumePage(Backend b, String cardId, int page) {
        List<JsonObject> rows = new ArrayList<>(b.where("consumes", "MemberCardId", cardId));
        rows.sort((x, y) -> MemberApi.text(y, "CreateDate").compareTo(MemberApi.text(x, "CreateDate")));
        JsonArray result = new JsonArray();
        for (int i = Math.max((page - 1) * CONSUME_PAGE_SIZE, 0); i < Math.min(page * CONSUME_PAGE_SIZE, rows.size()); i++) {
            result.add(rows.get(i));
        }
        return result;
    }
}
