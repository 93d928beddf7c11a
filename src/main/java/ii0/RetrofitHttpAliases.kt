// Minified names of the Retrofit 2 annotations (retrofit2.http) joined to the real library.
package ii0

typealias f_2 = retrofit2.http.GET
typealias o_2 = retrofit2.http.POST
typealias l_2 = retrofit2.http.Multipart
typealias q = retrofit2.http.Part
typealias s_2 = retrofit2.http.Path
typealias t = retrofit2.http.Query
typealias y_2 = retrofit2.http.Url
