package com.dornerio.tbapp.models.testbookSelect.response

/** One target super group a class listing belongs to; no field of it is read on the device. */
class TargetSuperGroupItem
