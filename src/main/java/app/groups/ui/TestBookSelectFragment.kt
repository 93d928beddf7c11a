package app.groups.ui

import com.dornerio.tbapp.base.BaseFragment

/**
 * The select page's fragment. The daily schedule row looks for it among the fragments of its
 * manager and ties the schedule loader's observer to its lifecycle.
 */
class TestBookSelectFragment : BaseFragment()
