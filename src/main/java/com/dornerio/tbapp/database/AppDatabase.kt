/*
 * Declares the app's Room database of 16 entity classes at schema version 19, exposes its DAOs as
 * abstract properties plus a few function aliases, and lazily builds one shared instance on first
 * request. Each Migration object moves the SQLite file one version forward, and the builder
 * registers all of them so Room can chain them from whatever version a device holds up to 19. The
 * create... helpers write table SQL that several migrations share. getInstance guards the single
 * instance with a volatile field and a lock, and every caller reaches the database through it.
 */
package com.dornerio.tbapp.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.firebase3.FirebaseHolder
import app.database.ClassSummaryDao
import app.database.DoubtSubjectDao
import app.database.BlogPostDao
import app.database.PrinoVexDao
import app.database.NewsCardDao
import app.database.NotesDao
import app.database.QuestionDao
import app.database.ChatReplayDao
import app.database.ReportIssueDao
import app.database.PypSearchTermDao
import app.database.SearchTermDao
import app.database.TestQuestionResponseDao
import app.database.VideoDownloadDao
import app.database.VideoModuleDao
import com.dornerio.tbapp.database.configs.VideoDownloadConfig as VideoDownloadTable
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes as ModuleNotesModel
import com.dornerio.tbapp.models.courseVideo.rating.ReportIssue
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem as DoubtSubject
import com.dornerio.tbapp.models.emoji.Emoji as Emojis
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage as ReplayChats
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.RoomInfo
import com.dornerio.tbapp.models.liveClassPolling.db.PrinoVexQuestion
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions as PrinoVexSubmittedAnswers
import com.dornerio.tbapp.models.misc.VideoModule as VideoModules
import com.dornerio.tbapp.models.search.PypSearchTerm as PypSearchTerms
import com.dornerio.tbapp.models.search.SearchTerm as SearchTerms
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse as TestResponseSave

/**
 * Room checks every table against these entity classes after migrating. Changing an entity
 * therefore needs a version bump and a migration that produces exactly the columns, types,
 * nullability and indexes Room derives from it. The database-level TypeConverters make
 * MyConverter's conversions available to every entity and DAO here.
 */
@Database(entities = [NewsCard::class, QuestionData::class, TestResponseSave::class, ModuleNotesModel::class, RoomInfo::class, ReplayChats::class, ReportIssue::class, Emojis::class, PrinoVexQuestion::class, PrinoVexSubmittedAnswers::class, SearchTerms::class, PypSearchTerms::class, DoubtSubject::class, VideoModules::class, ClassSummary::class, VideoDownloadTable::class], version = 19)
@TypeConverters(MyConverter::class)
abstract class AppDatabase : RoomDatabase() {


    /**
     * Room generates each abstract DAO property, and the declared type, not the property name,
     * decides which queries it offers; for example, questionDataDao yields a VideoModuleDao and
     * newsCardDao a SearchTermDao.
     */
    abstract val questionDataDao: VideoModuleDao

    abstract val newsCardDao: SearchTermDao

    abstract val testResponseDao: VideoDownloadDao

    abstract val moduleNotesDao: NotesDao

    abstract val roomInfoDao: TestQuestionResponseDao

    abstract val sydaVioDao: PypSearchTermDao

    abstract val reportIssueDao: QuestionDao

    abstract val emojiDao: BlogPostDao

    abstract val prinoVexDao: NewsCardDao

    abstract val searchTermsDao: PrinoVexDao

    abstract val doubtSubjectDao: ReportIssueDao

    abstract val videoModulesDao: ClassSummaryDao

    abstract val classSummaryDao: DoubtSubjectDao

    abstract val videoDownloadDao: ChatReplayDao

    // Kotlin callers read the DAOs above as properties (Java keeps the get... names). Some call a
    // DAO by its class name instead; these name the same DAOs that way.
    fun blogPostDao(): BlogPostDao = emojiDao

    /**
     * Returns the classSummaryDao property, which is typed DoubtSubjectDao. The property named
     * doubtSubjectDao is a ReportIssueDao, so the function and the property of the same name give
     * different DAOs.
     */
    fun doubtSubjectDao(): DoubtSubjectDao = classSummaryDao

    /**
     * Kotlin allows a function and a property to share the name moduleNotesDao; both give the same
     * NotesDao.
     */
    fun moduleNotesDao(): NotesDao = moduleNotesDao

    fun pypSearchTermDao(): PypSearchTermDao = sydaVioDao

    /**
     * Returns the doubtSubjectDao property, the one typed ReportIssueDao.
     */
    fun reportIssueDao(): ReportIssueDao = doubtSubjectDao

    fun roomInfoDao(): TestQuestionResponseDao = roomInfoDao

