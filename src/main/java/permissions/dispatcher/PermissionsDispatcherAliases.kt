// Minified member of PermissionsDispatcher's GrantableRequest joined to the real one.
package permissions.dispatcher

/** grant */
fun GrantableRequest.b() = grant()
