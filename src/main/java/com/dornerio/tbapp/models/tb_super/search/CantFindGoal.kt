package com.dornerio.tbapp.models.tb_super.search

/** The "can't find your goal" row at the end of goal search results. */
class CantFindGoal
