// Minified name of RxBinding's RxSearchView joined to the real library. The code passes an
// androidx.appcompat.widget.SearchView, which RxBinding 3 (on RxJava 2) serves.
package vg

import androidx.appcompat.widget.SearchView
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.appcompat.queryTextChanges

object a_2 {
    /** queryTextChanges */
    @JvmStatic fun a(view: SearchView): InitialValueObservable<CharSequence> = view.queryTextChanges()
}
