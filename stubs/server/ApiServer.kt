// Stand-in for the app's API server (which can't be had here): it answers each request from a JSON file in a data
// folder, the file chosen by the request's method and path with the query left out (GET /api/v1/common/data?type=languages
// -> GET/api/v1/common/data.json); 404 where no file answers. A request to an outside host that the app names reaches it
// as /host/path (GET/host/path.json). It prints each request it had. No reply is written in code. It is the dispatcher of
// OkHttp's MockWebServer, a small HTTP server on this machine, which tools/start.sh's runner (testjobs.StartApp) starts:
// MockWebServer itself extends JUnit's ExternalResource, so it is built with the tests, and the app's build needs only
// the Dispatcher, MockResponse and RecordedRequest of mockwebserver (a compile dependency of the pom).
package server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.io.File

class ApiServer(private val data: File) : Dispatcher() {

    /** The reply file for [request]: the method's folder, then the path without its query, as .json. */
    private fun fileFor(request: RecordedRequest): File =
        File(data, request.method + request.path!!.substringBefore('?').trimEnd('/') + ".json")

    override fun dispatch(request: RecordedRequest): MockResponse {
        val file = fileFor(request)
        val answer = if (file.isFile) MockResponse().setBody(file.readText()) else MockResponse().setResponseCode(404)
        println("[server] ${request.method} ${request.path} -> ${if (file.isFile) file.relativeTo(data) else "404"}")
        return answer
    }
}
