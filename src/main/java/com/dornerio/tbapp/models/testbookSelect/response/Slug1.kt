package com.dornerio.tbapp.models.testbookSelect.response

/** A class's slug details; no field of it is read on the device. */
class Slug1
