package com.dornerio.tbapp.models.testbookSelect.response

/** One target a class listing is meant for; no field of it is read on the device. */
class TargetItem1
