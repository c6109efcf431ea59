// Stand-in for androidx.room:room-runtime (AAR only here): TableInfo with Column, ForeignKey and Index.
package androidx.room.util;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * A table's columns, foreign keys and indices, as a schema expects them or as read from a
 * database file. Two descriptions are equal when their names, columns (name, type affinity,
 * NOT NULL, primary-key position, default), foreign keys and indices are.
 */
public class TableInfo {
    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads the table's description from the database (its table_info, foreign_key_list and index_list). */
    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor cursor = pragma(database, "SELECT * FROM pragma_table_info(?)", tableName)) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                columns.put(name, new Column(name, cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("pk")),
                        cursor.getString(cursor.getColumnIndexOrThrow("dflt_value")), 2));
            }
        }
        Map<Integer, ForeignKey> foreignKeys = new TreeMap<>();
        try (Cursor cursor = pragma(database, "SELECT * FROM pragma_foreign_key_list(?) ORDER BY id, seq", tableName)) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                ForeignKey foreignKey = foreignKeys.get(id);
                if (foreignKey == null) {
                    foreignKey = new ForeignKey(cursor.getString(cursor.getColumnIndexOrThrow("table")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_delete")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_update")), new ArrayList<>(), new ArrayList<>());
                    foreignKeys.put(id, foreignKey);
                }
                foreignKey.columnNames.add(cursor.getString(cursor.getColumnIndexOrThrow("from")));
                foreignKey.referenceColumnNames.add(cursor.getString(cursor.getColumnIndexOrThrow("to")));
            }
        }
        Map<String, Boolean> indexNames = new TreeMap<>();
        try (Cursor cursor = pragma(database, "SELECT * FROM pragma_index_list(?) WHERE origin = ?", tableName, "c")) {
            while (cursor.moveToNext()) {
                indexNames.put(cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("unique")) != 0);
            }
        }
        Set<Index> indices = new HashSet<>();
        for (Map.Entry<String, Boolean> index : indexNames.entrySet()) {
            // Each index read here always yields a list. Room's read instead gives null indices
            // for the whole table when one index's details cannot be read, and equals then skips
            // the index comparison.
            List<String> indexColumns = new ArrayList<>();
            try (Cursor cursor = pragma(database, "SELECT name FROM pragma_index_info(?) ORDER BY seqno", index.getKey())) {
                while (cursor.moveToNext()) {
                    indexColumns.add(cursor.getString(0));
                }
            }
            indices.add(new Index(index.getKey(), index.getValue(), indexColumns));
        }
        return new TableInfo(tableName, columns, new HashSet<>(foreignKeys.values()), indices);
    }

    private static Cursor pragma(SupportSQLiteDatabase database, String sql, String... arguments) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, arguments.length);
        for (int index = 0; index < arguments.length; index++) {
            query.bindString(index + 1, arguments[index]);
        }
        return database.query(query);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        return name.equals(other.name) && columns.equals(other.columns) && foreignKeys.equals(other.foreignKeys)
                && (indices == null || other.indices == null || indices.equals(other.indices));
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    /** A column; createdFrom tells where the description came from (1 the schema, 2 the file). */
    public static final class Column {
        public final String name;
        public final String type;
        public final String affinity;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        public final int createdFrom;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.affinity = affinity(type);
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
        }

        /** SQLite's rules for the affinity of a declared type. */
        private static String affinity(String type) {
            if (type == null) {
                return "BLOB";
            }
            String upper = type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return "INTEGER";
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return "TEXT";
            }
            if (upper.contains("BLOB")) {
                return "BLOB";
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            // Default values are compared exactly here, whatever createdFrom says. Room compares
            // them only for some pairs of sources, skips those of unknown source, and matches a
            // schema's default against the file's more loosely.
            return name.equals(other.name) && affinity.equals(other.affinity) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition && Objects.equals(defaultValue, other.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    /** A foreign key: columns of this table referring to columns of another. */
    public static final class ForeignKey {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ForeignKey)) {
                return false;
            }
            ForeignKey other = (ForeignKey) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete) && onUpdate.equals(other.onUpdate)
                    && columnNames.equals(other.columnNames) && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate
                    + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + "}";
        }
    }

    /** An index made by CREATE INDEX. */
    public static final class Index {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public Index(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Index)) {
                return false;
            }
            Index other = (Index) o;
            // Names must match exactly here. In Room, any two index names with the default index_
            // prefix count as equal, and its hashCode is kept in step with that.
            return name.equals(other.name) && unique == other.unique && columns.equals(other.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
        }
    }
}
