/*
 * Maps VideoBean entities to rows of the VIDEO_BEAN table for greenDAO, which calls these methods
 * on insert, update and load. Twenty columns keep one order across Properties, createTable, both
 * bindValues forms and both readEntity forms, with property ordinal n at statement index n+1 and
 * cursor column offset+n. Strings are nullable and bound only when set, while the int, float and
 * long fields are NOT NULL and always bound. The id is left null for SQLite to assign and copied
 * back after insert, and RES_ID must be distinct per row.
 */
package com.norbetro.floatingwindow.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbetro.floatingwindow.bean.remote.VideoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_BEAN".
*/
public class VideoBeanDao extends AbstractDao<VideoBean, Long> {

    public static final String TABLENAME = "VIDEO_BEAN";

    /**
     * Properties of entity VideoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 19 and must match the createTable column order and the bind and read
         * indexes; inserting a field in the middle means shifting all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ResId is a primitive int in a NOT NULL UNIQUE column, so each row needs a distinct
         * value.
         */
        public final static Property ResId = new Property(1, int.class, "ResId", false, "RES_ID");
        public final static Property ResName = new Property(2, String.class, "ResName", false, "RES_NAME");
        public final static Property Icon = new Property(3, String.class, "Icon", false, "ICON");
        public final static Property IconSmallUrl = new Property(4, String.class, "IconSmallUrl", false, "ICON_SMALL_URL");
        public final static Property IconLargeUrl = new Property(5, String.class, "IconLargeUrl", false, "ICON_LARGE_URL");
        public final static Property DownloadUrl = new Property(6, String.class, "DownloadUrl", false, "DOWNLOAD_URL");
        public final static Property PreviewUrl = new Property(7, String.class, "PreviewUrl", false, "PREVIEW_URL");
        public final static Property PreviewVideoUrl = new Property(8, String.class, "PreviewVideoUrl", false, "PREVIEW_VIDEO_URL");
        public final static Property Size = new Property(9, String.class, "Size", false, "SIZE");
        public final static Property Resolution = new Property(10, String.class, "Resolution", false, "RESOLUTION");
        public final static Property VideoTimeLength = new Property(11, String.class, "VideoTimeLength", false, "VIDEO_TIME_LENGTH");
        public final static Property Author = new Property(12, String.class, "Author", false, "AUTHOR");
        public final static Property AuthorID = new Property(13, String.class, "AuthorID", false, "AUTHOR_ID");
        public final static Property AuthorFaceIcon = new Property(14, String.class, "AuthorFaceIcon", false, "AUTHOR_FACE_ICON");
        /**
         * Free is stored as an INTEGER and read back with getInt, so any int round-trips
         * unchanged.
         */
        public final static Property Free = new Property(15, int.class, "Free", false, "FREE");
        /**
         * Both prices are float fields in REAL columns; they are widened to double on write and
         * narrowed back on read.
         */
        public final static Property Price = new Property(16, float.class, "Price", false, "PRICE");
        public final static Property PromationPrice = new Property(17, float.class, "PromationPrice", false, "PROMATION_PRICE");
        public final static Property LocalPath = new Property(18, String.class, "localPath", false, "LOCAL_PATH");
        /**
         * downloadStamp is a primitive long in a NOT NULL column, unlike localPath just above,
         * which may be NULL.
         */
        public final static Property DownloadStamp = new Property(19, long.class, "downloadStamp", false, "DOWNLOAD_STAMP");
    };


    /**
     * The one-argument constructor gives a DAO with no session; DaoSession uses the two-argument
     * form below.
     */
    public VideoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VideoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when VIDEO_BEAN already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RES_ID carries NOT NULL UNIQUE: a plain insert with a ResId already in the table fails,
        // while greenDAO's insertOrReplace uses INSERT OR REPLACE, so the older row with that
        // ResId is deleted and the new one takes its place.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RES_ID\" INTEGER NOT NULL UNIQUE ," + // 1: ResId
                "\"RES_NAME\" TEXT," + // 2: ResName
                "\"ICON\" TEXT," + // 3: Icon
                "\"ICON_SMALL_URL\" TEXT," + // 4: IconSmallUrl
                "\"ICON_LARGE_URL\" TEXT," + // 5: IconLargeUrl
                "\"DOWNLOAD_URL\" TEXT," + // 6: DownloadUrl
                "\"PREVIEW_URL\" TEXT," + // 7: PreviewUrl
                "\"PREVIEW_VIDEO_URL\" TEXT," + // 8: PreviewVideoUrl
                "\"SIZE\" TEXT," + // 9: Size
                "\"RESOLUTION\" TEXT," + // 10: Resolution
                "\"VIDEO_TIME_LENGTH\" TEXT," + // 11: VideoTimeLength
                "\"AUTHOR\" TEXT," + // 12: Author
                "\"AUTHOR_ID\" TEXT," + // 13: AuthorID
                "\"AUTHOR_FACE_ICON\" TEXT," + // 14: AuthorFaceIcon
                "\"FREE\" INTEGER NOT NULL ," + // 15: Free
                "\"PRICE\" REAL NOT NULL ," + // 16: Price
                "\"PROMATION_PRICE\" REAL NOT NULL ," + // 17: PromationPrice
                "\"LOCAL_PATH\" TEXT," + // 18: localPath
                "\"DOWNLOAD_STAMP\" INTEGER NOT NULL );"); // 19: downloadStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoBean entity) {
        // Bindings are cleared because statements are reused; each skipped null string must go in
        // as NULL rather than keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound so the AUTOINCREMENT column picks the rowid; a set id is written
        // as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // ResId is always bound, even when it is 0, so two entities sharing any ResId, 0 included,
        // collide on the UNIQUE column.
        stmt.bindLong(2, entity.getResId());
 
        // Each nullable string follows the same rule: bound at ordinal plus one when present, e.g.
        // ResName with ordinal 2 goes to index 3, otherwise left NULL.
        String ResName = entity.getResName();
        if (ResName != null) {
            stmt.bindString(3, ResName);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(4, Icon);
        }
 
        String IconSmallUrl = entity.getIconSmallUrl();
        if (IconSmallUrl != null) {
            stmt.bindString(5, IconSmallUrl);
        }
 
        String IconLargeUrl = entity.getIconLargeUrl();
        if (IconLargeUrl != null) {
            stmt.bindString(6, IconLargeUrl);
        }
 
        String DownloadUrl = entity.getDownloadUrl();
        if (DownloadUrl != null) {
            stmt.bindString(7, DownloadUrl);
        }
 
        String PreviewUrl = entity.getPreviewUrl();
        if (PreviewUrl != null) {
            stmt.bindString(8, PreviewUrl);
        }
 
        String PreviewVideoUrl = entity.getPreviewVideoUrl();
        if (PreviewVideoUrl != null) {
            stmt.bindString(9, PreviewVideoUrl);
        }
 
        String Size = entity.getSize();
        if (Size != null) {
            stmt.bindString(10, Size);
        }
 
        String Resolution = entity.getResolution();
        if (Resolution != null) {
            stmt.bindString(11, Resolution);
        }
 
        String VideoTimeLength = entity.getVideoTimeLength();
        if (VideoTimeLength != null) {
            stmt.bindString(12, VideoTimeLength);
        }
 
        String Author = entity.getAuthor();
        if (Author != null) {
            stmt.bindString(13, Author);
        }
 
        // AuthorID has ordinal 13 and so binds at index 14, matching column AUTHOR_ID in
        // createTable.
        String AuthorID = entity.getAuthorID();
        if (AuthorID != null) {
            stmt.bindString(14, AuthorID);
        }
 
        String AuthorFaceIcon = entity.getAuthorFaceIcon();
        if (AuthorFaceIcon != null) {
            stmt.bindString(15, AuthorFaceIcon);
        }
        // The int Free widens to long for bindLong with no loss.
        stmt.bindLong(16, entity.getFree());
        // bindDouble widens the float: 9.99f becomes 9.989999771118164, and getFloat on read
        // narrows that back to exactly 9.99f, so prices round-trip as floats but gain no
        // precision.
        stmt.bindDouble(17, entity.getPrice());
        stmt.bindDouble(18, entity.getPromationPrice());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(19, localPath);
        }
        // downloadStamp is always bound, matching its NOT NULL column.
        stmt.bindLong(20, entity.getDownloadStamp());
    }

    /**
     * Same bindings for a raw SQLiteStatement; any change to the DatabaseStatement form above has
     * to be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getResId());
 
        String ResName = entity.getResName();
        if (ResName != null) {
            stmt.bindString(3, ResName);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(4, Icon);
        }
 
        String IconSmallUrl = entity.getIconSmallUrl();
        if (IconSmallUrl != null) {
            stmt.bindString(5, IconSmallUrl);
        }
 
        String IconLargeUrl = entity.getIconLargeUrl();
        if (IconLargeUrl != null) {
            stmt.bindString(6, IconLargeUrl);
        }
 
        String DownloadUrl = entity.getDownloadUrl();
        if (DownloadUrl != null) {
            stmt.bindString(7, DownloadUrl);
        }
 
        String PreviewUrl = entity.getPreviewUrl();
        if (PreviewUrl != null) {
            stmt.bindString(8, PreviewUrl);
        }
 
        String PreviewVideoUrl = entity.getPreviewVideoUrl();
        if (PreviewVideoUrl != null) {
            stmt.bindString(9, PreviewVideoUrl);
        }
 
        String Size = entity.getSize();
        if (Size != null) {
            stmt.bindString(10, Size);
        }
 
        String Resolution = entity.getResolution();
        if (Resolution != null) {
            stmt.bindString(11, Resolution);
        }
 
        String VideoTimeLength = entity.getVideoTimeLength();
        if (VideoTimeLength != null) {
            stmt.bindString(12, VideoTimeLength);
        }
 
        String Author = entity.getAuthor();
        if (Author != null) {
            stmt.bindString(13, Author);
        }
 
        String AuthorID = entity.getAuthorID();
        if (AuthorID != null) {
            stmt.bindString(14, AuthorID);
        }
 
        String AuthorFaceIcon = entity.getAuthorFaceIcon();
        if (AuthorFaceIcon != null) {
            stmt.bindString(15, AuthorFaceIcon);
        }
        stmt.bindLong(16, entity.getFree());
        stmt.bindDouble(17, entity.getPrice());
        stmt.bindDouble(18, entity.getPromationPrice());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(19, localPath);
        }
        stmt.bindLong(20, entity.getDownloadStamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, e.g. 5 when five columns of
        // another table come first, putting the id at column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoBean readEntity(Cursor cursor, int offset) {
        // Arguments are positional: their order must match the VideoBean constructor's parameter
        // order, and each cursor index is the property ordinal plus offset.
        VideoBean entity = new VideoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ResId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ResName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // IconSmallUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // IconLargeUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DownloadUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PreviewUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PreviewVideoUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Size
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Resolution
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // VideoTimeLength
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Author
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // AuthorID
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // AuthorFaceIcon
            cursor.getInt(offset + 15), // Free
            cursor.getFloat(offset + 16), // Price
            cursor.getFloat(offset + 17), // PromationPrice
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // localPath
            cursor.getLong(offset + 19) // downloadStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoBean entity, int offset) {
        // Refills an existing instance in place with the same column layout, so references to it
        // see the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResId(cursor.getInt(offset + 1));
        entity.setResName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconSmallUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconLargeUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPreviewUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPreviewVideoUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResolution(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideoTimeLength(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAuthor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAuthorID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAuthorFaceIcon(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFree(cursor.getInt(offset + 15));
        entity.setPrice(cursor.getFloat(offset + 16));
        entity.setPromationPrice(cursor.getFloat(offset + 17));
        entity.setLocalPath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDownloadStamp(cursor.getLong(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoBean entity, long rowId) {
        // rowId is what SQLite assigned; storing it on the entity lets later update and delete
        // calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoBean entity) {
        // Dereferences entity directly, so it needs a non-null argument, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
