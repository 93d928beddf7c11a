/*
 * Defines the app's SQLite schema for Room and hands out the data-access objects that work on it.
 * createOpenHelper wraps a schema delegate in a RoomOpenHelper: for a new file the delegate builds
 * seventeen tables; after a migration it compares each live table with its expected shape; on
 * every open it turns on foreign keys and starts change tracking. createInvalidationTracker names
 * the same tables so observers hear about writes, and clearAllTables empties them all in one
 * transaction. The only link between tables is sydaVio.roomId, which references roomInfo and
 * cascades deletes. Changing a table means keeping its CREATE statement, validation block, drop
 * and delete lists, tracker list and identity hash in step.
 */
package com.dornerio.tbapp.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.BlogPostDao;
import dao.BlogPostDaoImpl;
import app.database.ChatReplayDao;
import app.database.ClassSummaryDao;
import app.database.DoubtSubjectDao;
import dao.DoubtSubjectDaoImpl;
import app.database.PrinoVexDao;
import dao.LivePollDaoImpl;
import app.database.NewsCardDao;
import app.database.NewsCardDao2;
import app.database.NotesDao;
import app.database.NotesDao2;
import app.database.PypSearchTermDao;
import app.database.PypSearchTermDao2;
import app.database.QuestionDao;
import app.database.SydaVioDaoImpl;
import app.database.ReportIssueDao;
import dao.ReportIssueDao2;
import app.database.ReportIssueDaoImpl;
import app.database.SearchTermDao;
import dao.SearchTermDaoImpl;
import app.database.TestQuestionResponseDao;
import app.database.TestResponseDao;
import app.database.VideoDownloadDao;
import app.database.VideoDownloadDaoImpl;
import dao.VideoDownloadDaoImpl2;
import app.database.VideoModuleDao;
import app.database.VideoModuleDaoImpl;

