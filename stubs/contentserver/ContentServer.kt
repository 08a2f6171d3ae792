package contentserver

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import okio.Buffer

/**
 * Stand-in for the memeplates content server (ServerEnvironment.Production,
 * https://memeplates.example/), which can't be had here: one small HTTP server on 127.0.0.1 that
 * the tests and the start command point the app at through `-Dmememe.api.origin`.
 *
 * - `GET /memeplates?page=N` (MemeplatesApi.refresh): the catalogue of [catalogueFile] (a few
 *   categories, each with a few memeplates) in the API's JSON form. The catalogue is one page;
 *   later pages have no categories. modified_at is the time the server last saw the file's content
 *   change, so editing the file moves it. A file that is missing or can't be read is a 500.
 * - `GET /media/<id>.<ext>`, `<id>-md.<ext>`, `<id>-sm.<ext>`: a memeplate's media at full, half and
 *   quarter size, drawn from its size and colour in its own type (a still PNG or JPEG, or a GIF;
 *   the extension is the type's subtype: png, jpeg, gif).
 * - `POST /generated` (GeneratedApi.generate): keeps the share-link request (faces, memeplates,
 *   output) under a new id and answers that id; `GET /generated/<id>` gives the kept request.
 */
class ContentServer(private val catalogueFile: File, port: Int = 0) : Closeable {

    /** The catalogue file's form: categories with their memeplates, media drawn by the server. */
    class Catalogue(val categories: List<Category>)

    class Category(val id: String, val title: String, val memeplates: List<Memeplate>)

    class Memeplate(val id: String, val width: Int, val height: Int, val colour: String, val type: String = "image/gif")

    private class Loaded(val text: String, val catalogue: Catalogue, val modifiedAt: Instant)

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor = Executors.newCachedThreadPool()
    private val generated = ConcurrentHashMap<String, String>()

    @Volatile
    private var loaded: Loaded? = null

    /** Where the server answers, e.g. `http://127.0.0.1:8080`: the value for mememe.api.origin. */
    val origin: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/memeplates") { exchange -> answer(exchange) { memeplates(exchange) } }
        server.createContext("/media/") { exchange -> answer(exchange) { media(exchange) } }
        server.createContext("/generated") { exchange -> answer(exchange) { generated(exchange) } }
        server.executor = executor
        server.start()
    }

    override fun close() {
        server.stop(0)
        executor.shutdown()
    }

    /** The catalogue as the file holds it now; a changed content is a new catalogue. */
    @Synchronized
    private fun catalogue(): Loaded {
        val text = catalogueFile.readText()
        loaded?.takeIf { it.text == text }?.let { return it }
        val catalogue = moshi.adapter(Catalogue::class.java).fromJson(text)!!
        return Loaded(text, catalogue, Instant.now().truncatedTo(ChronoUnit.MILLIS)).also { loaded = it }
    }

    private fun memeplates(exchange: HttpExchange): Reply {
        if (exchange.requestMethod != "GET") return Reply(405)
        val page = query(exchange)["page"]?.toIntOrNull() ?: 1
        val current = catalogue()
        val buffer = Buffer()
        JsonWriter.of(buffer).use { json ->
            json.serializeNulls = true
            json.beginObject()
            json.name("modified_at").value(DateTimeFormatter.ISO_INSTANT.format(current.modifiedAt))
            json.name("data").beginArray()
            if (page == 1) {
                current.catalogue.categories.forEach { category ->
                    json.beginObject()
                    json.name("id").value(category.id)
                    json.name("title").value(category.title)
                    json.name("thumbnail").value(category.memeplates.firstOrNull()?.let { mediaUrl(it, "-sm") })
                    json.name("memeplates").beginArray()
                    category.memeplates.forEach { memeplate ->
                        json.beginObject()
                        json.name("id").value(memeplate.id)
                        json.name("url").value(mediaUrl(memeplate, ""))
                        json.name("url_md").value(mediaUrl(memeplate, "-md"))
                        json.name("url_sm").value(mediaUrl(memeplate, "-sm"))
                        // The JDK writes no WebP, so there are no WebP sizes (null, as the API allows).
                        json.name("url_md_webp").nullValue()
                        json.name("url_sm_webp").nullValue()
                        json.name("type").value(memeplate.type)
                        json.name("size").beginArray().value(memeplate.width).value(memeplate.height).endArray()
                        json.endObject()
                    }
                    json.endArray()
                    json.endObject()
                }
            }
            json.endArray()
            json.endObject()
        }
        return Reply(200, "application/json", buffer.readByteArray())
    }

    private fun mediaUrl(memeplate: Memeplate, size: String) = "$origin/media/${memeplate.id}$size.${memeplate.type.substringAfter('/')}"

    private fun media(exchange: HttpExchange): Reply {
        if (exchange.requestMethod != "GET") return Reply(405)
        val name = exchange.requestURI.path.removePrefix("/media/").substringBeforeLast('.')
        val (id, scale) = when {
            name.endsWith("-md") -> name.removeSuffix("-md") to 2
            name.endsWith("-sm") -> name.removeSuffix("-sm") to 4
            else -> name to 1
        }
        val memeplate = catalogue().catalogue.categories.flatMap { it.memeplates }.firstOrNull { it.id == id }
            ?: return Reply(404)
        return Reply(200, memeplate.type, picture(memeplate, scale))
    }

    /** The memeplate's picture in its type: its colour with a lighter oval where a face goes. */
    private fun picture(memeplate: Memeplate, scale: Int): ByteArray {
        val width = maxOf(1, memeplate.width / scale)
        val height = maxOf(1, memeplate.height / scale)
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        val colour = Color.decode(memeplate.colour)
        graphics.color = colour
        graphics.fillRect(0, 0, width, height)
        graphics.color = colour.brighter().brighter()
        graphics.fillOval(width * 3 / 8, height / 5, width / 4, height * 3 / 10)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, memeplate.type.substringAfter('/'), it) }.toByteArray()
    }

    private fun generated(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path.removePrefix("/generated").removePrefix("/")
        return when {
            exchange.requestMethod == "POST" && path.isEmpty() -> {
                val body = exchange.requestBody.readBytes().decodeToString()
                val request = moshi.adapter(Map::class.java).fromJson(body)
                if (request == null || !request.keys.containsAll(listOf("faces", "memeplates", "output"))) {
                    return Reply(400)
                }
                val id = UUID.randomUUID().toString()
                generated[id] = body
                val buffer = Buffer()
                JsonWriter.of(buffer).use { it.beginObject().name("id").value(id).endObject() }
                Reply(200, "application/json", buffer.readByteArray())
            }
            exchange.requestMethod == "GET" && path.isNotEmpty() ->
                generated[path]?.let { Reply(200, "application/json", it.encodeToByteArray()) } ?: Reply(404)
            else -> Reply(405)
        }
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.query.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
}

/**
 * Starts the content server: `[port [catalogue file]]`, by default 8080 and
 * stubs/contentserver/catalogue.json; it runs until the process is stopped.
 */
fun main(args: Array<String>) {
    val file = File(args.getOrNull(1) ?: "stubs/contentserver/catalogue.json")
    val server = ContentServer(file, args.getOrNull(0)?.toInt() ?: 8080)
    println("Content server at ${server.origin} serving ${file.absolutePath}; start the app with -Dmememe.api.origin=${server.origin}")
}
