package gifserver

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import contentserver.ContentServer
import contentserver.Reply
import contentserver.answer
import contentserver.forward
import faceswapserver.FaceSwapServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import okio.Buffer

/**
 * Stand-in for the GIF search APIs, which can't be had here: Tenor (https://g.tenor.com/v1/) and
 * GIPHY (https://api.giphy.com/v1/) on one HTTP server on 127.0.0.1, the value for
 * `-Dmememe.api.origin` (both Retrofit base URLs keep their `/v1/` path).
 *
 * - `GET /v1/search?q&limit&pos` (TenorSearchService): the catalogue's GIFs whose title or tags
 *   hold every word of q, from position pos, limit of them, ids prefixed "tenor-"; next is the
 *   position after the page.
 * - `GET /v1/gifs/search?q&limit&offset` (GiphySearchService): the same GIFs, ids prefixed
 *   "giphy-", with GIPHY's pagination block.
 * - `GET /gifs/<id>.gif`, `<id>-sm.gif`: a GIF at full and half size, drawn from its size and colour.
 *
 * An unknown query gives an empty page. Every other path is forwarded to [upstream] (the next
 * stand-in of the chain, see [main]), so the app can keep one origin for all its APIs. [requests]
 * lists the searches asked.
 */
class GifSearchServer(private val catalogueFile: File, private val upstream: String? = null, port: Int = 0) : Closeable {

    /** The catalogue file's form. */
    class Catalogue(val gifs: List<CatalogueGif>)

    class CatalogueGif(val id: String, val title: String, val tags: List<String>, val width: Int, val height: Int, val colour: String)

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor = Executors.newCachedThreadPool()