/**
 * Concrete AppDatabase whose base-class hooks are filled in below. Each DAO getter returns the
 * field its code assigns, so read a getter's return type to see what it yields; getEmojiDao, for
 * example, returns the BlogPostDao.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set once by its getter, under the lock on this object.
   * Because it is volatile, a thread that reads it without the lock sees a fully built DAO. This
   * one is filled by getEmojiDao with a BlogPostDaoImpl.
   */
  private volatile BlogPostDao _blogPostDao;

  /**
   * Filled by getTestResponseDao with a VideoDownloadDaoImpl2.
   */
  private volatile VideoDownloadDao _videoDownloadDao;

  /**
   * Filled by getQuestionDataDao with a VideoModuleDaoImpl.
   */
  private volatile VideoModuleDao _videoModuleDao;

  /**
   * Filled by getVideoModulesDao with a VideoDownloadDaoImpl.
   */
  private volatile ClassSummaryDao _classSummaryDao;

  /**
   * Filled by getNewsCardDao with a SearchTermDaoImpl.
   */
  private volatile SearchTermDao _searchTermDao;

  /**
   * Filled by getSydaVioDao with a PypSearchTermDao2.
   */
  private volatile PypSearchTermDao _pypSearchTermDao;

  /**
   * Filled by getClassSummaryDao with a DoubtSubjectDaoImpl.
   */
  private volatile DoubtSubjectDao _doubtSubjectDao;

  /**
   * Filled by getVideoDownloadDao with a SydaVioDaoImpl.
   */
  private volatile ChatReplayDao _chatReplayDao;

  /**
   * Filled by getModuleNotesDao with a NotesDao2.
   */
  private volatile NotesDao _notesDao;

  /**
   * Filled by getDoubtSubjectDao with a ReportIssueDao2.
   */
  private volatile ReportIssueDao _reportIssueDao;

  /**
   * Filled by getSearchTermsDao with a LivePollDaoImpl.
   */
  private volatile PrinoVexDao _prinoVexDao;

  /**
   * Filled by getPrinoVexDao with a NewsCardDao2.
   */
  private volatile NewsCardDao _newsCardDao;

  /**
   * Filled by getReportIssueDao with a ReportIssueDaoImpl.
   */
  private volatile QuestionDao _questionDao;

  /**
   * Filled by getRoomInfoDao with a TestResponseDao.
   */
  private volatile TestQuestionResponseDao _testQuestionResponseDao;

  /**
   * The base class calls this while setting up the database. It wraps the schema delegate below in
   * a RoomOpenHelper callback and asks the configured factory for the open helper. The delegate's
   * methods run only when that helper opens a connection to the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 19 passed to the delegate is the schema version. A file with a lower stored version
    // takes the migration path, so raising the number needs migrations or the destructive
    // fallback, which calls dropAllTables and then createAllTables. The two strings after the
    // delegate are the identity and legacy hashes that RoomOpenHelper checks against
    // room_master_table when a file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      // Runs when the file is new. Every statement uses IF NOT EXISTS, so a table that already
      // exists is skipped rather than failing, and it is not altered to match. Each CREATE must
      // agree column for column, index for index, with its block in onValidateSchema, or
      // validation reports a mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is both the primary key and the only column of a unique index, and validation expects
        // both. saved_time is the only REAL column in the schema; date, word_count and the flag
        // columns are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `savedArticles` (`id` TEXT NOT NULL, `title` TEXT, `saved_time` REAL, `date` INTEGER NOT NULL, `word_count` INTEGER NOT NULL, `content` TEXT, `saved` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `ttid` TEXT, `synced` INTEGER NOT NULL, `completeContent` TEXT, `slug` TEXT, `categoryName` TEXT, `operation` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_savedArticles_id` ON `savedArticles` (`id`)");
        // Keyed by videoId. manifestUrl, licenseUrl and assetKeyId are all NOT NULL, so a row
        // cannot be stored until all three are known. videoLicenseResponse and moduleItemViewType
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoDownloadTable` (`videoId` TEXT NOT NULL, `manifestUrl` TEXT NOT NULL, `licenseUrl` TEXT NOT NULL, `assetKeyId` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, `moduleItemViewType` TEXT, `downloadProgress` INTEGER NOT NULL, `courseId` TEXT NOT NULL, `sectionId` TEXT NOT NULL, `courseName` TEXT NOT NULL, `updatedTs` INTEGER NOT NULL, `videoLicenseResponse` TEXT, `watchProgress` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_videoDownloadTable_videoId` ON `videoDownloadTable` (`videoId`)");
        // id is an AUTOINCREMENT integer key, so SQLite assigns rising ids that are not reused
        // after deletes. No unique constraint covers moduleId, classId or userId, so several rows
        // may share them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoModules` (`updatedTs` INTEGER NOT NULL, `videoProgressList` TEXT NOT NULL, `classId` TEXT NOT NULL, `userId` TEXT NOT NULL, `moduleId` TEXT NOT NULL, `lessonId` TEXT, `parentId` TEXT, `parentType` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // classId is the key. _id is a separate nullable column and plays no part in uniqueness.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classSummary` (`_id` TEXT, `purchaseThrough` TEXT, `sections` TEXT, `classId` TEXT NOT NULL, `lastActivity` TEXT, `sid` TEXT, PRIMARY KEY(`classId`))");
        // The key is curTime, so two terms stored with the same curTime value collide on the
        // primary key. Whether the second replaces the first or fails depends on the DAO's insert
        // conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchTerms` (`curTime` INTEGER NOT NULL, `term` TEXT, `pages` TEXT, PRIMARY KEY(`curTime`))");
        // The key column is the capitalised Id. count is a nullable INTEGER, while childrenCount,
        // isExpanded and isSelected are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `doubtSubject` (`children` TEXT, `count` INTEGER, `Id` TEXT NOT NULL, `title` TEXT, `type` TEXT, `childrenCount` INTEGER NOT NULL, `isExpanded` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `searchType` TEXT, PRIMARY KEY(`Id`))");
        // One row per moduleId. notes and offlineUpdated must be present; updatedOn may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `moduleNotes` (`moduleId` TEXT NOT NULL, `notes` TEXT NOT NULL, `updatedOn` TEXT, `offlineUpdated` INTEGER NOT NULL, PRIMARY KEY(`moduleId`))");
        // Parent table for sydaVio. roomId is its primary key and also has its own non-unique
        // index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roomInfo` (`roomName` TEXT NOT NULL, `roomId` TEXT NOT NULL, PRIMARY KEY(`roomId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_roomInfo_roomId` ON `roomInfo` (`roomId`)");
        // Once foreign keys are on, each row must name an existing roomInfo.roomId. DEFERRABLE
        // INITIALLY DEFERRED moves the check to commit, so one transaction may insert a sydaVio
        // row before its roomInfo row. ON DELETE CASCADE removes a room's sydaVio rows when the
        // room row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sydaVio` (`appearTime` INTEGER NOT NULL, `id` TEXT NOT NULL, `rank` INTEGER NOT NULL, `role` TEXT, `emojiId` TEXT, `msgType` TEXT, `dbtImg` TEXT, `roomId` TEXT NOT NULL, `text` TEXT, `userId` TEXT, `userName` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`roomId`) REFERENCES `roomInfo`(`roomId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // The index on sydaVio.roomId lets the cascade delete and room lookups avoid a full
        // table scan. Validation also requires it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sydaVio_roomId` ON `sydaVio` (`roomId`)");
        // One row per moduleId, so a second report for the same module collides on the key. Only
        // courseId and courseName may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reportIssue` (`moduleId` TEXT NOT NULL, `checkedList` TEXT NOT NULL, `isThroughout` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `screenshotList` TEXT NOT NULL, `text` TEXT NOT NULL, `courseId` TEXT, `courseName` TEXT, PRIMARY KEY(`moduleId`))");
        // _id is the primary key and also leads a unique index on (_id, lang). Validation looks
        // for that index by its exact name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsCard` (`_id` TEXT NOT NULL, `image` TEXT NOT NULL, `lang` TEXT NOT NULL, `title` TEXT NOT NULL, `value` TEXT NOT NULL, `servesOn` TEXT NOT NULL, `createdOn` TEXT, `read` INTEGER NOT NULL, `isBookmarked` INTEGER NOT NULL, `backLink` TEXT NOT NULL, `video` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_NewsCard__id_lang` ON `NewsCard` (`_id`, `lang`)");
        // Holds two parallel sets of four NOT NULL columns, prefixed en_ and hn_, so a row cannot
        // be stored unless all eight values and servesOn are present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionData` (`_id` TEXT NOT NULL, `servesOn` TEXT NOT NULL, `en_correct_option` TEXT NOT NULL, `en_value` TEXT NOT NULL, `en_options` TEXT NOT NULL, `en_solution` TEXT NOT NULL, `hn_correct_option` TEXT NOT NULL, `hn_value` TEXT NOT NULL, `hn_options` TEXT NOT NULL, `hn_solution` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // Keyed by moduleId. Every other column, including questionList, may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prinoVexQuestion` (`moduleId` TEXT NOT NULL, `questionList` TEXT, `classId` TEXT, `parentType` TEXT, `lessonId` TEXT, PRIMARY KEY(`moduleId`))");
        // quid alone is the key, so there is one stored answer per quid whatever its moduleId.
        // moduleId and class_id are required but not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prinoVexSubmittedAnswers` (`moduleId` TEXT NOT NULL, `class_id` TEXT NOT NULL, `quid` TEXT NOT NULL, `markedOption` TEXT, `time` INTEGER, `multiMarkedOptions` TEXT, PRIMARY KEY(`quid`))");
        // Same layout as searchTerms, including curTime as the key, but kept as a separate table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pypSearchTerms` (`curTime` INTEGER NOT NULL, `term` TEXT, `pages` TEXT, PRIMARY KEY(`curTime`))");
        // Keyed by id; all other columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emojis` (`id` TEXT NOT NULL, `name` TEXT, `unicode` TEXT, `url` TEXT, `offlineEmoji` TEXT, PRIMARY KEY(`id`))");
        // Keyed by an AUTOINCREMENT id, with no unique constraint on testId or quesId, so the same
        // question in a test can have several rows. time, timeStamp and firstTimeStamp are stored
        // as TEXT, not integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `testResponses` (`testId` TEXT NOT NULL, `quesId` TEXT NOT NULL, `currentQuestionId` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, `markedOption` TEXT, `multiMarkedOptions` TEXT, `time` TEXT NOT NULL, `isBookmarked` INTEGER NOT NULL, `lang` TEXT NOT NULL, `lessonId` TEXT, `parentId` TEXT, `parentType` TEXT, `sectionNo` INTEGER NOT NULL, `firstTimeStamp` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table is created here rather than dropped later, so it survives
        // dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row. The hash written here equals the
        // identity hash passed to RoomOpenHelper below, and both must change together or opening
        // the file fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8442e67be18efa160cbfcb9ce4c5d98b')");
      }

      // Used when the file is rebuilt instead of migrated. It drops every table that
      // createAllTables makes, keeps room_master_table, then tells each registered callback that a
      // destructive migration happened. IF EXISTS lets it run on a file that lacks some tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `savedArticles`");
        _db.execSQL("DROP TABLE IF EXISTS `videoDownloadTable`");
        _db.execSQL("DROP TABLE IF EXISTS `videoModules`");
        _db.execSQL("DROP TABLE IF EXISTS `classSummary`");
        _db.execSQL("DROP TABLE IF EXISTS `searchTerms`");
        _db.execSQL("DROP TABLE IF EXISTS `doubtSubject`");
        _db.execSQL("DROP TABLE IF EXISTS `moduleNotes`");
        _db.execSQL("DROP TABLE IF EXISTS `roomInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `sydaVio`");
        _db.execSQL("DROP TABLE IF EXISTS `reportIssue`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsCard`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionData`");
        _db.execSQL("DROP TABLE IF EXISTS `prinoVexQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `prinoVexSubmittedAnswers`");
        _db.execSQL("DROP TABLE IF EXISTS `pypSearchTerms`");
        _db.execSQL("DROP TABLE IF EXISTS `emojis`");
        _db.execSQL("DROP TABLE IF EXISTS `testResponses`");
        // mCallbacks holds the callbacks given to the database builder and is null when none were
        // added. The indexed loop calls them in the order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only passes the event to the registered
      // callbacks, so any rows they insert go into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of a connection, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so the base class holds this connection before the tracker and
        // callbacks use it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection, so writes to the tables named in
        // createInvalidationTracker reach observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they already see foreign keys enforced and change tracking
        // active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migration steps run. It removes any full-text sync triggers so migration
      // statements do not run into them; this schema declares no full-text tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables one at a time. For each it builds a TableInfo of the expected columns,
      // foreign keys and indices and compares it with TableInfo.read of the live table. The first
      // mismatch returns a failed result that prints both descriptions, and the tables after it
      // are not checked. A valid result comes back only when every table matches.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are: name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it, 1 for the first key column), default value (none here) and origin.
        // So id is TEXT, not null, key position 1, and title is nullable at position 0. The map
        // capacity of 14 equals the table's column count.
        final HashMap<String, TableInfo.Column> _columnsSavedArticles = new HashMap<String, TableInfo.Column>(14);
        _columnsSavedArticles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("saved_time", new TableInfo.Column("saved_time", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("word_count", new TableInfo.Column("word_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("saved", new TableInfo.Column("saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("ttid", new TableInfo.Column("ttid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("completeContent", new TableInfo.Column("completeContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("operation", new TableInfo.Column("operation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // savedArticles has no foreign keys. The empty expected set still has to equal the empty
        // set that TableInfo.read finds.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedArticles = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag and ordered columns. If the live file lacks
        // index_savedArticles_id, or has it under another name or as non-unique, the sets differ
        // and the result fails with the savedArticles message.
        _indicesSavedArticles.add(new TableInfo.Index("index_savedArticles_id", true, Arrays.asList("id")));
        final TableInfo _infoSavedArticles = new TableInfo("savedArticles", _columnsSavedArticles, _foreignKeysSavedArticles, _indicesSavedArticles);
        // Reads the live table's columns, foreign keys and indices from the open file, for the
        // equals check below.
        final TableInfo _existingSavedArticles = TableInfo.read(_db, "savedArticles");
        if (! _infoSavedArticles.equals(_existingSavedArticles)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions so the differing column or index can be found.
          return new RoomOpenHelper.ValidationResult(false, "savedArticles(com.dornerio.tbapp.models.misc.BlogPost).\n"
                  + " Expected:\n" + _infoSavedArticles + "\n"
                  + " Found:\n" + _existingSavedArticles);
        }
        // Thirteen columns, keyed by videoId at position 1. The NOT NULL flags must match the
        // CREATE statement exactly; making licenseUrl nullable in one place only would fail here.
        final HashMap<String, TableInfo.Column> _columnsVideoDownloadTable = new HashMap<String, TableInfo.Column>(13);
        _columnsVideoDownloadTable.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("manifestUrl", new TableInfo.Column("manifestUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("licenseUrl", new TableInfo.Column("licenseUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("assetKeyId", new TableInfo.Column("assetKeyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("moduleItemViewType", new TableInfo.Column("moduleItemViewType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("courseName", new TableInfo.Column("courseName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("updatedTs", new TableInfo.Column("updatedTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("videoLicenseResponse", new TableInfo.Column("videoLicenseResponse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("watchProgress", new TableInfo.Column("watchProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoDownloadTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoDownloadTable = new HashSet<TableInfo.Index>(1);
        // Expects the unique index on videoId under the same name that createAllTables uses.
        _indicesVideoDownloadTable.add(new TableInfo.Index("index_videoDownloadTable_videoId", true, Arrays.asList("videoId")));
        final TableInfo _infoVideoDownloadTable = new TableInfo("videoDownloadTable", _columnsVideoDownloadTable, _foreignKeysVideoDownloadTable, _indicesVideoDownloadTable);
        final TableInfo _existingVideoDownloadTable = TableInfo.read(_db, "videoDownloadTable");
        if (! _infoVideoDownloadTable.equals(_existingVideoDownloadTable)) {
          return new RoomOpenHelper.ValidationResult(false, "videoDownloadTable(com.dornerio.tbapp.database.configs.VideoDownloadConfig).\n"
                  + " Expected:\n" + _infoVideoDownloadTable + "\n"
                  + " Found:\n" + _existingVideoDownloadTable);
        }
        // id is expected as INTEGER at key position 1. The Column arguments carry no AUTOINCREMENT
        // flag, so that keyword in the CREATE statement is not what this comparison checks.
        final HashMap<String, TableInfo.Column> _columnsVideoModules = new HashMap<String, TableInfo.Column>(9);
        _columnsVideoModules.put("updatedTs", new TableInfo.Column("updatedTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("videoProgressList", new TableInfo.Column("videoProgressList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("classId", new TableInfo.Column("classId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("moduleId", new TableInfo.Column("moduleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("lessonId", new TableInfo.Column("lessonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("parentType", new TableInfo.Column("parentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoModules = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected, so an index added to videoModules in the live file fails
        // validation unless it is also listed here.
        final HashSet<TableInfo.Index> _indicesVideoModules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoModules = new TableInfo("videoModules", _columnsVideoModules, _foreignKeysVideoModules, _indicesVideoModules);
        final TableInfo _existingVideoModules = TableInfo.read(_db, "videoModules");
        if (! _infoVideoModules.equals(_existingVideoModules)) {
          return new RoomOpenHelper.ValidationResult(false, "videoModules(com.dornerio.tbapp.models.misc.VideoModule).\n"
                  + " Expected:\n" + _infoVideoModules + "\n"
                  + " Found:\n" + _existingVideoModules);
        }
        // classId is the only key column (position 1). _id is expected nullable at position 0,
        // matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsClassSummary = new HashMap<String, TableInfo.Column>(6);
        _columnsClassSummary.put("_id", new TableInfo.Column("_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassSummary.put("purchaseThrough", new TableInfo.Column("purchaseThrough", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassSummary.put("sections", new TableInfo.Column("sections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassSummary.put("classId", new TableInfo.Column("classId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassSummary.put("lastActivity", new TableInfo.Column("lastActivity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassSummary.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassSummary = new TableInfo("classSummary", _columnsClassSummary, _foreignKeysClassSummary, _indicesClassSummary);
        final TableInfo _existingClassSummary = TableInfo.read(_db, "classSummary");
        if (! _infoClassSummary.equals(_existingClassSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "classSummary(com.dornerio.tbapp.models.selvoLia.ClassSummary).\n"
                  + " Expected:\n" + _infoClassSummary + "\n"
                  + " Found:\n" + _existingClassSummary);
        }
        // curTime is the INTEGER key; term and pages are expected nullable.
        final HashMap<String, TableInfo.Column> _columnsSearchTerms = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchTerms.put("curTime", new TableInfo.Column("curTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchTerms.put("term", new TableInfo.Column("term", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchTerms.put("pages", new TableInfo.Column("pages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchTerms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchTerms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchTerms = new TableInfo("searchTerms", _columnsSearchTerms, _foreignKeysSearchTerms, _indicesSearchTerms);
        final TableInfo _existingSearchTerms = TableInfo.read(_db, "searchTerms");
        if (! _infoSearchTerms.equals(_existingSearchTerms)) {
          return new RoomOpenHelper.ValidationResult(false, "searchTerms(com.dornerio.tbapp.models.search.SearchTerm).\n"
                  + " Expected:\n" + _infoSearchTerms + "\n"
                  + " Found:\n" + _existingSearchTerms);
        }
        // The key is expected under the name Id as written. count is expected nullable, while
        // childrenCount, isExpanded and isSelected are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDoubtSubject = new HashMap<String, TableInfo.Column>(9);
        _columnsDoubtSubject.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("childrenCount", new TableInfo.Column("childrenCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("searchType", new TableInfo.Column("searchType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoubtSubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoubtSubject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoubtSubject = new TableInfo("doubtSubject", _columnsDoubtSubject, _foreignKeysDoubtSubject, _indicesDoubtSubject);
        final TableInfo _existingDoubtSubject = TableInfo.read(_db, "doubtSubject");
        if (! _infoDoubtSubject.equals(_existingDoubtSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "doubtSubject(com.dornerio.tbapp.models.dnd.DoubtSubjectItem).\n"
                  + " Expected:\n" + _infoDoubtSubject + "\n"
                  + " Found:\n" + _existingDoubtSubject);
        }
        // moduleId is the key. notes and offlineUpdated are expected NOT NULL and updatedOn
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsModuleNotes = new HashMap<String, TableInfo.Column>(4);
        _columnsModuleNotes.put("moduleId", new TableInfo.Column("moduleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleNotes.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleNotes.put("updatedOn", new TableInfo.Column("updatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleNotes.put("offlineUpdated", new TableInfo.Column("offlineUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModuleNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModuleNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModuleNotes = new TableInfo("moduleNotes", _columnsModuleNotes, _foreignKeysModuleNotes, _indicesModuleNotes);
        final TableInfo _existingModuleNotes = TableInfo.read(_db, "moduleNotes");
        if (! _infoModuleNotes.equals(_existingModuleNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "moduleNotes(com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes).\n"
                  + " Expected:\n" + _infoModuleNotes + "\n"
                  + " Found:\n" + _existingModuleNotes);
        }
        // Both columns are required, and roomId is the key.
        final HashMap<String, TableInfo.Column> _columnsRoomInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsRoomInfo.put("roomName", new TableInfo.Column("roomName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomInfo.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomInfo = new HashSet<TableInfo.Index>(1);
        // The false flag expects a non-unique index, matching the plain CREATE INDEX for roomInfo.
        _indicesRoomInfo.add(new TableInfo.Index("index_roomInfo_roomId", false, Arrays.asList("roomId")));
        final TableInfo _infoRoomInfo = new TableInfo("roomInfo", _columnsRoomInfo, _foreignKeysRoomInfo, _indicesRoomInfo);
        final TableInfo _existingRoomInfo = TableInfo.read(_db, "roomInfo");
        if (! _infoRoomInfo.equals(_existingRoomInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "roomInfo(com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.RoomInfo).\n"
                  + " Expected:\n" + _infoRoomInfo + "\n"
                  + " Found:\n" + _existingRoomInfo);
        }
        // Eleven columns keyed by id. roomId is expected NOT NULL, so every message row must
        // belong to a room.
        final HashMap<String, TableInfo.Column> _columnsSydaVio = new HashMap<String, TableInfo.Column>(11);
        _columnsSydaVio.put("appearTime", new TableInfo.Column("appearTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydaVio.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydaVio.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydaVio.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydaVio.put("emojiId", new TableInfo.Column("emojiId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydaVio.put("msgType", new TableInfo.Column("msgType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydaVio.put("dbtImg", new TableInfo.Column("dbtImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydaVio.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydaVio.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydaVio.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydaVio.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSydaVio = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are: referenced table, on-delete action, on-update action, local
        // columns and referenced columns. They must match the CASCADE and NO ACTION clauses of the
        // CREATE statement; the DEFERRABLE clause is not among them.
        _foreignKeysSydaVio.add(new TableInfo.ForeignKey("roomInfo", "CASCADE", "NO ACTION",Arrays.asList("roomId"), Arrays.asList("roomId")));
        final HashSet<TableInfo.Index> _indicesSydaVio = new HashSet<TableInfo.Index>(1);
        // Expects the non-unique roomId index by its exact name.
        _indicesSydaVio.add(new TableInfo.Index("index_sydaVio_roomId", false, Arrays.asList("roomId")));
        final TableInfo _infoSydaVio = new TableInfo("sydaVio", _columnsSydaVio, _foreignKeysSydaVio, _indicesSydaVio);
        final TableInfo _existingSydaVio = TableInfo.read(_db, "sydaVio");
        if (! _infoSydaVio.equals(_existingSydaVio)) {
          return new RoomOpenHelper.ValidationResult(false, "sydaVio(com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage).\n"
                  + " Expected:\n" + _infoSydaVio + "\n"
                  + " Found:\n" + _existingSydaVio);
        }
        // moduleId is the key. Every column except courseId and courseName is expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsReportIssue = new HashMap<String, TableInfo.Column>(8);
        _columnsReportIssue.put("moduleId", new TableInfo.Column("moduleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("checkedList", new TableInfo.Column("checkedList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("isThroughout", new TableInfo.Column("isThroughout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("screenshotList", new TableInfo.Column("screenshotList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportIssue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportIssue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportIssue = new TableInfo("reportIssue", _columnsReportIssue, _foreignKeysReportIssue, _indicesReportIssue);
        final TableInfo _existingReportIssue = TableInfo.read(_db, "reportIssue");
        if (! _infoReportIssue.equals(_existingReportIssue)) {
          return new RoomOpenHelper.ValidationResult(false, "reportIssue(com.dornerio.tbapp.models.courseVideo.rating.ReportIssue).\n"
                  + " Expected:\n" + _infoReportIssue + "\n"
                  + " Found:\n" + _existingReportIssue);
        }
        // _id is the key. All columns except createdOn and video are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNewsCard = new HashMap<String, TableInfo.Column>(11);
        _columnsNewsCard.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("servesOn", new TableInfo.Column("servesOn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("backLink", new TableInfo.Column("backLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsCard = new HashSet<TableInfo.Index>(1);
        // The column list is ordered, so the unique index must cover _id then lang; an index on
        // (lang, _id) would not match.
        _indicesNewsCard.add(new TableInfo.Index("index_NewsCard__id_lang", true, Arrays.asList("_id","lang")));
        final TableInfo _infoNewsCard = new TableInfo("NewsCard", _columnsNewsCard, _foreignKeysNewsCard, _indicesNewsCard);
        final TableInfo _existingNewsCard = TableInfo.read(_db, "NewsCard");
        if (! _infoNewsCard.equals(_existingNewsCard)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsCard(com.dornerio.tbapp.models.currentAffair.NewsCard).\n"
                  + " Expected:\n" + _infoNewsCard + "\n"
                  + " Found:\n" + _existingNewsCard);
        }
        // Ten columns, all NOT NULL, with only _id in the key.
        final HashMap<String, TableInfo.Column> _columnsQuestionData = new HashMap<String, TableInfo.Column>(10);
        _columnsQuestionData.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("servesOn", new TableInfo.Column("servesOn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("en_correct_option", new TableInfo.Column("en_correct_option", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("en_value", new TableInfo.Column("en_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("en_options", new TableInfo.Column("en_options", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("en_solution", new TableInfo.Column("en_solution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("hn_correct_option", new TableInfo.Column("hn_correct_option", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("hn_value", new TableInfo.Column("hn_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("hn_options", new TableInfo.Column("hn_options", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("hn_solution", new TableInfo.Column("hn_solution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionData = new TableInfo("QuestionData", _columnsQuestionData, _foreignKeysQuestionData, _indicesQuestionData);
        final TableInfo _existingQuestionData = TableInfo.read(_db, "QuestionData");
        if (! _infoQuestionData.equals(_existingQuestionData)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionData(com.dornerio.tbapp.database.QuestionData).\n"
                  + " Expected:\n" + _infoQuestionData + "\n"
                  + " Found:\n" + _existingQuestionData);
        }
        // moduleId is the key; the other four columns are expected nullable.
        final HashMap<String, TableInfo.Column> _columnsPrinoVexQuestion = new HashMap<String, TableInfo.Column>(5);
        _columnsPrinoVexQuestion.put("moduleId", new TableInfo.Column("moduleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexQuestion.put("questionList", new TableInfo.Column("questionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexQuestion.put("classId", new TableInfo.Column("classId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexQuestion.put("parentType", new TableInfo.Column("parentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexQuestion.put("lessonId", new TableInfo.Column("lessonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrinoVexQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrinoVexQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrinoVexQuestion = new TableInfo("prinoVexQuestion", _columnsPrinoVexQuestion, _foreignKeysPrinoVexQuestion, _indicesPrinoVexQuestion);
        final TableInfo _existingPrinoVexQuestion = TableInfo.read(_db, "prinoVexQuestion");
        if (! _infoPrinoVexQuestion.equals(_existingPrinoVexQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "prinoVexQuestion(com.dornerio.tbapp.models.liveClassPolling.db.PrinoVexQuestion).\n"
                  + " Expected:\n" + _infoPrinoVexQuestion + "\n"
                  + " Found:\n" + _existingPrinoVexQuestion);
        }
        // quid is at key position 1, while moduleId and class_id are NOT NULL but position 0. time
        // is a nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPrinoVexSubmittedAnswers = new HashMap<String, TableInfo.Column>(6);
        _columnsPrinoVexSubmittedAnswers.put("moduleId", new TableInfo.Column("moduleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexSubmittedAnswers.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexSubmittedAnswers.put("quid", new TableInfo.Column("quid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexSubmittedAnswers.put("markedOption", new TableInfo.Column("markedOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexSubmittedAnswers.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexSubmittedAnswers.put("multiMarkedOptions", new TableInfo.Column("multiMarkedOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrinoVexSubmittedAnswers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrinoVexSubmittedAnswers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrinoVexSubmittedAnswers = new TableInfo("prinoVexSubmittedAnswers", _columnsPrinoVexSubmittedAnswers, _foreignKeysPrinoVexSubmittedAnswers, _indicesPrinoVexSubmittedAnswers);
        final TableInfo _existingPrinoVexSubmittedAnswers = TableInfo.read(_db, "prinoVexSubmittedAnswers");
        if (! _infoPrinoVexSubmittedAnswers.equals(_existingPrinoVexSubmittedAnswers)) {
          return new RoomOpenHelper.ValidationResult(false, "prinoVexSubmittedAnswers(com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions).\n"
                  + " Expected:\n" + _infoPrinoVexSubmittedAnswers + "\n"
                  + " Found:\n" + _existingPrinoVexSubmittedAnswers);
        }
        // Same expected shape as searchTerms, checked against the pypSearchTerms table.
        final HashMap<String, TableInfo.Column> _columnsPypSearchTerms = new HashMap<String, TableInfo.Column>(3);
        _columnsPypSearchTerms.put("curTime", new TableInfo.Column("curTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPypSearchTerms.put("term", new TableInfo.Column("term", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPypSearchTerms.put("pages", new TableInfo.Column("pages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPypSearchTerms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPypSearchTerms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPypSearchTerms = new TableInfo("pypSearchTerms", _columnsPypSearchTerms, _foreignKeysPypSearchTerms, _indicesPypSearchTerms);
        final TableInfo _existingPypSearchTerms = TableInfo.read(_db, "pypSearchTerms");
        if (! _infoPypSearchTerms.equals(_existingPypSearchTerms)) {
          return new RoomOpenHelper.ValidationResult(false, "pypSearchTerms(com.dornerio.tbapp.models.search.PypSearchTerm).\n"
                  + " Expected:\n" + _infoPypSearchTerms + "\n"
                  + " Found:\n" + _existingPypSearchTerms);
        }
        // id is the key; every other column is expected nullable.
        final HashMap<String, TableInfo.Column> _columnsEmojis = new HashMap<String, TableInfo.Column>(5);
        _columnsEmojis.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmojis.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmojis.put("unicode", new TableInfo.Column("unicode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmojis.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmojis.put("offlineEmoji", new TableInfo.Column("offlineEmoji", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmojis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmojis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmojis = new TableInfo("emojis", _columnsEmojis, _foreignKeysEmojis, _indicesEmojis);
        final TableInfo _existingEmojis = TableInfo.read(_db, "emojis");
        if (! _infoEmojis.equals(_existingEmojis)) {
          return new RoomOpenHelper.ValidationResult(false, "emojis(com.dornerio.tbapp.models.emoji.Emoji).\n"
                  + " Expected:\n" + _infoEmojis + "\n"
                  + " Found:\n" + _existingEmojis);
        }
        // Fifteen columns, with the INTEGER id at key position 1. sectionNo and isBookmarked are
        // the only other INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsTestResponses = new HashMap<String, TableInfo.Column>(15);
        _columnsTestResponses.put("testId", new TableInfo.Column("testId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("quesId", new TableInfo.Column("quesId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("currentQuestionId", new TableInfo.Column("currentQuestionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("markedOption", new TableInfo.Column("markedOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("multiMarkedOptions", new TableInfo.Column("multiMarkedOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("lessonId", new TableInfo.Column("lessonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("parentType", new TableInfo.Column("parentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("sectionNo", new TableInfo.Column("sectionNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("firstTimeStamp", new TableInfo.Column("firstTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestResponses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestResponses = new TableInfo("testResponses", _columnsTestResponses, _foreignKeysTestResponses, _indicesTestResponses);
        final TableInfo _existingTestResponses = TableInfo.read(_db, "testResponses");
        if (! _infoTestResponses.equals(_existingTestResponses)) {
          return new RoomOpenHelper.ValidationResult(false, "testResponses(com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse).\n"
                  + " Expected:\n" + _infoTestResponses + "\n"
                  + " Found:\n" + _existingTestResponses);
        }
        // Reached only when all seventeen tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs to run after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8442e67be18efa160cbfcb9ce4c5d98b", "d35e3fc93379bbe908126c542e722b58");
    // The helper gets the context and file name from the Room configuration. The callback carries
    // the whole delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation builds the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table that observers may watch. A write to any listed table marks it changed and
   * notifies observers registered on it. Both maps are empty because the schema has no full-text
   * shadow tables and no views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements exactly. A table left out here would never
    // notify its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "savedArticles","videoDownloadTable","videoModules","classSummary","searchTerms","doubtSubject","moduleNotes","roomInfo","sydaVio","reportIssue","NewsCard","QuestionData","prinoVexQuestion","prinoVexSubmittedAnswers","pypSearchTerms","emojis","testResponses");
  }

  /**
   * Empties every table but keeps the schema and room_master_table. Needs a writable connection
   * and a background thread.
   */
  @Override
  public void clearAllTables() {
    // Fails on the main thread, since the deletes, checkpoint and VACUUM below may take a long
    // time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // With foreign keys on, the deletes are deferred to the commit so sydaVio and roomInfo can be
    // emptied in any order.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      // foreign_keys cannot be changed inside a transaction, so on devices below LOLLIPOP it is
      // switched off before beginTransaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // One transaction covers every delete. If any statement throws, endTransaction rolls them
      // all back and no table is left half cleared.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys lasts only until the current transaction ends, so it must be set
        // after beginTransaction.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `savedArticles`");
      _db.execSQL("DELETE FROM `videoDownloadTable`");
      _db.execSQL("DELETE FROM `videoModules`");
      _db.execSQL("DELETE FROM `classSummary`");
      _db.execSQL("DELETE FROM `searchTerms`");
      _db.execSQL("DELETE FROM `doubtSubject`");
      _db.execSQL("DELETE FROM `moduleNotes`");
      // With foreign keys enforced, deleting roomInfo rows also removes their sydaVio rows through
      // the cascade. On older devices, where keys are off here, the next statement removes sydaVio
      // rows on its own.
      _db.execSQL("DELETE FROM `roomInfo`");
      _db.execSQL("DELETE FROM `sydaVio`");
      _db.execSQL("DELETE FROM `reportIssue`");
      _db.execSQL("DELETE FROM `NewsCard`");
      _db.execSQL("DELETE FROM `QuestionData`");
      _db.execSQL("DELETE FROM `prinoVexQuestion`");
      _db.execSQL("DELETE FROM `prinoVexSubmittedAnswers`");
      _db.execSQL("DELETE FROM `pypSearchTerms`");
      _db.execSQL("DELETE FROM `emojis`");
      _db.execSQL("DELETE FROM `testResponses`");
      // Marks the transaction to be committed. Without this call, endTransaction discards every
      // delete above.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete threw: it commits after a success and rolls back otherwise.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for older devices even after a failure, so later writes on
        // this connection are checked again.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full WAL checkpoint so the cleared pages reach the main file before VACUUM. The
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if the caller still holds one on
      // this connection. Otherwise it rebuilds the file and releases the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes reported by the implementation its getter
   * creates; for example, ClassSummaryDao maps to VideoDownloadDaoImpl, just as getVideoModulesDao
   * builds one. The base class reads this map when the database is set up.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BlogPostDao.class, BlogPostDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoDownloadDao.class, VideoDownloadDaoImpl2.getRequiredConverters());
    _typeConvertersMap.put(VideoModuleDao.class, VideoModuleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClassSummaryDao.class, VideoDownloadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchTermDao.class, SearchTermDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PypSearchTermDao.class, PypSearchTermDao2.getRequiredConverters());
    _typeConvertersMap.put(DoubtSubjectDao.class, DoubtSubjectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatReplayDao.class, SydaVioDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotesDao.class, NotesDao2.getRequiredConverters());
    _typeConvertersMap.put(ReportIssueDao.class, ReportIssueDao2.getRequiredConverters());
    _typeConvertersMap.put(PrinoVexDao.class, LivePollDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NewsCardDao.class, NewsCardDao2.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, ReportIssueDaoImpl.getRequiredConverters());
    // This entry comes from TestResponseDao.emptyClassList(), while every other entry calls
    // getRequiredConverters.
    _typeConvertersMap.put(TestQuestionResponseDao.class, TestResponseDao.emptyClassList());
    return _typeConvertersMap;
  }

  /**
   * Lazy creation with a double check. The unlocked read returns an existing DAO at no locking
   * cost. On a first call the block re-checks under the lock, because another thread may have
   * built the DAO while this one waited. So each database object builds exactly one
   * BlogPostDaoImpl, and hands it this database.
   */
  @Override
  public BlogPostDao getEmojiDao() {
    if (_blogPostDao != null) {
      return _blogPostDao;
    } else {
      // Every getter locks on this same object, so first-time creation of different DAOs is
      // serialized; later calls take the unlocked path.
      synchronized(this) {
        if(_blogPostDao == null) {
          _blogPostDao = new BlogPostDaoImpl(this);
        }
        // Returning inside the lock gives the caller whichever instance was stored, even one built
        // by another thread.
        return _blogPostDao;
      }
    }
  }

  /**
   * Returns the VideoDownloadDao, built once as a VideoDownloadDaoImpl2 over this database, with
   * the same check, lock and re-check steps as getEmojiDao.
   */
  @Override
  public VideoDownloadDao getTestResponseDao() {
    if (_videoDownloadDao != null) {
      return _videoDownloadDao;
    } else {
      synchronized(this) {
        if(_videoDownloadDao == null) {
          _videoDownloadDao = new VideoDownloadDaoImpl2(this);
        }
        return _videoDownloadDao;
      }
    }
  }

  /**
   * Returns the VideoModuleDao, built once as a VideoModuleDaoImpl; concurrent first calls still
   * share a single instance.
   */
  @Override
  public VideoModuleDao getQuestionDataDao() {
    if (_videoModuleDao != null) {
      return _videoModuleDao;
    } else {
      synchronized(this) {
        if(_videoModuleDao == null) {
          _videoModuleDao = new VideoModuleDaoImpl(this);
        }
        return _videoModuleDao;
      }
    }
  }

  /**
   * Returns the QuestionDao, built once as a ReportIssueDaoImpl over this database.
   */
  @Override
  public QuestionDao getReportIssueDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new ReportIssueDaoImpl(this);
        }
        return _questionDao;
      }
    }
  }

  /**
   * Returns the TestQuestionResponseDao, built once as a TestResponseDao over this database.
   */
  @Override
  public TestQuestionResponseDao getRoomInfoDao() {
    if (_testQuestionResponseDao != null) {
      return _testQuestionResponseDao;
    } else {
      synchronized(this) {
        if(_testQuestionResponseDao == null) {
          _testQuestionResponseDao = new TestResponseDao(this);
        }
        return _testQuestionResponseDao;
      }
    }
  }

  /**
   * Returns the ChatReplayDao, built once as a SydaVioDaoImpl; its getRequiredTypeConverters entry
   * comes from that same class.
   */
  @Override
  public ChatReplayDao getVideoDownloadDao() {
    if (_chatReplayDao != null) {
      return _chatReplayDao;
    } else {
      synchronized(this) {
        if(_chatReplayDao == null) {
          _chatReplayDao = new SydaVioDaoImpl(this);
        }
        return _chatReplayDao;
      }
    }
  }

  /**
   * Returns the ClassSummaryDao, built once as a VideoDownloadDaoImpl over this database.
   */
  @Override
  public ClassSummaryDao getVideoModulesDao() {
    if (_classSummaryDao != null) {
      return _classSummaryDao;
    } else {
      synchronized(this) {
        if(_classSummaryDao == null) {
          _classSummaryDao = new VideoDownloadDaoImpl(this);
        }
        return _classSummaryDao;
      }
    }
  }

  /**
   * Returns the SearchTermDao, built once as a SearchTermDaoImpl over this database.
   */
  @Override
  public SearchTermDao getNewsCardDao() {
    if (_searchTermDao != null) {
      return _searchTermDao;
    } else {
      synchronized(this) {
        if(_searchTermDao == null) {
          _searchTermDao = new SearchTermDaoImpl(this);
        }
        return _searchTermDao;
      }
    }
  }

  /**
   * Returns the PypSearchTermDao, built once as a PypSearchTermDao2 over this database.
   */
  @Override
  public PypSearchTermDao getSydaVioDao() {
    if (_pypSearchTermDao != null) {
      return _pypSearchTermDao;
    } else {
      synchronized(this) {
        if(_pypSearchTermDao == null) {
          _pypSearchTermDao = new PypSearchTermDao2(this);
        }
        return _pypSearchTermDao;
      }
    }
  }

  /**
   * Returns the DoubtSubjectDao, built once as a DoubtSubjectDaoImpl over this database.
   */
  @Override
  public DoubtSubjectDao getClassSummaryDao() {
    if (_doubtSubjectDao != null) {
      return _doubtSubjectDao;
    } else {
      synchronized(this) {
        if(_doubtSubjectDao == null) {
          _doubtSubjectDao = new DoubtSubjectDaoImpl(this);
        }
        return _doubtSubjectDao;
      }
    }
  }

  /**
   * Returns the NotesDao, built once as a NotesDao2 over this database.
   */
  @Override
  public NotesDao getModuleNotesDao() {
    if (_notesDao != null) {
      return _notesDao;
    } else {
      synchronized(this) {
        if(_notesDao == null) {
          _notesDao = new NotesDao2(this);
        }
        return _notesDao;
      }
    }
  }

  /**
   * Returns the ReportIssueDao, built once as a ReportIssueDao2 over this database.
   */
  @Override
  public ReportIssueDao getDoubtSubjectDao() {
    if (_reportIssueDao != null) {
      return _reportIssueDao;
    } else {
      synchronized(this) {
        if(_reportIssueDao == null) {
          _reportIssueDao = new ReportIssueDao2(this);
        }
        return _reportIssueDao;
      }
    }
  }

  /**
   * Returns the PrinoVexDao, built once as a LivePollDaoImpl over this database.
   */
  @Override
  public PrinoVexDao getSearchTermsDao() {
    if (_prinoVexDao != null) {
      return _prinoVexDao;
    } else {
      synchronized(this) {
        if(_prinoVexDao == null) {
          _prinoVexDao = new LivePollDaoImpl(this);
        }
        return _prinoVexDao;
      }
    }
  }

  /**
   * Returns the NewsCardDao, built once as a NewsCardDao2 over this database. Like the other
   * getters, it never returns null, since the object is created under the lock before being
   * returned.
   */
  @Override
  public NewsCardDao getPrinoVexDao() {
    if (_newsCardDao != null) {
      return _newsCardDao;
    } else {
      synchronized(this) {
        if(_newsCardDao == null) {
          _newsCardDao = new NewsCardDao2(this);
        }
        return _newsCardDao;
      }
    }
  }
}
