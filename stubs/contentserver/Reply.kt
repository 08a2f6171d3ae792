package contentserver

import com.sun.net.httpserver.HttpExchange
import java.net.HttpURLConnection
import java.net.URL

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

/** Forwards the request as it came to the next stand-in of the chain, [upstream]; no upstream is a 404. */
internal fun forward(exchange: HttpExchange, upstream: String?): Reply {
    val base = upstream ?: return Reply(404)
    val connection = URL(base + exchange.requestURI.toString()).openConnection() as HttpURLConnection
    connection.requestMethod = exchange.requestMethod
    exchange.requestHeaders["Content-Type"]?.firstOrNull()?.let { connection.setRequestProperty("Content-Type", it) }
    val body = exchange.requestBody.readBytes()
    if (body.isNotEmpty()) {
        connection.doOutput = true
        connection.outputStream.use { it.write(body) }
    }
    val status = connection.responseCode
    val stream = if (status < 400) connection.inputStream else connection.errorStream
    return Reply(status, connection.contentType, stream?.use { it.readBytes() } ?: ByteArray(0))
}
