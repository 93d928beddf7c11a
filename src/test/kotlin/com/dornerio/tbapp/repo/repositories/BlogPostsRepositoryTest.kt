/*
 * Checks that BlogPostsRepository.deleteFromVault sends a POST to the student's vault delete path,
 * with the post's type and id as query parameters. startLocalServer and routeHosts prepare the
 * server, and the test then finds the matching recorded request by its /learning.example/ path
 * prefix.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.BlogPost
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.routeHosts
import testjobs.startLocalServer

/** A blog post saved to the student's vault is deleted there for that student. */
@RunWith(RobolectricTestRunner::class)
class BlogPostsRepositoryTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSavedPostIsDeletedFromTheStudentsVault() {
        startLocalServer(server, mapOf("/learning.example/students/s1/vault/delete" to """{"success":true,"message":"deleted"}"""))
        routeHosts(server, "learning.example")

        BlogPostsRepository().deleteFromVault(BlogPost().apply { id = "p1" }).blockingGet()

        // With a zero timeout, takeRequest returns null once no request is waiting, which ends the
        // sequence. first skips unrelated requests and throws if none matches.
        val request = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/learning.example/") }
        assertEquals("POST /learning.example/students/s1/vault/delete", "${request.method} ${request.requestUrl!!.encodedPath()}")
        // Both query parameters are compared as one pair, so a failure reports both values.
        assertEquals("blogPost" to "p1", request.requestUrl!!.queryParameter("type") to request.requestUrl!!.queryParameter("pid"))
    }
}
