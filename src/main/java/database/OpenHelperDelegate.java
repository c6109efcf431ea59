/*
 * Supplies Room's open-helper steps for two separate databases from one class: each instance
 * serves either the work database or the video info database, and every method switches on `kind`
 * to run that database's SQL and checks. Room's open helper calls `createAllTables` and then
 * `onCreate` on a new file, `onPreMigrate` before migrations, `dropAllTables` when tables are
 * rebuilt, `onValidateSchema` to compare the tables on disk with the expected layout, and `onOpen`
 * once the connection is ready. The `database` field links each instance to its owning database
 * object, whose `mDatabase`, callback list and invalidation tracker `onOpen` sets up. Any `kind`
 * other than 0 takes the video info branch.
 */
package database;

import androidx.work.impl.WorkDatabase_Impl;

import com.fenletia.vidsubtitle.database.VideoInfoDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * An instance is bound to one database when it is built: `kind` and `database` are final, so a
 * delegate never switches target later.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * The owning database object. It is held as the base type, so each branch casts it to the
     * concrete class that matches `kind`; the constructors set both fields together, which keeps
     * those casts in line.
     */
    public final RoomDatabase database;
    // 0 for the work database, 1 for the video info database
    public final int kind;

    /**
     * Builds the delegate for the work database with schema version 12 and `kind` 0.
     */
    public OpenHelperDelegate(WorkDatabase_Impl workDatabaseImpl) {
        // Room compares this version with the one stored in the file to decide whether migrations
        // run.
        super(12);
        this.kind = 0;
        database = workDatabaseImpl;
    }

    /**
     * Runs before Room applies migrations and drops the FTS content sync triggers Room keeps, so
     * the migration steps run without them.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Both branches make the same call, so the outcome here does not depend on `kind`.
        switch (this.kind) {
            case 0:
                DBUtil.dropFtsSyncTriggers(db);
                return;
            default:
                DBUtil.dropFtsSyncTriggers(db);
                return;
        }
    }

    /**
     * Called on a file with no tables yet. `IF NOT EXISTS` also lets it run over tables that
     * already exist without error, leaving their columns and rows as they are.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        switch (this.kind) {
            case 0:
                // `Dependency` is created before `WorkSpec` even though it references it. SQLite
                // accepts a foreign key to a table that does not exist yet and checks the
                // reference only when rows change. Keep each column list here in step with the
                // matching expected table in `onValidateSchema`, or validation fails on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Each index comes after its table, because CREATE INDEX fails on a table that
                // does not exist yet.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Three columns may hold NULL here: `input_merger_class_name`,
                // `required_network_type` and `content_uri_triggers`. The `false` flags for these
                // same three columns in `onValidateSchema` must stay in line with this list.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                // Both `WorkSpec` indexes are single-column and non-unique; `onValidateSchema`
                // expects them with `unique` set to false.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // `WorkTag`, `SystemIdInfo`, `WorkName` and `WorkProgress` each reference
                // `WorkSpec`(`id`) with cascading update and delete. Once foreign keys are on (see
                // `onOpen`), a change to or removal of a work row carries into these tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                // The key is `work_spec_id` alone, so each work row has at most one entry in this
                // table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                // Keyed on `work_spec_id` alone as well, so each work row holds at most one
                // progress value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // `Preference` references no other table, and `long_value` may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // Room's bookkeeping table; both branches create it the same way.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 makes INSERT OR REPLACE keep one row and overwrite its hash
                // rather than add another. Room reads this hash on later opens to check the file
                // against the schema it expects, so the string is tied to the table definitions
                // above.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
            // Any `kind` other than 0 lands here.
            default:
                // In this table every INTEGER and REAL column is NOT NULL. Only TEXT columns may
                // hold NULL, and `onValidateSchema` expects exactly that pattern.
                db.execSQL("CREATE TABLE IF NOT EXISTS `video_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transcribe_audio_json` TEXT, `video_file_path` TEXT, `video_width` INTEGER NOT NULL, `video_height` INTEGER NOT NULL, `font_name` TEXT, `font_path` TEXT, `font_size` REAL NOT NULL, `text_color` INTEGER NOT NULL, `is_mask_text_enabled` INTEGER NOT NULL, `mask_radius` REAL NOT NULL, `is_highlighted_text_enabled` INTEGER NOT NULL, `is_highlighted_background_enabled` INTEGER NOT NULL, `is_highlighted_relative_scale_enabled` INTEGER NOT NULL, `is_highlighted_scale_x_enabled` INTEGER NOT NULL, `stroke_color` INTEGER NOT NULL, `is_stroke_enabled` INTEGER NOT NULL, `stroke_width` REAL NOT NULL, `shadow_color` INTEGER NOT NULL, `is_shadow_enabled` INTEGER NOT NULL, `shadow_radius` REAL NOT NULL, `shadow_x` REAL NOT NULL, `shadow_y` REAL NOT NULL, `highlighted_text_color` INTEGER NOT NULL, `needProgressiveHtml` INTEGER NOT NULL, `max_word_count` INTEGER NOT NULL, `is_background_enabled` INTEGER NOT NULL, `background_style_type` TEXT, `background_color` INTEGER NOT NULL, `background_border_color` INTEGER NOT NULL, `border_size` REAL NOT NULL, `is_border_enabled` INTEGER NOT NULL, `is_background_alpha_enabled` INTEGER NOT NULL, `highlight_background_mode` TEXT, `vertical_pad` REAL NOT NULL, `horizontal_pad` REAL NOT NULL, `center_x` REAL NOT NULL, `center_y` REAL NOT NULL, `rotation` REAL NOT NULL, `scale` REAL NOT NULL, `animation_type` TEXT, `is_animation_enabled` INTEGER NOT NULL, `style_type` TEXT, `is_style_enabled` INTEGER NOT NULL, `is_text_uppercase` INTEGER NOT NULL)");
                // Same master table layout as the work branch.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Id 42 again keeps one row. This file holds its own hash, separate from the work
                // database's.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b50d773143e57bcfb5ed32a7636f3cd')");
                return;
        }
    }

    /**
     * Drops every table the matching branch of `createAllTables` creates. `IF EXISTS` keeps it from failing when
     * a table is already gone. The master table is not dropped.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        switch (this.kind) {
            case 0:
                // `Dependency` is dropped before `WorkSpec`, the table it references.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                db.execSQL("DROP TABLE IF EXISTS `Preference`");
                // After the drops, the registered callback entries are walked in list order; no
                // callback method is invoked in this walk.
                RoomDatabase roomDatabase = this.database;
                int i = WorkDatabase_Impl.u;
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) roomDatabase;
                // `mCallbacks` can be null when the list is absent, and the walk is then skipped.
                List list = workDatabase_Impl.mCallbacks;
                if (list != null) {
                    // The size is read once, while each entry is fetched from the field again on
                    // every pass.
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((RoomDatabase.Callback) workDatabase_Impl.mCallbacks.get(index)).getClass();
                    }
                    return;
                }
                return;
            default:
                // This kind has only one table to drop.
                db.execSQL("DROP TABLE IF EXISTS `video_info_table`");
                // Same walk as the work branch, done with an iterator instead of an index.
                List list2 = ((VideoInfoDatabase_Impl) this.database).mCallbacks;
                if (list2 != null) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Room runs this after `createAllTables` on a new file. No SQL runs in either branch; each
     * only walks the callback list and skips it when the list is null.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        switch (this.kind) {
            case 0:
                RoomDatabase roomDatabase = this.database;
                int i = WorkDatabase_Impl.u;
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) roomDatabase;
                List list = workDatabase_Impl.mCallbacks;
                // A null list means there is nothing to walk.
                if (list != null) {
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((RoomDatabase.Callback) workDatabase_Impl.mCallbacks.get(index)).getClass();
                    }
                    return;
                }
                return;
            default:
                // Iterator form of the same walk.
                List list2 = ((VideoInfoDatabase_Impl) this.database).mCallbacks;
                if (list2 != null) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Stores `db` on the database instance before anything else runs. Later calls on that
     * instance, such as `internalInitInvalidationTracker(db)`, can then reach it, and a null list skips the per-entry calls.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        switch (this.kind) {
            case 0:
                RoomDatabase roomDatabase = this.database;
                int i = WorkDatabase_Impl.u;
                ((WorkDatabase_Impl) roomDatabase).mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) this.database).internalInitInvalidationTracker(db);
                // The list is read again from the database object; when it is null, the method
                // ends without calling any callback.
                List list = ((WorkDatabase_Impl) this.database).mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        // Each callback gets `onOpen(db)` in list order, one after another.
                        RoomDatabase.Callback callback = (RoomDatabase.Callback) ((WorkDatabase_Impl) this.database).mCallbacks.get(index);
                        callback.onOpen(db);
                    }
                    return;
                }
                return;
            default:
                ((VideoInfoDatabase_Impl) this.database).mDatabase = db;
                ((VideoInfoDatabase_Impl) this.database).internalInitInvalidationTracker(db);
                List list2 = ((VideoInfoDatabase_Impl) this.database).mCallbacks;
                if (list2 != null) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        // Callbacks run in iterator order, each receiving the same connection.
                        RoomDatabase.Callback callback = (RoomDatabase.Callback) it.next();
                        callback.onOpen(db);
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        RoomOpenHelper.ValidationResult result;
        // Tables are checked in a fixed order, and the first mismatch ends the check with a false
        // result, so later tables are never read. Each check builds the expected `TableInfo` from
        // columns, foreign keys and indexes, reads the real one from the file with
        // `TableInfo.read`, and compares the two with `equals`.
        switch (this.kind) {
            case 0:
                // Column arguments are the name, the declared type, whether NOT NULL, the place in
                // the primary key and the default value. A null default matches the absence of
                // DEFAULT clauses in `createAllTables`.
                HashMap hashMap = new HashMap(2);
                // The leading number follows the column's place in `PRIMARY KEY(...)`: 1 for
                // `work_spec_id` and 2 for `prerequisite_id`. Columns outside the key get 0.
                // Reordering the key in `createAllTables` means renumbering here.
                hashMap.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
                hashMap.put("prerequisite_id", new TableInfo.Column("prerequisite_id", "TEXT", true, 2, null, 1));
                HashSet hashSet = new HashSet(2);
                // ForeignKey arguments are the referenced table, the ON DELETE action, the ON
                // UPDATE action, the local columns and the referenced columns. Both keys point at
                // `WorkSpec`.`id`, matching the two FOREIGN KEY clauses.
                hashSet.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                hashSet.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet hashSet2 = new HashSet(2);
                // `false` marks a non-unique index, which is what CREATE INDEX without UNIQUE
                // produces.
                hashSet2.add(new TableInfo.Index("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
                hashSet2.add(new TableInfo.Index("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
                TableInfo expectedDependency = new TableInfo("Dependency", hashMap, hashSet, hashSet2);
                // Reads the table's current columns, foreign keys and indexes from the open file.
                TableInfo foundDependency = TableInfo.read(db, "Dependency");
                // A column that differs in type, nullability or key place, or an extra or missing
                // foreign key, fails the comparison.
                if (!expectedDependency.equals(foundDependency)) {
                    // The message sets the expected and found layouts side by side; Room reports
                    // this text when the result is false.
                    result = new RoomOpenHelper.ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + expectedDependency + "\n Found:\n" + foundDependency);
                } else {
                    // The initial capacity of 25 matches the 25 columns declared for `WorkSpec` in
                    // `createAllTables`.
                    HashMap hashMap2 = new HashMap(25);
                    // `id` is the only key column, so it takes place 1 and every other column in
                    // this map takes 0.
                    hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                    hashMap2.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                    hashMap2.put("worker_class_name", new TableInfo.Column("worker_class_name", "TEXT", true, 0, null, 1));
                    // `false` here matches the missing NOT NULL on this column in `createAllTables`. A mismatch
                    // in nullability alone is enough to fail the comparison.
                    hashMap2.put("input_merger_class_name", new TableInfo.Column("input_merger_class_name", "TEXT", false, 0, null, 1));
                    hashMap2.put("input", new TableInfo.Column("input", "BLOB", true, 0, null, 1));
                    hashMap2.put("output", new TableInfo.Column("output", "BLOB", true, 0, null, 1));
                    hashMap2.put("initial_delay", new TableInfo.Column("initial_delay", "INTEGER", true, 0, null, 1));
                    hashMap2.put("interval_duration", new TableInfo.Column("interval_duration", "INTEGER", true, 0, null, 1));
                    hashMap2.put("flex_duration", new TableInfo.Column("flex_duration", "INTEGER", true, 0, null, 1));
                    hashMap2.put("run_attempt_count", new TableInfo.Column("run_attempt_count", "INTEGER", true, 0, null, 1));
                    hashMap2.put("backoff_policy", new TableInfo.Column("backoff_policy", "INTEGER", true, 0, null, 1));
                    hashMap2.put("backoff_delay_duration", new TableInfo.Column("backoff_delay_duration", "INTEGER", true, 0, null, 1));
                    hashMap2.put("period_start_time", new TableInfo.Column("period_start_time", "INTEGER", true, 0, null, 1));
                    hashMap2.put("minimum_retention_duration", new TableInfo.Column("minimum_retention_duration", "INTEGER", true, 0, null, 1));
                    hashMap2.put("schedule_requested_at", new TableInfo.Column("schedule_requested_at", "INTEGER", true, 0, null, 1));
                    hashMap2.put("run_in_foreground", new TableInfo.Column("run_in_foreground", "INTEGER", true, 0, null, 1));
                    hashMap2.put("out_of_quota_policy", new TableInfo.Column("out_of_quota_policy", "INTEGER", true, 0, null, 1));
                    hashMap2.put("required_network_type", new TableInfo.Column("required_network_type", "INTEGER", false, 0, null, 1));
                    hashMap2.put("requires_charging", new TableInfo.Column("requires_charging", "INTEGER", true, 0, null, 1));
                    hashMap2.put("requires_device_idle", new TableInfo.Column("requires_device_idle", "INTEGER", true, 0, null, 1));
                    hashMap2.put("requires_battery_not_low", new TableInfo.Column("requires_battery_not_low", "INTEGER", true, 0, null, 1));
                    hashMap2.put("requires_storage_not_low", new TableInfo.Column("requires_storage_not_low", "INTEGER", true, 0, null, 1));
                    hashMap2.put("trigger_content_update_delay", new TableInfo.Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
                    hashMap2.put("trigger_max_content_delay", new TableInfo.Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
                    hashMap2.put("content_uri_triggers", new TableInfo.Column("content_uri_triggers", "BLOB", false, 0, null, 1));
                    // `WorkSpec` declares no foreign keys of its own; the tables that point at it
                    // carry them.
                    HashSet hashSet3 = new HashSet(0);
                    HashSet hashSet4 = new HashSet(2);
                    hashSet4.add(new TableInfo.Index("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
                    hashSet4.add(new TableInfo.Index("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
                    TableInfo expectedWorkSpec = new TableInfo("WorkSpec", hashMap2, hashSet3, hashSet4);
                    TableInfo foundWorkSpec = TableInfo.read(db, "WorkSpec");
                    if (!expectedWorkSpec.equals(foundWorkSpec)) {
                        result = new RoomOpenHelper.ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + expectedWorkSpec + "\n Found:\n" + foundWorkSpec);
                    } else {
                        HashMap hashMap3 = new HashMap(2);
                        // The key is (`tag`, `work_spec_id`), so `tag` takes 1 and `work_spec_id`
                        // takes 2, while in `Dependency` the same column name takes 1.
                        hashMap3.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
                        hashMap3.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
                        HashSet hashSet5 = new HashSet(1);
                        hashSet5.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                        HashSet hashSet6 = new HashSet(1);
                        hashSet6.add(new TableInfo.Index("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
                        TableInfo expectedWorkTag = new TableInfo("WorkTag", hashMap3, hashSet5, hashSet6);
                        TableInfo foundWorkTag = TableInfo.read(db, "WorkTag");
                        if (!expectedWorkTag.equals(foundWorkTag)) {
                            result = new RoomOpenHelper.ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + expectedWorkTag + "\n Found:\n" + foundWorkTag);
                        } else {
                            HashMap hashMap4 = new HashMap(2);
                            // Here `work_spec_id` is the whole key, so it takes place 1.
                            hashMap4.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
                            hashMap4.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, 1));
                            HashSet hashSet7 = new HashSet(1);
                            hashSet7.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                            // `SystemIdInfo` has no index in `createAllTables`, so an empty index set is
                            // expected.
                            TableInfo expectedSystemIdInfo = new TableInfo("SystemIdInfo", hashMap4, hashSet7, new HashSet(0));
                            TableInfo foundSystemIdInfo = TableInfo.read(db, "SystemIdInfo");
                            if (!expectedSystemIdInfo.equals(foundSystemIdInfo)) {
                                result = new RoomOpenHelper.ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + expectedSystemIdInfo + "\n Found:\n" + foundSystemIdInfo);
                            } else {
                                HashMap hashMap5 = new HashMap(2);
                                // Same key pattern as `WorkTag`: `name` takes 1 and `work_spec_id`
                                // takes 2.
                                hashMap5.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                                hashMap5.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
                                HashSet hashSet8 = new HashSet(1);
                                hashSet8.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                                HashSet hashSet9 = new HashSet(1);
                                hashSet9.add(new TableInfo.Index("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
                                TableInfo expectedWorkName = new TableInfo("WorkName", hashMap5, hashSet8, hashSet9);
                                TableInfo foundWorkName = TableInfo.read(db, "WorkName");
                                if (!expectedWorkName.equals(foundWorkName)) {
                                    result = new RoomOpenHelper.ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + expectedWorkName + "\n Found:\n" + foundWorkName);
                                } else {
                                    HashMap hashMap6 = new HashMap(2);
                                    hashMap6.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
                                    hashMap6.put("progress", new TableInfo.Column("progress", "BLOB", true, 0, null, 1));
                                    HashSet hashSet10 = new HashSet(1);
                                    hashSet10.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                                    // `WorkProgress` has no index in `createAllTables` either.
                                    TableInfo expectedWorkProgress = new TableInfo("WorkProgress", hashMap6, hashSet10, new HashSet(0));
                                    TableInfo foundWorkProgress = TableInfo.read(db, "WorkProgress");
                                    if (!expectedWorkProgress.equals(foundWorkProgress)) {
                                        result = new RoomOpenHelper.ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + expectedWorkProgress + "\n Found:\n" + foundWorkProgress);
                                    } else {
                                        HashMap hashMap7 = new HashMap(2);
                                        hashMap7.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                                        // `long_value` is the only nullable column in this table,
                                        // matching its INTEGER declared without NOT NULL.
                                        hashMap7.put("long_value", new TableInfo.Column("long_value", "INTEGER", false, 0, null, 1));
                                        // No foreign keys and no indexes are expected for
                                        // `Preference`.
                                        TableInfo expectedPreference = new TableInfo("Preference", hashMap7, new HashSet(0), new HashSet(0));
                                        TableInfo foundPreference = TableInfo.read(db, "Preference");
                                        if (!expectedPreference.equals(foundPreference)) {
                                            result = new RoomOpenHelper.ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + expectedPreference + "\n Found:\n" + foundPreference);
                                        } else {
                                            // Reached only when all seven tables match; a passing
                                            // result carries no message.
                                            result = new RoomOpenHelper.ValidationResult(true, (String) null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Returns whichever result the nested checks above set.
                return result;
            default:
                // Capacity 45 matches the 45 columns declared for `video_info_table` in
                // `createAllTables`.
                HashMap hashMap8 = new HashMap(45);
                // `id` is declared AUTOINCREMENT. The expected column records only type,
                // nullability, key place and default, so that flag is not part of the comparison.
                hashMap8.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // TEXT columns are expected nullable (`false`), matching their lack of NOT NULL.
                hashMap8.put("transcribe_audio_json", new TableInfo.Column("transcribe_audio_json", "TEXT", false, 0, null, 1));
                hashMap8.put("video_file_path", new TableInfo.Column("video_file_path", "TEXT", false, 0, null, 1));
                hashMap8.put("video_width", new TableInfo.Column("video_width", "INTEGER", true, 0, null, 1));
                hashMap8.put("video_height", new TableInfo.Column("video_height", "INTEGER", true, 0, null, 1));
                hashMap8.put("font_name", new TableInfo.Column("font_name", "TEXT", false, 0, null, 1));
                hashMap8.put("font_path", new TableInfo.Column("font_path", "TEXT", false, 0, null, 1));
                // REAL columns, like the INTEGER ones, are expected NOT NULL.
                hashMap8.put("font_size", new TableInfo.Column("font_size", "REAL", true, 0, null, 1));
                hashMap8.put("text_color", new TableInfo.Column("text_color", "INTEGER", true, 0, null, 1));
                hashMap8.put("is_mask_text_enabled", new TableInfo.Column("is_mask_text_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("mask_radius", new TableInfo.Column("mask_radius", "REAL", true, 0, null, 1));
                hashMap8.put("is_highlighted_text_enabled", new TableInfo.Column("is_highlighted_text_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("is_highlighted_background_enabled", new TableInfo.Column("is_highlighted_background_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("is_highlighted_relative_scale_enabled", new TableInfo.Column("is_highlighted_relative_scale_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("is_highlighted_scale_x_enabled", new TableInfo.Column("is_highlighted_scale_x_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("stroke_color", new TableInfo.Column("stroke_color", "INTEGER", true, 0, null, 1));
                hashMap8.put("is_stroke_enabled", new TableInfo.Column("is_stroke_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("stroke_width", new TableInfo.Column("stroke_width", "REAL", true, 0, null, 1));
                hashMap8.put("shadow_color", new TableInfo.Column("shadow_color", "INTEGER", true, 0, null, 1));
                hashMap8.put("is_shadow_enabled", new TableInfo.Column("is_shadow_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("shadow_radius", new TableInfo.Column("shadow_radius", "REAL", true, 0, null, 1));
                hashMap8.put("shadow_x", new TableInfo.Column("shadow_x", "REAL", true, 0, null, 1));
                hashMap8.put("shadow_y", new TableInfo.Column("shadow_y", "REAL", true, 0, null, 1));
                hashMap8.put("highlighted_text_color", new TableInfo.Column("highlighted_text_color", "INTEGER", true, 0, null, 1));
                hashMap8.put("needProgressiveHtml", new TableInfo.Column("needProgressiveHtml", "INTEGER", true, 0, null, 1));
                hashMap8.put("max_word_count", new TableInfo.Column("max_word_count", "INTEGER", true, 0, null, 1));
                hashMap8.put("is_background_enabled", new TableInfo.Column("is_background_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("background_style_type", new TableInfo.Column("background_style_type", "TEXT", false, 0, null, 1));
                hashMap8.put("background_color", new TableInfo.Column("background_color", "INTEGER", true, 0, null, 1));
                hashMap8.put("background_border_color", new TableInfo.Column("background_border_color", "INTEGER", true, 0, null, 1));
                hashMap8.put("border_size", new TableInfo.Column("border_size", "REAL", true, 0, null, 1));
                hashMap8.put("is_border_enabled", new TableInfo.Column("is_border_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("is_background_alpha_enabled", new TableInfo.Column("is_background_alpha_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("highlight_background_mode", new TableInfo.Column("highlight_background_mode", "TEXT", false, 0, null, 1));
                hashMap8.put("vertical_pad", new TableInfo.Column("vertical_pad", "REAL", true, 0, null, 1));
                hashMap8.put("horizontal_pad", new TableInfo.Column("horizontal_pad", "REAL", true, 0, null, 1));
                hashMap8.put("center_x", new TableInfo.Column("center_x", "REAL", true, 0, null, 1));
                hashMap8.put("center_y", new TableInfo.Column("center_y", "REAL", true, 0, null, 1));
                hashMap8.put("rotation", new TableInfo.Column("rotation", "REAL", true, 0, null, 1));
                hashMap8.put("scale", new TableInfo.Column("scale", "REAL", true, 0, null, 1));
                hashMap8.put("animation_type", new TableInfo.Column("animation_type", "TEXT", false, 0, null, 1));
                hashMap8.put("is_animation_enabled", new TableInfo.Column("is_animation_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("style_type", new TableInfo.Column("style_type", "TEXT", false, 0, null, 1));
                hashMap8.put("is_style_enabled", new TableInfo.Column("is_style_enabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("is_text_uppercase", new TableInfo.Column("is_text_uppercase", "INTEGER", true, 0, null, 1));
                // `video_info_table` declares no foreign keys or indexes, so both sets are empty.
                // Adding either in `createAllTables` requires adding it here as well.
                TableInfo expectedVideoInfo = new TableInfo("video_info_table", hashMap8, new HashSet(0), new HashSet(0));
                // This kind checks a single table, so one comparison decides the result.
                TableInfo foundVideoInfo = TableInfo.read(db, "video_info_table");
                if (!expectedVideoInfo.equals(foundVideoInfo)) {
                    // Same message layout as the work checks, naming the table and the expected
                    // and found layouts.
                    return new RoomOpenHelper.ValidationResult(false, "video_info_table(com.fenletia.vidsubtitle.database.VideoInfo).\n Expected:\n" + expectedVideoInfo + "\n Found:\n" + foundVideoInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, (String) null);
        }
    }

    /**
     * Builds the delegate for the video info database with schema version 1 and `kind` 1.
     */
    public OpenHelperDelegate(VideoInfoDatabase_Impl videoInfoDatabaseImpl) {
        // Room compares this version with the one stored in the video info file to decide whether
        // migrations run.
        super(1);
        this.kind = 1;
        database = videoInfoDatabaseImpl;
    }
}
