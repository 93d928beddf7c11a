// Minified names of Paging 3 (androidx.paging), relocated to app.paging.loadtype, joined to the real
// library. The code only tests items against them, so they stand for any type arguments.
package app.paging.loadtype

typealias d1_2 = androidx.paging.Pager<*, *>
typealias f1_2 = androidx.paging.PagingData<*>
