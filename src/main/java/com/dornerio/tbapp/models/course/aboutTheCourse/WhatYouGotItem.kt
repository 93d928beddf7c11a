package com.dornerio.tbapp.models.course.aboutTheCourse

/** The "what you get" row of the about-the-course page. */
class WhatYouGotItem
