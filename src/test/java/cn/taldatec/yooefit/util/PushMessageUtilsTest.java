/*
 * Checks the push message table against the calls the app makes through DbUtils and
 * PushMessageUtils. The receive helper stores a message only when no row with its PushMessageId
 * exists yet. The first test covers existence, unread counts per type, marking a message read and
 * deleting it. The second test covers counting and paging over two types, newest first. Each test
 * expects to start without the PushBean table.
 */
package cn.taldatec.yooefit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.taldatec.yooefit.db.PushBean;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local message store "YooeFit", through the calls the app makes on it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageUtilsTest {

    final Context context = RuntimeEnvironment.getApplication();
    final DbUtils db = DbUtils.create(context, "YooeFit");

    /** Stores a message as the push receiver does: by PushMessageId, only once. */
    PushBean receive(int messageId, int typeId, int status) throws Exception {
        // Each message's title is "t" followed by its id, so message 12 gets "t12", which a later
        // check reads back.
        PushBean bean = new Gson().fromJson("{\"PushMessageId\":" + messageId + ",\"PushTypeId\":" + typeId
                + ",\"PushStatus\":" + status + ",\"PushTitle\":\"t" + messageId + "\"}", PushBean.class);
        db.createTableIfNotExist(PushBean.class);
        // A duplicate PushMessageId is not saved again. The bean returned for a duplicate was
        // never saved, so its id field stays unset; that is why the test keeps the first call's
        // bean.
        if (db.findFirst(Selector.from(PushBean.class).where("PushMessageId", "=", messageId)) == null) {
            db.save(bean);
        }
        return bean;
    }

    @Test
    public void aSavedMessageIsFoundCountedMarkedReadAndDeleted() throws Exception {
        PushBean remind = receive(11, 1201, 1);
        receive(11, 1201, 1);
        receive(12, 1202, 1);
        receive(13, 1205, 1);
        receive(14, 1209, 2);
        assertTrue(PushMessageUtils.isPushMessageExists(context, remind));
        // Expected grouping: types 1201 and 1202 share the first slot (messages 11 and 12 give 2),
        // and 1205 takes the second (message 13 gives 1). Message 14 has PushStatus 2 and is not
        // counted, so the total is 3.
        assertEquals(Arrays.asList(2, 1, 0, 0, 0, 0, 0), PushMessageUtils.getUnreadPushCounts(context));
        assertEquals(3, PushMessageUtils.countUnreadPush(context));

        // read on the message screen: only PushStatus, by PushMessageId
        remind.setPushStatus(2);
        // The row is matched by PushMessageId, not by the row id, and only the PushStatus column
        // is written, so the first slot drops from 2 to 1.
        db.update(remind, WhereBuilder.b("PushMessageId", "=", remind.getPushMessageId()), "PushStatus");
        assertEquals(Arrays.asList(1, 1, 0, 0, 0, 0, 0), PushMessageUtils.getUnreadPushCounts(context));

        PushBean stored = db.findFirst(Selector.from(PushBean.class).where("PushMessageId", "=", 12));
        assertEquals("t12", stored.getPushTitle());
        // stored was read from the table, so its id field is set; delete matches on that id.
        db.delete(stored);
        assertFalse(PushMessageUtils.isPushMessageExists(context, stored));
        // Message 11 is now read and message 12 is gone, so only message 13 remains unread.
        assertEquals(1, PushMessageUtils.countUnreadPush(context));

        // deleteAll removes the rows but keeps the table, so the lookup below runs on an empty
        // table.
        db.deleteAll(PushBean.class);
        assertFalse(PushMessageUtils.isPushMessageExists(context, remind));
    }

    @Test
    public void listsAreQueriedByEitherTypeNewestFirstPageByPage() throws Exception {
        // A null list means the table does not exist yet, and count gives 0 in that case.
        assertNull(db.findAll(Selector.from(PushBean.class).where("PushTypeId", "=", 1201)));
        assertEquals(0, db.count(Selector.from(PushBean.class).where("PushTypeId", "=", 1201)));
        // Even ids (2, 4, 6) get type 1201 and odd ids (1, 3, 5, 7) get type 1202, giving seven
        // rows across the two types.
        for (int id = 1; id <= 7; id++) {
            receive(id, id % 2 == 0 ? 1201 : 1202, 1);
        }
        receive(8, 1205, 1);

        // Message 8 has type 1205, so only the seven rows of types 1201 and 1202 are counted.
        assertEquals(7, db.count(Selector.from(PushBean.class).where("PushTypeId", "=", 1201)
                .or(WhereBuilder.b("PushTypeId", "=", 1202))));
        // In descending PushMessageId order the rows are 7, 6, 5, 4, 3, 2, 1. Offset 5 skips the
        // first five, leaving 2 and then 1.
        List<PushBean> secondPage = db.findAll(Selector.from(PushBean.class).where("PushTypeId", "=", 1201)
                .or("PushTypeId", "=", 1202).limit(5).offset(5).orderBy("PushMessageId", true));
        assertEquals(2, secondPage.size());
        assertEquals(2, (int) secondPage.get(0).getPushMessageId());
        assertEquals(1, (int) secondPage.get(1).getPushMessageId());
        // Only message 8 has one of these two types, so it is the newest match.
        PushBean newest = db.findFirst(Selector.from(PushBean.class).where("PushTypeId", "=", 1205)
                .or(WhereBuilder.b("PushTypeId", "=", 1218)).orderBy("PushMessageId", true));
        assertEquals(8, (int) newest.getPushMessageId());
    }
}
