// Minified name of androidx.appcompat.app.AppCompatActivity joined to the real class.
package androidx.appcompat.app

typealias e_2 = AppCompatActivity
