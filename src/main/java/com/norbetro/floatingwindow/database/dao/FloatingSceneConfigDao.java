/*
 * Maps FloatingSceneConfig entities to rows of FLOATING_SCENE_CONFIG for greenDAO, which calls
 * these methods when it inserts, updates and loads. Properties, createTable, both bindValues forms
 * and both readEntity forms share one column order: property ordinal n is statement index n+1 and
 * cursor column offset+n. The scene model is kept as text and turned to and from a
 * FloatingSceneBean by SceneConverter; a null id is left for SQLite to fill and copied back after
 * insert.
 */
package com.norbetro.floatingwindow.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FLOATING_SCENE_CONFIG".
*/
public class FloatingSceneConfigDao extends AbstractDao<FloatingSceneConfig, Long> {

    public static final String TABLENAME = "FLOATING_SCENE_CONFIG";

    /**
     * Properties of entity FloatingSceneConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must follow the column order in createTable; changing one without the bind and
         * read code moves values into the wrong fields.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UpdateTimestamp = new Property(2, long.class, "updateTimestamp", false, "UPDATE_TIMESTAMP");
        public final static Property CreateTimestamp = new Property(3, long.class, "createTimestamp", false, "CREATE_TIMESTAMP");
        public final static Property SceneModel = new Property(4, String.class, "sceneModel", false, "SCENE_MODEL");
    };

    /**
     * One converter serves every row; null scene models never reach it because both directions
     * check for null first.
     */
    private final FloatingSceneConfig.SceneConverter sceneModelConverter = new FloatingSceneConfig.SceneConverter();

    public FloatingSceneConfigDao(DaoConfig config) {
        super(config);
    }
    
    public FloatingSceneConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FLOATING_SCENE_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT UNIQUE ," + // 1: name
                "\"UPDATE_TIMESTAMP\" INTEGER NOT NULL ," + // 2: updateTimestamp
                "\"CREATE_TIMESTAMP\" INTEGER NOT NULL ," + // 3: createTimestamp
                "\"SCENE_MODEL\" TEXT);"); // 4: sceneModel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOATING_SCENE_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloatingSceneConfig entity) {
        // Statements are reused across rows, so bindings are cleared first; otherwise a skipped
        // null name or scene model would keep the previous row's value instead of going in as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id is NULL, so the AUTOINCREMENT column assigns a new rowid, which
        // updateKeyAfterInsert stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        // NAME is UNIQUE: inserting a second config with an existing name fails, while many rows
        // may hold NULL.
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getUpdateTimestamp());
        stmt.bindLong(4, entity.getCreateTimestamp());
 
        FloatingSceneBean sceneModel = entity.getSceneModel();
        if (sceneModel != null) {
            stmt.bindString(5, sceneModelConverter.convertToDatabaseValue(sceneModel));
        }
    }

    /**
     * Mirrors the DatabaseStatement form for a raw SQLiteStatement; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FloatingSceneConfig entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getUpdateTimestamp());
        stmt.bindLong(4, entity.getCreateTimestamp());
 
        FloatingSceneBean sceneModel = entity.getSceneModel();
        if (sceneModel != null) {
            stmt.bindString(5, sceneModelConverter.convertToDatabaseValue(sceneModel));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row, so with offset 3 the id is read
        // from column 3 and the name from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FloatingSceneConfig readEntity(Cursor cursor, int offset) {
        // Timestamps skip the null check because their columns are NOT NULL; the nullable columns
        // map SQL NULL back to null.
        FloatingSceneConfig entity = new FloatingSceneConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2), // updateTimestamp
            cursor.getLong(offset + 3), // createTimestamp
            cursor.isNull(offset + 4) ? null : sceneModelConverter.convertToEntityProperty(cursor.getString(offset + 4)) // sceneModel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FloatingSceneConfig entity, int offset) {
        // Refills an existing instance field by field with the same layout, so the caller keeps
        // the same object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTimestamp(cursor.getLong(offset + 2));
        entity.setCreateTimestamp(cursor.getLong(offset + 3));
        entity.setSceneModel(cursor.isNull(offset + 4) ? null : sceneModelConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FloatingSceneConfig entity, long rowId) {
        // rowId is the value SQLite assigned; keeping it on the entity lets later update and
        // delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FloatingSceneConfig entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FloatingSceneConfig entity) {
        // Unlike getKey, this dereferences entity at once and needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
