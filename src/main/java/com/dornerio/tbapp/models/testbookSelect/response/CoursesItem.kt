package com.dornerio.tbapp.models.testbookSelect.response

/** One course of a class listing's courses; no field of it is read on the device. */
class CoursesItem
