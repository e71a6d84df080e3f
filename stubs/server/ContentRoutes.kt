// Part of the app server's stand-in (see AppServer.kt).
package stubs.server

internal fun AppServer.contentRoutes() {
}
