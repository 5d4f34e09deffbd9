/* Stand-in for LitePal (org.litepal, not served): the query built by LitePal.where(..) / LitePal.order(..). */
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String where;
    private final String[] whereArgs;
    private final String orderBy;

    FluentQuery(String where, String[] whereArgs, String orderBy) {
        this.where = where;
        this.whereArgs = whereArgs;
        this.orderBy = orderBy;
    }

    /** Runs the query on the model's table and fills a new T (no-arg constructor) per row. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, where, whereArgs, orderBy);
    }
}
