// Stand-in for LiteOrm's QueryBuilder (com.litesuits.orm.db.assit): a WHERE clause (see
// WhereBuilder) and an ORDER BY for a query of one entity class.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private final WhereBuilder whereBuilder;
    private String orderBy;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        whereBuilder = new WhereBuilder(queryClass);
    }

    public QueryBuilder<T> where(String where, Object... args) {
        whereBuilder.where(where, args);
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + column + " DESC";
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
