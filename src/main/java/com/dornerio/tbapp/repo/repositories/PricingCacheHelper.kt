package com.dornerio.tbapp.repo.repositories

/**
 * Pricing helper of the course selling repository; the repository only creates it, none of its
 * calls use it.
 */
class PricingCacheHelper
