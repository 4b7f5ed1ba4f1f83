// Small stand-in for the xUtils DB API, written for this project (not the xUtils library itself).
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a WHERE expression such as {@code PushTypeId = ? OR PushTypeId = ?}. Column names and
 * operators go into the SQL text unquoted (a wrong name fails instead of silently matching
 * nothing); values are kept apart and bound as parameters.
 */
public class WhereBuilder {

    /**
     * IN, NOT IN and BETWEEN are rejected here; xUtils's WhereBuilder accepts them.
     */
    private static final List<String> OPERATORS =
            Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE", "NOT LIKE");

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().append("AND", column, op, value);
    }

    WhereBuilder or(String column, String op, Object value) {
        return append("OR", column, op, value);
    }

    /** Appends {@code OR (group)}; used by Selector.or(WhereBuilder). */
    WhereBuilder orGroup(WhereBuilder group) {
        if (group.sql.length() == 0) {
            return this;
        }
        conjunction("OR").append('(').append(group.sql).append(')');
        args.addAll(group.args);
        return this;
    }

    /** The expression without the WHERE keyword; empty when nothing was added. */
    public String getSql() {
        return sql.toString();
    }

    /** The bound values, in the order of the {@code ?} marks in {@link #getSql()}. */
    public List<String> getArgs() {
        return args;
    }

    private WhereBuilder append(String conjunction, String column, String op, Object value) {
        String operator = op.trim().toUpperCase();
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("Unsupported operator: " + op);
        }
        conjunction(conjunction).append(column).append(' ');
        if (value == null && (operator.equals("=") || operator.equals("!=") || operator.equals("<>"))) {
            sql.append(operator.equals("=") ? "IS NULL" : "IS NOT NULL");
        } else {
            sql.append(operator).append(" ?");
            args.add(String.valueOf(value));
        }
        return this;
    }

    private StringBuilder conjunction(String conjunction) {
        if (sql.length() > 0) {
            sql.append(' ').append(conjunction).append(' ');
        }
        return sql;
    }
}
