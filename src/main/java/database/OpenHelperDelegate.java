package database;

import androidx.work.impl.WorkDatabase_Impl;

import com.fenletia.vidsubtitle.database.VideoInfoDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import v1.o_2;

/**
 * Serves as the open helper delegate for either of two generated database classes, chosen by which
 * constructor runs. Each constructor sets `kind` and `database` together, so the casts in every
 * branch always match the stored instance.
 */
public final class OpenHelperDelegate extends W0.c_2 {
    /**
     * Holds the instance whose constructor was used. Every branch casts it to the `_Impl` type
     * that matches `kind`.
     */
    public final o_2 database;
    // 0 for the work database, 1 for the video info database
    public final int kind;

    /**
     * Selects the work database branch in every method below.
     */
    public OpenHelperDelegate(WorkDatabase_Impl workDatabaseImpl) {
        super(12, 3);
        this.kind = 0;
        database = workDatabaseImpl;
    }

    /**
     * Both kinds run the same call on `db`, so the switch makes no difference here.
     */
    @Override // W0.c_2
    public final void o(A1.c_2 db) {
        // Only 0 selects the work branch. Any other value falls through to the video info branch.
        switch (this.kind) {
            case 0:
                android.support.v4.media.session.b_2.k(db);
                return;
            default:
                android.support.v4.media.session.b_2.k(db);
                return;
        }
    }

