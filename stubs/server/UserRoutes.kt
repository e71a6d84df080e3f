// Part of the app server's stand-in (see AppServer.kt).
package stubs.server

internal fun AppServer.userRoutes() {
    // A close reason of super doubling: its index, and for reason 4 the text, which may not be blank.
    route("videoNew/saveUserFeedback") { req ->
        if (req.int("type") == 4 && req.string("reason").isBlank()) {
            AppServer.reply(0, "退出原因不能为空")
        } else {
            account.feedback.add(req.int("type") to req.string("reason"))
            AppServer.ok()
        }
    }
}