    /**
     * Gives the same TestQuestionResponseDao as roomInfoDao(), by way of the roomInfoDao property.
     */
    fun testQuestionResponseDao(): TestQuestionResponseDao = roomInfoDao

    companion object {

        /**
         * Volatile makes a write by one thread visible to others, so the unlocked first read in
         * getInstance sees the finished reference or null.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The table and its unique index name, index_<table>_<column>, must match what Room
         * derives for VideoDownloadTable, or schema validation fails after upgrading.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS videoDownloadTable (videoId TEXT PRIMARY KEY NOT NULL, manifestUrl TEXT NOT NULL, licenseUrl TEXT NOT NULL, assetKeyId TEXT NOT NULL, isDownloaded INTEGER NOT NULL, moduleItemViewType TEXT, downloadProgress INTEGER NOT NULL, courseId TEXT NOT NULL, sectionId TEXT NOT NULL, courseName TEXT NOT NULL, updatedTs INTEGER NOT NULL, videoLicenseResponse TEXT)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_videoDownloadTable_videoId ON videoDownloadTable (videoId)")

            }
        }

        /**
         * Creates two tables in one step; in classSummary every column except the classId key is
         * nullable.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS videoModules (updatedTs INTEGER NOT NULL" +
                        " , classId TEXT NOT NULL, userId TEXT NOT NULL, moduleId TEXT NOT NULL" +
                        ", videoProgressList TEXT NOT NULL, id INTEGER PRIMARY KEY NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS classSummary (_id TEXT " +
                        ", purchaseThrough TEXT " +
                        ", sections TEXT " +
                        ", lastActivity TEXT" +
                        ", sid TEXT" +
                        ", classId TEXT PRIMARY KEY NOT NULL)")

            }
        }

        /**
         * Adds watchProgress only if it is missing, because SQLite's ADD COLUMN fails when the
         * column already exists.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Check if the column exists before adding
                val cursor = database.query("PRAGMA table_info(videoDownloadTable)")
                var columnExists = false
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast) {
                        val columnName = cursor.getString(cursor.getColumnIndex("name"))
                        if (columnName == "watchProgress") {
                            columnExists = true
                        }
                        cursor.moveToNext()
                    }
                }
                // The cursor is closed before the ALTER runs; if query or the loop throws, close
                // is never reached.
                cursor.close()

                if (!columnExists) {
                    // SQLite needs a non-null default to add a NOT NULL column to a table that has
                    // rows; existing rows get 0.
                    database.execSQL("ALTER TABLE videoDownloadTable ADD COLUMN watchProgress INTEGER DEFAULT 0 NOT NULL")
                }

            }
        }
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Empties videoModules but keeps its schema, so the table's row data is not
                // carried past version 5.
                database.execSQL("DELETE  FROM videoModules")
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows are keyed by curTime, so two inserts with the same curTime value conflict
                // on the primary key.
                database.execSQL("CREATE TABLE IF NOT EXISTS searchTerms (curTime INTEGER PRIMARY KEY NOT NULL, term TEXT" +
                        " , pages TEXT)")
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drops download rows whose isDownloaded is -1 before the new table is added; all
                // other download rows are kept.
                database.execSQL("DELETE from  videoDownloadTable where isDownloaded = -1")
                // The key column is written Id; SQLite treats column names case-insensitively.
                database.execSQL("CREATE TABLE IF NOT EXISTS doubtSubject (children TEXT " +
                        ", count INTEGER " +
                        ",childrenCount INTEGER NOT NULL" +
                        ", Id TEXT PRIMARY KEY NOT NULL" +
                        ", title TEXT" +
                        ", type TEXT" +
                        ", isExpanded INTEGER NOT NULL" +
                        ", isSelected INTEGER NOT NULL" +
                        ", searchType TEXT)")
            }
        }

        /**
         * roomInfo must exist before sydaVio because sydaVio's foreign key references it.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // moduleNotes is created without offlineUpdated, which arrives in 11→12, so every
                // upgrade path reaches the same set of columns.
                createModuleNotes(database)

                createRoomInfo(database)

                createSydaVio(database)
            }
        }

        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {

                createReportIssue(database)
            }
        }

        /**
         * Does nothing, but it must stay registered. Without it, Room finds no path from 9, and
         * fallbackToDestructiveMigration would drop every table.
         */
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        /**
         * Also empty; kept for the same reason as 9→10, so the chain from 10 to 11 stays unbroken.
         */
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing note rows get offlineUpdated 0.
                database.execSQL("ALTER TABLE moduleNotes ADD COLUMN offlineUpdated INTEGER DEFAULT 0 NOT NULL")
            }
        }

        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS prinoVexQuestion (moduleId TEXT PRIMARY KEY NOT NULL, questionList TEXT " +
                        ", classId TEXT)")
                // Submitted answers are keyed by quid alone, so one row holds each question's
                // latest submission, whatever its class_id or moduleId.
                database.execSQL("CREATE TABLE IF NOT EXISTS prinoVexSubmittedAnswers (quid TEXT PRIMARY KEY NOT NULL" +
                        ", class_id TEXT NOT NULL, moduleId TEXT NOT NULL" +
                        ",markedOption TEXT, time INTEGER)")
            }
        }


        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both helpers use CREATE TABLE IF NOT EXISTS, so rerunning them against a
                // database that already has these tables changes nothing.
                createNewsCard(database)
                createQuestionData(database)
            }
        }

        /**
         * _id is the primary key and also part of a unique (_id, lang) index. So at most one row
         * exists per _id, whatever its lang.
         */
        private fun createNewsCard(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS NewsCard (_id TEXT PRIMARY KEY NOT NULL" +
                    ",  image TEXT NOT NULL" +
                    ", lang TEXT NOT NULL" +
                    ", title TEXT NOT NULL" +
                    ", value TEXT NOT NULL" +
                    ", servesOn TEXT NOT NULL" +
                    ", createdOn TEXT" +
                    ", read INTEGER NOT NULL" +
                    ", isBookmarked INTEGER NOT NULL" +
                    ", backLink TEXT NOT NULL" +
                    ", video TEXT)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_NewsCard__id_lang ON NewsCard (_id,lang)")
        }

        private fun createQuestionData(database: SupportSQLiteDatabase) {

            // The column names come from QuestionData's two @Embedded fields with prefixes en_ and
            // hn_. Each QuestionAnswer adds solution, correct_option, value and options columns
            // under its prefix, all NOT NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS QuestionData (_id TEXT PRIMARY KEY NOT NULL" +
                    ",  en_solution TEXT NOT NULL" +
                    ",  hn_correct_option TEXT NOT NULL" +
                    ",  en_value TEXT NOT NULL" +
                    ",  hn_options TEXT NOT NULL" +
                    ",  hn_value TEXT NOT NULL" +
                    ",  en_correct_option TEXT NOT NULL" +
                    ",  hn_solution TEXT NOT NULL" +
                    ",  en_options TEXT NOT NULL" +
                    ",  servesOn TEXT NOT NULL)")
        }

        private val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nullable with no default, so existing submitted-answer rows read
                // multiMarkedOptions as null.
                database.execSQL("ALTER TABLE prinoVexSubmittedAnswers ADD COLUMN multiMarkedOptions TEXT")
            }
        }

        private val MIGRATION_15_16 = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE sydaVio ADD COLUMN emojiId TEXT")
                database.execSQL("ALTER TABLE sydaVio ADD COLUMN msgType TEXT")
                database.execSQL("ALTER TABLE sydaVio ADD COLUMN dbtImg TEXT")
                // The emojis table is created in the same step that adds emojiId to sydaVio.
                database.execSQL("CREATE TABLE IF NOT EXISTS emojis(id TEXT PRIMARY KEY NOT NULL" +
                        ",name TEXT" +
                        ",unicode TEXT" +
                        ",url TEXT" +
                        ",offlineEmoji TEXT)")
                // Both reportIssue columns are nullable, so rows saved before version 16 keep null
                // course fields.
                database.execSQL("ALTER TABLE reportIssue ADD COLUMN courseId TEXT")
                database.execSQL("ALTER TABLE reportIssue ADD COLUMN courseName TEXT")
            }
        }

        private val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE videoModules ADD COLUMN lessonId TEXT")
                database.execSQL("ALTER TABLE videoModules ADD COLUMN parentId TEXT")
                database.execSQL("ALTER TABLE videoModules ADD COLUMN parentType TEXT")
                // Existing prinoVexQuestion rows get parentType 'class', while new videoModules
                // columns stay null.
                database.execSQL("ALTER TABLE prinoVexQuestion ADD COLUMN parentType TEXT DEFAULT 'class'")
                database.execSQL("ALTER TABLE prinoVexQuestion ADD COLUMN lessonId TEXT DEFAULT null")
            }
        }

        private val MIGRATION_17_18 = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Uses the same layout as searchTerms in 5→6, so both search histories are keyed
                // by curTime.
                database.execSQL("CREATE TABLE IF NOT EXISTS pypSearchTerms (curTime INTEGER PRIMARY KEY NOT NULL, term TEXT" +
                        " , pages TEXT)")
            }
        }
        
        private val MIGRATION_18_19 = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                createTestResponses(database)
            }
        }

        private fun createTestResponses(database: SupportSQLiteDatabase) {
            // An INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert with a null id gets the
            // next rowid.
            database.execSQL("CREATE TABLE IF NOT EXISTS testResponses (id INTEGER PRIMARY KEY NOT NULL" +
                    ", testId TEXT NOT NULL" +
                    ", quesId TEXT NOT NULL" +
                    ", currentQuestionId TEXT NOT NULL" +
                    ", timeStamp TEXT NOT NULL" +
                    ", markedOption TEXT" +
                    ", multiMarkedOptions TEXT" +
                    ", time TEXT NOT NULL" +
                    ", isBookmarked INTEGER NOT NULL" +
                    ", lang TEXT NOT NULL" +
                    ", lessonId TEXT" +
                    ", parentId TEXT" +
                    ", parentType TEXT" +
                    " ,sectionNo INTEGER NOT NULL" +
                    ", firstTimeStamp TEXT NOT NULL)")
        }


        private fun createModuleNotes(database: SupportSQLiteDatabase) {

            // One notes row per moduleId; saving again for the same module conflicts with the
            // existing row.
            database.execSQL("CREATE TABLE IF NOT EXISTS moduleNotes ("
                    + "notes TEXT NOT NULL"
                    + ",  updatedOn TEXT "
                    + ",moduleId TEXT PRIMARY KEY NOT NULL)")
        }

        private fun createSydaVio(database: SupportSQLiteDatabase) {
            // With foreign keys enforced, deleting a roomInfo row also deletes every sydaVio row
            // whose roomId matches, and inserting a sydaVio row needs an existing roomId.
            database.execSQL("CREATE TABLE IF NOT EXISTS sydaVio ("
                    + "appearTime INTEGER NOT NULL"
                    + ", role TEXT"
                    + ", rank INTEGER NOT NULL"
                    + ", id TEXT PRIMARY KEY NOT NULL"
                    + ", text TEXT"
                    + ", userName TEXT"
                    + ", userId TEXT"
                    + ", roomId TEXT NOT NULL"
                    + ", FOREIGN KEY(roomId) REFERENCES roomInfo(roomId) ON UPDATE NO ACTION ON DELETE CASCADE)")

            // Indexes the foreign-key column, which serves lookups by room and the cascading
            // delete.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sydaVio_roomId ON sydaVio (roomId)")

        }

        private fun createReportIssue(database: SupportSQLiteDatabase) {
            // Keyed by moduleId, so one pending report exists per module.
            database.execSQL("CREATE TABLE IF NOT EXISTS reportIssue ("
                    + "screenshotList TEXT NOT NULL"
                    + ", checkedList TEXT NOT NULL"
                    + ", text TEXT NOT NULL"
                    + ", moduleId TEXT NOT NULL PRIMARY KEY"
                    + ", isThroughout INTEGER NOT NULL"
                    + ", timestamp INTEGER NOT NULL)")

        }

        private fun createRoomInfo(database: SupportSQLiteDatabase) {

            database.execSQL("CREATE TABLE IF NOT EXISTS roomInfo (roomName TEXT NOT NULL"
                    + ", roomId TEXT PRIMARY KEY NOT NULL)")

            // Named in the index_<table>_<column> form Room uses, so a matching index on the
            // entity validates.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_roomInfo_roomId ON roomInfo (roomId)")

        }

        private fun buildDatabase(): AppDatabase {
            // Uses the application context, so the database outlives any activity, and stores the
            // file as "app.db". Room joins migrations by their start and end versions; a device at
            // 16 runs 16→17, 17→18 and 18→19 in order. When no chain reaches 19,
            // fallbackToDestructiveMigration drops and recreates all tables, losing stored data.
            return Room.databaseBuilder(FirebaseHolder.application.applicationContext, AppDatabase::class.java, "app.db")
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .addMigrations(MIGRATION_8_9)
                    .addMigrations(MIGRATION_9_10)
                    .addMigrations(MIGRATION_10_11)
                    .addMigrations(MIGRATION_11_12)
                    .addMigrations(MIGRATION_12_13)
                    .addMigrations(MIGRATION_13_14)
                    .addMigrations(MIGRATION_14_15)
                    .addMigrations(MIGRATION_15_16)
                    .addMigrations(MIGRATION_16_17)
                    .addMigrations(MIGRATION_17_18)
                    .addMigrations(MIGRATION_18_19)
                    .fallbackToDestructiveMigration()
                    .build()
        }

        /**
         * Another name for getInstance; both return the same instance.
         */
        fun getDatabase(): AppDatabase = getInstance()

        fun getInstance(): AppDatabase {
            // Reading the volatile field once into a local skips the lock on every call after the
            // first build.
            var instance = INSTANCE
            if (instance == null) {
                synchronized(this) {
                    // Reading again inside the lock stops a second build when two threads both saw
                    // null before either took the lock.
                    instance = INSTANCE
                    if (instance == null) {
                        instance = buildDatabase()
                        INSTANCE = instance
                    }
                }
            }
            // instance is non-null here on every path, since it is either read as non-null or just
            // built.
            return instance!!
        }
    }
}