    /**
     * Builds every table for the selected kind. The `IF NOT EXISTS` and `INSERT OR REPLACE` forms
     * let it run again on a database that already has them without failing.
     */
    @Override // W0.c_2
    public final void b(A1.c_2 db) {
        switch (this.kind) {
            case 0:
                // `Dependency` is created before `WorkSpec` even though it references it. SQLite
                // accepts a foreign key to a table that does not exist yet and checks the
                // reference only when rows change. Keep each column list here in step with the
                // matching expected table in `p`, or validation fails on the next open.
                db.B("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.B("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.B("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Three columns may hold NULL here: `input_merger_class_name`,
                // `required_network_type` and `content_uri_triggers`. The `false` flags for these
                // same three columns in `p` must stay in line with this list.
                db.B("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.B("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.B("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                db.B("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.B("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                db.B("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.B("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.B("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.B("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.B("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // `room_master_table` always keeps a single row, because `id` is the primary key
                // and every insert uses 42. A rerun replaces that row instead of adding one.
                db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
            default:
                // In this table every INTEGER and REAL column is NOT NULL. Only TEXT columns may
                // hold NULL, and `p` expects exactly that pattern.
                db.B("CREATE TABLE IF NOT EXISTS `video_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transcribe_audio_json` TEXT, `video_file_path` TEXT, `video_width` INTEGER NOT NULL, `video_height` INTEGER NOT NULL, `font_name` TEXT, `font_path` TEXT, `font_size` REAL NOT NULL, `text_color` INTEGER NOT NULL, `is_mask_text_enabled` INTEGER NOT NULL, `mask_radius` REAL NOT NULL, `is_highlighted_text_enabled` INTEGER NOT NULL, `is_highlighted_background_enabled` INTEGER NOT NULL, `is_highlighted_relative_scale_enabled` INTEGER NOT NULL, `is_highlighted_scale_x_enabled` INTEGER NOT NULL, `stroke_color` INTEGER NOT NULL, `is_stroke_enabled` INTEGER NOT NULL, `stroke_width` REAL NOT NULL, `shadow_color` INTEGER NOT NULL, `is_shadow_enabled` INTEGER NOT NULL, `shadow_radius` REAL NOT NULL, `shadow_x` REAL NOT NULL, `shadow_y` REAL NOT NULL, `highlighted_text_color` INTEGER NOT NULL, `needProgressiveHtml` INTEGER NOT NULL, `max_word_count` INTEGER NOT NULL, `is_background_enabled` INTEGER NOT NULL, `background_style_type` TEXT, `background_color` INTEGER NOT NULL, `background_border_color` INTEGER NOT NULL, `border_size` REAL NOT NULL, `is_border_enabled` INTEGER NOT NULL, `is_background_alpha_enabled` INTEGER NOT NULL, `highlight_background_mode` TEXT, `vertical_pad` REAL NOT NULL, `horizontal_pad` REAL NOT NULL, `center_x` REAL NOT NULL, `center_y` REAL NOT NULL, `rotation` REAL NOT NULL, `scale` REAL NOT NULL, `animation_type` TEXT, `is_animation_enabled` INTEGER NOT NULL, `style_type` TEXT, `is_style_enabled` INTEGER NOT NULL, `is_text_uppercase` INTEGER NOT NULL)");
                db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored string differs from the work database's string, so each kind writes
                // its own value into the same fixed row.
                db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b50d773143e57bcfb5ed32a7636f3cd')");
                return;
        }
    }

    /**
     * Drops every table the matching branch of `b` creates. `IF EXISTS` keeps it from failing when
     * a table is already gone. The master table is not dropped.
     */
    @Override
    public final void c(A1.c_2 db) {
        switch (this.kind) {
            case 0:
                db.B("DROP TABLE IF EXISTS `Dependency`");
                db.B("DROP TABLE IF EXISTS `WorkSpec`");
                db.B("DROP TABLE IF EXISTS `WorkTag`");
                db.B("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.B("DROP TABLE IF EXISTS `WorkName`");
                db.B("DROP TABLE IF EXISTS `WorkProgress`");
                db.B("DROP TABLE IF EXISTS `Preference`");
                o_2 roomDatabase = this.database;
                int i = WorkDatabase_Impl.u;
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) roomDatabase;
                List list = workDatabase_Impl.g;
                if (list != null) {
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((DialogDismissListener) workDatabase_Impl.g.get(index)).getClass();
                    }
                    return;
                }
                return;
            // Only `video_info_table` exists for this kind, so it is the only table dropped.
            default:
                db.B("DROP TABLE IF EXISTS `video_info_table`");
                o_2 roomDatabase2 = this.database;
                int i2 = VideoInfoDatabase_Impl.o;
                List list2 = ((VideoInfoDatabase_Impl) roomDatabase2).g;
                if (list2 != null) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        ((DialogDismissListener) it.next()).getClass();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Runs no SQL on `db`. Its only work is walking the database's list when that list is
     * non-null.
     */
    @Override
    public final void m(A1.c_2 db) {
        switch (this.kind) {
            case 0:
                o_2 roomDatabase = this.database;
                int i = WorkDatabase_Impl.u;
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) roomDatabase;
                List list = workDatabase_Impl.g;
                if (list != null) {
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((DialogDismissListener) workDatabase_Impl.g.get(index)).getClass();
                    }
                    return;
                }
                return;
            default:
                o_2 roomDatabase2 = this.database;
                int i2 = VideoInfoDatabase_Impl.o;
                List list2 = ((VideoInfoDatabase_Impl) roomDatabase2).g;
                if (list2 != null) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        ((DialogDismissListener) it.next()).getClass();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Stores `db` on the database instance before anything else runs. Later calls on that
     * instance, such as `k(db)`, can then reach it, and a null list skips the per-entry calls.
     */
    @Override
    public final void n(A1.c_2 db) {
        switch (this.kind) {
            case 0:
                o_2 roomDatabase = this.database;
                int i = WorkDatabase_Impl.u;
                ((WorkDatabase_Impl) roomDatabase).a = db;
                // SQLite turns foreign key enforcement off for each new connection. The `ON UPDATE
                // CASCADE ON DELETE CASCADE` rules on `Dependency`, `WorkTag`, `SystemIdInfo`,
                // `WorkName` and `WorkProgress` take effect only once this runs on the connection.
                db.B("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) this.database).k(db);
                List list = ((WorkDatabase_Impl) this.database).g;
                if (list != null) {
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((DialogDismissListener) ((WorkDatabase_Impl) this.database).g.get(index)).getClass();
                        // Runs once per list entry. With three entries it runs three times on the
                        // same `db`.
                        DialogDismissListener.a(db);
                    }
                    return;
                }
                return;
            default:
                o_2 roomDatabase2 = this.database;
                int i2 = VideoInfoDatabase_Impl.o;
                ((VideoInfoDatabase_Impl) roomDatabase2).a = db;
                ((VideoInfoDatabase_Impl) this.database).k(db);
                List list2 = ((VideoInfoDatabase_Impl) this.database).g;
                if (list2 != null) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        ((DialogDismissListener) it.next()).getClass();
                        DialogDismissListener.a(db);
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Compares each expected table description with the one read back from `db`. The nesting stops
     * at the first mismatch, so later tables are never read and the message names only that table,
     * with its expected and found forms.
     */
    @Override
    public final N.h p(A1.c_2 db) {
        N.h result;
        switch (this.kind) {
            case 0:
                HashMap hashMap = new HashMap(2);
                // The leading number follows the column's place in `PRIMARY KEY(...)`: 1 for
                // `work_spec_id` and 2 for `prerequisite_id`. Columns outside the key get 0.
                // Reordering the key in `b` means renumbering here.
                hashMap.put("work_spec_id", new x1.a_2(1, "work_spec_id", "TEXT", null, true, 1));
                hashMap.put("prerequisite_id", new x1.a_2(2, "prerequisite_id", "TEXT", null, true, 1));
                HashSet hashSet = new HashSet(2);
                hashSet.add(new x1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                hashSet.add(new x1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet hashSet2 = new HashSet(2);
                hashSet2.add(new x1.d_2("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                hashSet2.add(new x1.d_2("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                x1.e_2 expectedDependency = new x1.e_2("Dependency", hashMap, hashSet, hashSet2);
                x1.e_2 foundDependency = x1.e_2.a(db, "Dependency");
                // Returns `false` with a message naming the table and showing both descriptions.
                // No later table is checked.
                if (!expectedDependency.equals(foundDependency)) {
                    result = new N.h("Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + expectedDependency + "\n Found:\n" + foundDependency, false);
                } else {
                    // The initial capacity of 25 matches the 25 columns declared for `WorkSpec` in
                    // `b`.
                    HashMap hashMap2 = new HashMap(25);
                    hashMap2.put("id", new x1.a_2(1, "id", "TEXT", null, true, 1));
                    hashMap2.put("state", new x1.a_2(0, "state", "INTEGER", null, true, 1));
                    hashMap2.put("worker_class_name", new x1.a_2(0, "worker_class_name", "TEXT", null, true, 1));
                    // `false` here matches the missing NOT NULL on this column in `b`. A mismatch
                    // in nullability alone is enough to fail the comparison.
                    hashMap2.put("input_merger_class_name", new x1.a_2(0, "input_merger_class_name", "TEXT", null, false, 1));
                    hashMap2.put("input", new x1.a_2(0, "input", "BLOB", null, true, 1));
                    hashMap2.put("output", new x1.a_2(0, "output", "BLOB", null, true, 1));
                    hashMap2.put("initial_delay", new x1.a_2(0, "initial_delay", "INTEGER", null, true, 1));
                    hashMap2.put("interval_duration", new x1.a_2(0, "interval_duration", "INTEGER", null, true, 1));
                    hashMap2.put("flex_duration", new x1.a_2(0, "flex_duration", "INTEGER", null, true, 1));
                    hashMap2.put("run_attempt_count", new x1.a_2(0, "run_attempt_count", "INTEGER", null, true, 1));
                    hashMap2.put("backoff_policy", new x1.a_2(0, "backoff_policy", "INTEGER", null, true, 1));
                    hashMap2.put("backoff_delay_duration", new x1.a_2(0, "backoff_delay_duration", "INTEGER", null, true, 1));
                    hashMap2.put("period_start_time", new x1.a_2(0, "period_start_time", "INTEGER", null, true, 1));
                    hashMap2.put("minimum_retention_duration", new x1.a_2(0, "minimum_retention_duration", "INTEGER", null, true, 1));
                    hashMap2.put("schedule_requested_at", new x1.a_2(0, "schedule_requested_at", "INTEGER", null, true, 1));
                    hashMap2.put("run_in_foreground", new x1.a_2(0, "run_in_foreground", "INTEGER", null, true, 1));
                    hashMap2.put("out_of_quota_policy", new x1.a_2(0, "out_of_quota_policy", "INTEGER", null, true, 1));
                    hashMap2.put("required_network_type", new x1.a_2(0, "required_network_type", "INTEGER", null, false, 1));
                    hashMap2.put("requires_charging", new x1.a_2(0, "requires_charging", "INTEGER", null, true, 1));
                    hashMap2.put("requires_device_idle", new x1.a_2(0, "requires_device_idle", "INTEGER", null, true, 1));
                    hashMap2.put("requires_battery_not_low", new x1.a_2(0, "requires_battery_not_low", "INTEGER", null, true, 1));
                    hashMap2.put("requires_storage_not_low", new x1.a_2(0, "requires_storage_not_low", "INTEGER", null, true, 1));
                    hashMap2.put("trigger_content_update_delay", new x1.a_2(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
                    hashMap2.put("trigger_max_content_delay", new x1.a_2(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
                    hashMap2.put("content_uri_triggers", new x1.a_2(0, "content_uri_triggers", "BLOB", null, false, 1));
                    // `WorkSpec` declares no foreign keys, so the expected set is empty. Its two
                    // indexes follow.
                    HashSet hashSet3 = new HashSet(0);
                    HashSet hashSet4 = new HashSet(2);
                    hashSet4.add(new x1.d_2("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                    hashSet4.add(new x1.d_2("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                    x1.e_2 expectedWorkSpec = new x1.e_2("WorkSpec", hashMap2, hashSet3, hashSet4);
                    x1.e_2 foundWorkSpec = x1.e_2.a(db, "WorkSpec");
                    if (!expectedWorkSpec.equals(foundWorkSpec)) {
                        result = new N.h("WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + expectedWorkSpec + "\n Found:\n" + foundWorkSpec, false);
                    } else {
                        HashMap hashMap3 = new HashMap(2);
                        hashMap3.put("tag", new x1.a_2(1, "tag", "TEXT", null, true, 1));
                        hashMap3.put("work_spec_id", new x1.a_2(2, "work_spec_id", "TEXT", null, true, 1));
                        HashSet hashSet5 = new HashSet(1);
                        hashSet5.add(new x1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                        HashSet hashSet6 = new HashSet(1);
                        hashSet6.add(new x1.d_2("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                        x1.e_2 expectedWorkTag = new x1.e_2("WorkTag", hashMap3, hashSet5, hashSet6);
                        x1.e_2 foundWorkTag = x1.e_2.a(db, "WorkTag");
                        if (!expectedWorkTag.equals(foundWorkTag)) {
                            result = new N.h("WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + expectedWorkTag + "\n Found:\n" + foundWorkTag, false);
                        } else {
                            HashMap hashMap4 = new HashMap(2);
                            hashMap4.put("work_spec_id", new x1.a_2(1, "work_spec_id", "TEXT", null, true, 1));
                            hashMap4.put("system_id", new x1.a_2(0, "system_id", "INTEGER", null, true, 1));
                            HashSet hashSet7 = new HashSet(1);
                            hashSet7.add(new x1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                            // `SystemIdInfo` has no index in `b`, so an empty index set is
                            // expected.
                            x1.e_2 expectedSystemIdInfo = new x1.e_2("SystemIdInfo", hashMap4, hashSet7, new HashSet(0));
                            x1.e_2 foundSystemIdInfo = x1.e_2.a(db, "SystemIdInfo");
                            if (!expectedSystemIdInfo.equals(foundSystemIdInfo)) {
                                result = new N.h("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + expectedSystemIdInfo + "\n Found:\n" + foundSystemIdInfo, false);
                            } else {
                                HashMap hashMap5 = new HashMap(2);
                                hashMap5.put("name", new x1.a_2(1, "name", "TEXT", null, true, 1));
                                hashMap5.put("work_spec_id", new x1.a_2(2, "work_spec_id", "TEXT", null, true, 1));
                                HashSet hashSet8 = new HashSet(1);
                                hashSet8.add(new x1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                                HashSet hashSet9 = new HashSet(1);
                                hashSet9.add(new x1.d_2("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                                x1.e_2 expectedWorkName = new x1.e_2("WorkName", hashMap5, hashSet8, hashSet9);
                                x1.e_2 foundWorkName = x1.e_2.a(db, "WorkName");
                                if (!expectedWorkName.equals(foundWorkName)) {
                                    result = new N.h("WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + expectedWorkName + "\n Found:\n" + foundWorkName, false);
                                } else {
                                    HashMap hashMap6 = new HashMap(2);
                                    hashMap6.put("work_spec_id", new x1.a_2(1, "work_spec_id", "TEXT", null, true, 1));
                                    hashMap6.put("progress", new x1.a_2(0, "progress", "BLOB", null, true, 1));
                                    HashSet hashSet10 = new HashSet(1);
                                    hashSet10.add(new x1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                                    // `WorkProgress` has no index in `b` either.
                                    x1.e_2 expectedWorkProgress = new x1.e_2("WorkProgress", hashMap6, hashSet10, new HashSet(0));
                                    x1.e_2 foundWorkProgress = x1.e_2.a(db, "WorkProgress");
                                    if (!expectedWorkProgress.equals(foundWorkProgress)) {
                                        result = new N.h("WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + expectedWorkProgress + "\n Found:\n" + foundWorkProgress, false);
                                    } else {
                                        HashMap hashMap7 = new HashMap(2);
                                        hashMap7.put("key", new x1.a_2(1, "key", "TEXT", null, true, 1));
                                        hashMap7.put("long_value", new x1.a_2(0, "long_value", "INTEGER", null, false, 1));
                                        // `Preference` has neither foreign keys nor indexes.
                                        // `long_value` is its only nullable column.
                                        x1.e_2 expectedPreference = new x1.e_2("Preference", hashMap7, new HashSet(0), new HashSet(0));
                                        x1.e_2 foundPreference = x1.e_2.a(db, "Preference");
                                        if (!expectedPreference.equals(foundPreference)) {
                                            result = new N.h("Preference(androidx.work.impl.model.Preference).\n Expected:\n" + expectedPreference + "\n Found:\n" + foundPreference, false);
                                        } else {
                                            // Reached only when all seven work tables match. The
                                            // message is null because nothing failed.
                                            result = new N.h((String) null, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return result;
            default:
                // The initial capacity of 45 matches the 45 columns of `video_info_table`. The
                // only key column is `id`, numbered 1.
                HashMap hashMap8 = new HashMap(45);
                hashMap8.put("id", new x1.a_2(1, "id", "INTEGER", null, true, 1));
                hashMap8.put("transcribe_audio_json", new x1.a_2(0, "transcribe_audio_json", "TEXT", null, false, 1));
                hashMap8.put("video_file_path", new x1.a_2(0, "video_file_path", "TEXT", null, false, 1));
                hashMap8.put("video_width", new x1.a_2(0, "video_width", "INTEGER", null, true, 1));
                hashMap8.put("video_height", new x1.a_2(0, "video_height", "INTEGER", null, true, 1));
                hashMap8.put("font_name", new x1.a_2(0, "font_name", "TEXT", null, false, 1));
                hashMap8.put("font_path", new x1.a_2(0, "font_path", "TEXT", null, false, 1));
                hashMap8.put("font_size", new x1.a_2(0, "font_size", "REAL", null, true, 1));
                hashMap8.put("text_color", new x1.a_2(0, "text_color", "INTEGER", null, true, 1));
                hashMap8.put("is_mask_text_enabled", new x1.a_2(0, "is_mask_text_enabled", "INTEGER", null, true, 1));
                hashMap8.put("mask_radius", new x1.a_2(0, "mask_radius", "REAL", null, true, 1));
                hashMap8.put("is_highlighted_text_enabled", new x1.a_2(0, "is_highlighted_text_enabled", "INTEGER", null, true, 1));
                hashMap8.put("is_highlighted_background_enabled", new x1.a_2(0, "is_highlighted_background_enabled", "INTEGER", null, true, 1));
                hashMap8.put("is_highlighted_relative_scale_enabled", new x1.a_2(0, "is_highlighted_relative_scale_enabled", "INTEGER", null, true, 1));
                hashMap8.put("is_highlighted_scale_x_enabled", new x1.a_2(0, "is_highlighted_scale_x_enabled", "INTEGER", null, true, 1));
                hashMap8.put("stroke_color", new x1.a_2(0, "stroke_color", "INTEGER", null, true, 1));
                hashMap8.put("is_stroke_enabled", new x1.a_2(0, "is_stroke_enabled", "INTEGER", null, true, 1));
                hashMap8.put("stroke_width", new x1.a_2(0, "stroke_width", "REAL", null, true, 1));
                hashMap8.put("shadow_color", new x1.a_2(0, "shadow_color", "INTEGER", null, true, 1));
                hashMap8.put("is_shadow_enabled", new x1.a_2(0, "is_shadow_enabled", "INTEGER", null, true, 1));
                hashMap8.put("shadow_radius", new x1.a_2(0, "shadow_radius", "REAL", null, true, 1));
                hashMap8.put("shadow_x", new x1.a_2(0, "shadow_x", "REAL", null, true, 1));
                hashMap8.put("shadow_y", new x1.a_2(0, "shadow_y", "REAL", null, true, 1));
                hashMap8.put("highlighted_text_color", new x1.a_2(0, "highlighted_text_color", "INTEGER", null, true, 1));
                hashMap8.put("needProgressiveHtml", new x1.a_2(0, "needProgressiveHtml", "INTEGER", null, true, 1));
                hashMap8.put("max_word_count", new x1.a_2(0, "max_word_count", "INTEGER", null, true, 1));
                hashMap8.put("is_background_enabled", new x1.a_2(0, "is_background_enabled", "INTEGER", null, true, 1));
                hashMap8.put("background_style_type", new x1.a_2(0, "background_style_type", "TEXT", null, false, 1));
                hashMap8.put("background_color", new x1.a_2(0, "background_color", "INTEGER", null, true, 1));
                hashMap8.put("background_border_color", new x1.a_2(0, "background_border_color", "INTEGER", null, true, 1));
                hashMap8.put("border_size", new x1.a_2(0, "border_size", "REAL", null, true, 1));
                hashMap8.put("is_border_enabled", new x1.a_2(0, "is_border_enabled", "INTEGER", null, true, 1));
                hashMap8.put("is_background_alpha_enabled", new x1.a_2(0, "is_background_alpha_enabled", "INTEGER", null, true, 1));
                hashMap8.put("highlight_background_mode", new x1.a_2(0, "highlight_background_mode", "TEXT", null, false, 1));
                hashMap8.put("vertical_pad", new x1.a_2(0, "vertical_pad", "REAL", null, true, 1));
                hashMap8.put("horizontal_pad", new x1.a_2(0, "horizontal_pad", "REAL", null, true, 1));
                hashMap8.put("center_x", new x1.a_2(0, "center_x", "REAL", null, true, 1));
                hashMap8.put("center_y", new x1.a_2(0, "center_y", "REAL", null, true, 1));
                hashMap8.put("rotation", new x1.a_2(0, "rotation", "REAL", null, true, 1));
                hashMap8.put("scale", new x1.a_2(0, "scale", "REAL", null, true, 1));
                hashMap8.put("animation_type", new x1.a_2(0, "animation_type", "TEXT", null, false, 1));
                hashMap8.put("is_animation_enabled", new x1.a_2(0, "is_animation_enabled", "INTEGER", null, true, 1));
                hashMap8.put("style_type", new x1.a_2(0, "style_type", "TEXT", null, false, 1));
                hashMap8.put("is_style_enabled", new x1.a_2(0, "is_style_enabled", "INTEGER", null, true, 1));
                hashMap8.put("is_text_uppercase", new x1.a_2(0, "is_text_uppercase", "INTEGER", null, true, 1));
                // `video_info_table` declares no foreign keys or indexes, so both sets are empty.
                // Adding either in `b` requires adding it here as well.
                x1.e_2 expectedVideoInfo = new x1.e_2("video_info_table", hashMap8, new HashSet(0), new HashSet(0));
                x1.e_2 foundVideoInfo = x1.e_2.a(db, "video_info_table");
                if (!expectedVideoInfo.equals(foundVideoInfo)) {
                    // Only one table exists for this kind, so this mismatch is the only way
                    // validation fails here.
                    return new N.h("video_info_table(com.fenletia.vidsubtitle.database.VideoInfo).\n Expected:\n" + expectedVideoInfo + "\n Found:\n" + foundVideoInfo, false);
                }
                return new N.h((String) null, true);
        }
    }

    /**
     * Selects the video info branch in every method. The first argument to `super` is 1 here and
     * 12 in the work database constructor.
     */
    public OpenHelperDelegate(VideoInfoDatabase_Impl videoInfoDatabaseImpl) {
        super(1, 3);
        this.kind = 1;
        database = videoInfoDatabaseImpl;
    }
}
