// The lessons row's paged data (Paging 3's PagingData) under the name the lists give it; the
// horizontal list holder binds it as PagingData.
package lessons

typealias LessonsHeaderItem<T> = androidx.paging.PagingData<T>
