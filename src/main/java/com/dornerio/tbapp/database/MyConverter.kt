package com.dornerio.tbapp.database

/**
 * The type converters AppDatabase names. The DAO implementations convert their list and object
 * columns themselves (through data.converters), so Room needs none from here.
 */
class MyConverter