    /** The searches answered so far, as "tenor <q> <pos>" or "giphy <q> <offset>". */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    val origin: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> answer(exchange) { route(exchange) } }
        server.executor = executor
        server.start()
    }

    override fun close() {
        server.stop(0)
        executor.shutdown()
    }

    private fun catalogue(): List<CatalogueGif> = moshi.adapter(Catalogue::class.java).fromJson(catalogueFile.readText())!!.gifs

    /** The GIFs whose title or tags contain every word of [query], in catalogue order. */
    private fun matching(query: String): List<CatalogueGif> {
        val words = query.lowercase().split(' ').filter { it.isNotBlank() }
        if (words.isEmpty()) return emptyList()
        return catalogue().filter { gif ->
            val text = (listOf(gif.title) + gif.tags).joinToString(" ").lowercase()
            words.all { it in text }
        }
    }

    private fun tenor(params: Map<String, String>): Reply {
        val query = params["q"].orEmpty()
        val limit = params["limit"]?.toIntOrNull() ?: 25
        val pos = params["pos"]?.toIntOrNull() ?: 0
        requests += "tenor $query $pos"
        val page = matching(query).drop(pos).take(limit)
        return json { json ->
            json.beginObject()
            json.name("results").beginArray()
            page.forEach { gif ->
                json.beginObject()
                json.name("id").value("tenor-${gif.id}")
                json.name("title").value(gif.title)
                json.name("content_description").value(gif.title)
                json.name("content_rating").value("")
                json.name("h1_title").value(gif.title)
                json.name("media").beginArray().beginObject()
                json.name("gif")
                media(json, gif, "")
                json.name("tinygif")
                media(json, gif, "-sm")
                json.endObject().endArray()
                json.name("bg_color").value("")
                json.name("created").value(0.0)
                json.name("itemurl").value(mediaUrl(gif, ""))
                json.name("url").value(mediaUrl(gif, ""))
                json.name("tags").beginArray()
                gif.tags.forEach { json.value(it) }
                json.endArray()
                json.name("flags").beginArray().endArray()
                json.name("shares").value(0)
                json.name("hasaudio").value(false)
                json.name("hascaption").value(false)
                json.name("source_id").value("")
                json.name("composite").nullValue()
                json.endObject()
            }
            json.endArray()
            json.name("next").value((pos + page.size).toString())
            json.endObject()
        }
    }

    private fun media(json: JsonWriter, gif: CatalogueGif, size: String) {
        val scale = if (size.isEmpty()) 1 else 2
        json.beginObject()
        json.name("duration").value(1.0)
        json.name("dims").beginArray().value(gif.width / scale).value(gif.height / scale).endArray()
        json.name("preview").value(mediaUrl(gif, "-sm"))
        json.name("url").value(mediaUrl(gif, size))
        json.name("size").value(0)
        json.endObject()
    }

    private fun giphy(params: Map<String, String>): Reply {
        val query = params["q"].orEmpty()
        val limit = params["limit"]?.toIntOrNull() ?: 25
        val offset = params["offset"]?.toIntOrNull() ?: 0
        requests += "giphy $query $offset"
        val all = matching(query)
        val page = all.drop(offset).take(limit)
        return json { json ->
            json.beginObject()
            json.name("data").beginArray()
            page.forEach { gif ->
                json.beginObject()
                json.name("id").value("giphy-${gif.id}")
                json.name("title").value(gif.title)
                json.name("images").beginObject()
                listOf("original" to "", "downsized" to "", "fixed_width" to "-sm").forEach { (name, size) ->
                    val scale = if (size.isEmpty()) 1 else 2
                    json.name(name).beginObject()
                    json.name("url").value(mediaUrl(gif, size))
                    json.name("width").value(gif.width / scale)
                    json.name("height").value(gif.height / scale)
                    json.endObject()
                }
                json.endObject()
                json.endObject()
            }
            json.endArray()
            json.name("pagination").beginObject()
            json.name("total_count").value(all.size)
            json.name("count").value(page.size)
            json.name("offset").value(offset)
            json.endObject()
            json.endObject()
        }
    }

    private fun mediaUrl(gif: CatalogueGif, size: String) = "$origin/gifs/${gif.id}$size.gif"

    private fun file(path: String): Reply {
        val name = path.removePrefix("/gifs/").removeSuffix(".gif")
        val (id, scale) = if (name.endsWith("-sm")) name.removeSuffix("-sm") to 2 else name to 1
        val gif = catalogue().firstOrNull { it.id == id } ?: return Reply(404)
        val image = BufferedImage(maxOf(1, gif.width / scale), maxOf(1, gif.height / scale), BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.decode(gif.colour)
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.dispose()
        return Reply(200, "image/gif", ByteArrayOutputStream().also { ImageIO.write(image, "gif", it) }.toByteArray())
    }

    private fun json(write: (JsonWriter) -> Unit): Reply {
        val buffer = Buffer()
        JsonWriter.of(buffer).use(write)
        return Reply(200, "application/json", buffer.readByteArray())
    }

    private fun params(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun route(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path
        return when {
            exchange.requestMethod == "GET" && path == "/v1/search" -> tenor(params(exchange))
            exchange.requestMethod == "GET" && path == "/v1/gifs/search" -> giphy(params(exchange))
            exchange.requestMethod == "GET" && path.startsWith("/gifs/") -> file(path)
            else -> forward(exchange, upstream)
        }
    }
}

/**
 * Starts the three stand-ins as one chain, GIF search -> face-swap -> content server, each passing
 * on what it does not serve: `[port [GIF list [catalogue file]]]`, by default 8080,
 * stubs/gifserver/gifs.json and stubs/contentserver/catalogue.json. The GIF search server answers
 * at the front origin, the one value for `-Dmememe.api.origin`; it runs until the process is stopped.
 */
fun main(args: Array<String>) {
    val content = ContentServer(File(args.getOrNull(2) ?: "stubs/contentserver/catalogue.json"))
    val faceSwap = FaceSwapServer(upstream = content.origin)
    val file = File(args.getOrNull(1) ?: "stubs/gifserver/gifs.json")
    val server = GifSearchServer(file, faceSwap.origin, args.getOrNull(0)?.toInt() ?: 8080)
    println("Stand-ins at ${server.origin} (GIF search -> face-swap ${faceSwap.origin} -> content ${content.origin}); start the app with -Dmememe.api.origin=${server.origin}")
}
