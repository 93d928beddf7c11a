package com.dornerio.tbapp.models.currentAffair

/** The no-internet card of the news pager. */
class InternetErrorCard
