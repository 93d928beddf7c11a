package com.dornerio.tbapp.models.testbookSelect.response

/** A class listing's thumbnail details; no field of it is read on the device. */
class ThumbnailInfo
