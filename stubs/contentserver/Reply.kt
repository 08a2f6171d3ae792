package contentserver

import com.sun.net.httpserver.HttpExchange

/** What one of the stand-in servers (content, face-swap, GIF search) answers a request with. */
internal class Reply(val status: Int, val contentType: String? = null, val body: ByteArray = ByteArray(0))

/** Sends what [handle] replies; any failure (a file that can't be read, say) is a 500. */
internal fun answer(exchange: HttpExchange, handle: () -> Reply) {
    val reply = try {
        handle()
    } catch (error: Exception) {
        Reply(500, "text/plain", error.toString().encodeToByteArray())
    }
    try {
        reply.contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
    } finally {
        exchange.close()
    }
}
