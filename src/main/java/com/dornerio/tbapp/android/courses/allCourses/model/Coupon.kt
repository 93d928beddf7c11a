/*
 * Declares an empty class Coupon with no members or behavior.
 */
package com.dornerio.tbapp.android.courses.allCourses.model

class Coupon
