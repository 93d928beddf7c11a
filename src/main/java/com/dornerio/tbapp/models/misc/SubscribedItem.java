package com.dornerio.tbapp.models.misc;

/**
 * One of the student's subscriptions; none of its fields are read.
 */
public class SubscribedItem {
}
