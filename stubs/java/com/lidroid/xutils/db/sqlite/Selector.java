// Small stand-in for the xUtils DB API, written for this project (not the xUtils library itself).
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT on the table of one bean class: {@code Selector.from(PushBean.class).where(..).or(..)
 * .orderBy("PushMessageId", true).limit(20).offset(40)}. The order of the calls does not matter.
 */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where = WhereBuilder.b();
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = -1;
    private int offset = 0;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** Starts the condition again with {@code column op value}. */
    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector or(String column, String op, Object value) {
        where.or(column, op, value);
        return this;
    }

    /** Appends {@code OR (group)}. */
    public Selector or(WhereBuilder group) {
        where.orGroup(group);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append(column).append(desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }

    /** The full SELECT of {@code columns}; its values are {@link #getArgs()}. */
    public String toSql(String columns) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns)
                .append(" FROM \"").append(entityType.getSimpleName()).append('"');
        if (where.getSql().length() > 0) {
            sql.append(" WHERE ").append(where.getSql());
        }
        if (orderBy.length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return sql.append(" LIMIT ? OFFSET ?").toString();
    }

    public String[] getArgs() {
        List<String> args = new ArrayList<String>(where.getArgs());
        args.add(String.valueOf(limit));
        args.add(String.valueOf(offset));
        return args.toArray(new String[0]);
    }
}
