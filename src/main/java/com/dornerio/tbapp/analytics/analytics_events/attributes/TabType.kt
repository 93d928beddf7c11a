/*
 * Two-value enum that names the tab in use, either SelectTab or ChatTab.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

enum class TabType {
    SelectTab,
    ChatTab
}
