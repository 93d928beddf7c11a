package dao

/** The live poll DAO under the name its callers use. */
typealias LivePollDao = app.database.PrinoVexDao
