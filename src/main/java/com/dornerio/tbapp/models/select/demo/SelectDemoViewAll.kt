package com.dornerio.tbapp.models.select.demo

/** The "view all demo classes" row of a course page. */
class SelectDemoViewAll
