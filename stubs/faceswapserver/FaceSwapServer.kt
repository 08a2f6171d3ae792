package faceswapserver

import com.google.firebase.storage.StorageReference
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import contentserver.Reply
import contentserver.answer
import contentserver.forward
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import okio.Buffer

/**
 * Stand-in for the face-swap service (https://faceswap.example/api/v1/services/face-swap-mememe/)
 * and the inference backend's image upload (https://inference.example/upload), which can't be had
 * here: one small HTTP server on 127.0.0.1 that the tests and the start command point the app at
 * through `-Dmememe.api.origin` (both base URLs keep their paths).
 *
 * - `POST /upload` (MemeUploadApi.uploadImage, multipart part "file"): keeps the image in this
 *   server's storage under a new name (a path as Firebase Storage names it, faces/<id>.<ext>) and
 *   answers its URL as `{"gcp_url": …}`; `GET /storage/<path>` serves what is kept.
 * - `POST /api/v1/services/face-swap-mememe/` (MemePredictionApi.generateMeme): reads the request's
 *   `input` (face_url, velsalia_url, velsalia_type, output.types/maxDim), fetches both images and
 *   draws the face, scaled, into the template's face region (the middle of its upper half, where
 *   the content server's memeplates have their face oval). The result is kept like an upload and
 *   answered as `{"output": {"outputs": [{type, url, width, height}]}}`: a JPEG when image/jpeg is
 *   asked for; otherwise, when image/webp is, an animated WebP (AnimatedWebpWriter: the JDK writes
 *   neither WebP nor MP4) with one frame per template frame, each with the face drawn in; a request
 *   for neither is a 422. An image that can't be fetched or read is a 422
 *   with the service's error form `{"detail": [{"msg": …}]}`; a body without input is a 400.
 *
 * Every other path is forwarded to [upstream] (the content server, in the chain that the GIF search
 * server's `main` starts), so the app can keep one origin for all its APIs.
 *
 * [requests] keeps every generation request body, in order, for tests to read.
 */
class FaceSwapServer(port: Int = 0, private val upstream: String? = null) : Closeable {

    private val moshi = Moshi.Builder().build()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor = Executors.newCachedThreadPool()
    private val storage = ConcurrentHashMap<String, Stored>()

    /** The generation request bodies received so far (JSON), oldest first. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    private class Stored(val type: String, val bytes: ByteArray)


    private class Failure(message: String) : Exception(message)

    /** Where the server answers, e.g. `http://127.0.0.1:8080`: the value for mememe.api.origin. */
    val origin: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/upload") { exchange -> answer(exchange) { upload(exchange) } }
        server.createContext("/storage/") { exchange -> answer(exchange) { stored(exchange) } }
        server.createContext("/api/v1/services/face-swap-mememe/") { exchange -> answer(exchange) { generate(exchange) } }
        server.createContext("/") { exchange -> answer(exchange) { forward(exchange, upstream) } }
        server.executor = executor
        server.start()
    }

    override fun close() {
        server.stop(0)
        executor.shutdown()
    }

    /** Keeps [bytes] under faces/ or memes/ and gives the URL it is served at. */
    private fun keep(folder: String, extension: String, type: String, bytes: ByteArray): String {
        val reference = StorageReference(folder).child("${UUID.randomUUID()}.$extension")
        storage[reference.path] = Stored(type, bytes)
        return "$origin/storage${reference.path}"
    }

    private fun stored(exchange: HttpExchange): Reply {
        if (exchange.requestMethod != "GET") return Reply(405)
        val item = storage[exchange.requestURI.path.removePrefix("/storage")] ?: return Reply(404)
        return Reply(200, item.type, item.bytes)
    }

    private fun upload(exchange: HttpExchange): Reply {
        if (exchange.requestMethod != "POST") return Reply(405)
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return Reply(400)
        val part = filePart(exchange.requestBody.readBytes(), boundary) ?: return Reply(400)
        val type = part.first.lineSequence().firstOrNull { it.startsWith("Content-Type:", true) }
            ?.substringAfter(':')?.trim() ?: "application/octet-stream"
        val extension = when (type) {
            "image/png" -> "png"
            "image/gif" -> "gif"
            "image/webp" -> "webp"
            else -> "jpg"
        }
        return json(200) { it.beginObject().name("gcp_url").value(keep("faces", extension, type, part.second)).endObject() }
    }

    /** The headers and content of the multipart part named "file". */
    private fun filePart(body: ByteArray, boundary: String): Pair<String, ByteArray>? {
        val text = String(body, Charsets.ISO_8859_1)
        val delimiter = "--$boundary"
        return text.split(delimiter).asSequence()
            .map { it.removePrefix("\r\n") }
            .filter { "\r\n\r\n" in it && "name=\"file\"" in it.substringBefore("\r\n\r\n") }
            .map { part ->
                val headers = part.substringBefore("\r\n\r\n")
                val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                headers to content.toByteArray(Charsets.ISO_8859_1)
            }
            .firstOrNull()
    }

    private fun generate(exchange: HttpExchange): Reply {
        if (exchange.requestMethod != "POST") return Reply(405)
        val body = exchange.requestBody.readBytes().decodeToString()
        requests += body
        val request = moshi.adapter(Map::class.java).fromJson(body)
        val input = request?.get("input") as? Map<*, *> ?: return Reply(400)
        val faceUrl = input["face_url"] as? String ?: return Reply(400)
        val templateUrl = input["velsalia_url"] as? String ?: return Reply(400)
        val output = input["output"] as? Map<*, *> ?: return Reply(400)
        val types = (output["types"] as? List<*>).orEmpty().map { it.toString() }
        val maxDim = (output["maxDim"] as? Number)?.toInt()
        return try {
            val jpeg = "image/jpeg" in types
            if (!jpeg && "image/webp" !in types) throw Failure("No output type the service writes in $types")
            val frames = if (jpeg) listOf(image(templateUrl) to 0) else frames(templateUrl)
            val face = image(faceUrl)
            val memes = frames.map { (frame, duration) -> scaled(compose(frame, face), maxDim) to duration }
            val meme = memes[0].first
            val type = if (jpeg) "image/jpeg" else "image/webp"
            val bytes = if (jpeg) ByteArrayOutputStream().also { ImageIO.write(meme, "jpg", it) }.toByteArray() else AnimatedWebpWriter.write(memes)
            val url = keep("memes", if (jpeg) "jpg" else "webp", type, bytes)
            json(200) { json ->
                json.beginObject().name("output").beginObject().name("outputs").beginArray()
                json.beginObject()
                json.name("type").value(type)
                json.name("url").value(url)
                json.name("width").value(meme.width)
                json.name("height").value(meme.height)
                json.endObject()
                json.endArray().endObject().endObject()
            }
        } catch (failure: Failure) {
            json(422) { json ->
                json.beginObject().name("detail").beginArray()
                json.beginObject().name("msg").value(failure.message).endObject()
                json.endArray().endObject()
            }
        }
    }

    /** The image at [url], decoded as RGB (the first frame of a GIF). */
    private fun image(url: String): BufferedImage {
        val read = ImageIO.read(fetch(url).inputStream()) ?: throw Failure("Not an image the service reads: $url")
        return BufferedImage(read.width, read.height, BufferedImage.TYPE_INT_RGB).also {
            it.createGraphics().apply { drawImage(read, 0, 0, null); dispose() }
        }
    }

    private fun fetch(url: String): ByteArray = try {
        URL(url).openStream().use { it.readBytes() }
    } catch (error: Exception) {
        throw Failure("Could not fetch $url: $error")
    }

    /**
     * The frames of the image at [url] as RGB pictures of its full size, each with its duration in
     * ms: a GIF's frames drawn in turn at their offsets (one still image is one frame).
     */
    private fun frames(url: String): List<Pair<BufferedImage, Int>> {
        val input = ImageIO.createImageInputStream(fetch(url).inputStream())
        val reader = ImageIO.getImageReaders(input).asSequence().firstOrNull() ?: throw Failure("Not an image the service reads: $url")
        reader.input = input
        val canvas = BufferedImage(reader.getWidth(0), reader.getHeight(0), BufferedImage.TYPE_INT_RGB)
        return List(reader.getNumImages(true)) { index ->
            val frame = reader.read(index)
            val gif = reader.getImageMetadata(index).takeIf { it.nativeMetadataFormatName == "javax_imageio_gif_image_1.0" }
                ?.getAsTree("javax_imageio_gif_image_1.0") as? org.w3c.dom.Element
            fun attribute(node: String, name: String) =
                (gif?.getElementsByTagName(node)?.item(0) as? org.w3c.dom.Element)?.getAttribute(name)?.toIntOrNull() ?: 0
            canvas.createGraphics().apply {
                drawImage(frame, attribute("ImageDescriptor", "imageLeftPosition"), attribute("ImageDescriptor", "imageTopPosition"), null)
                dispose()
            }
            val picture = BufferedImage(canvas.width, canvas.height, BufferedImage.TYPE_INT_RGB)
            picture.createGraphics().apply { drawImage(canvas, 0, 0, null); dispose() }
            // A delay of 0 or 1 hundredths shows for 100 ms, as browsers show it.
            picture to ((attribute("GraphicControlExtension", "delayTime") * 10).takeIf { it > 10 } ?: 100)
        }
    }

    /** [template] with [face] drawn, kept in proportion, into the middle of its upper half. */
    private fun compose(template: BufferedImage, face: BufferedImage): BufferedImage {
        val regionWidth = maxOf(1, template.width / 4)
        val regionHeight = maxOf(1, template.height * 3 / 10)
        val scale = minOf(regionWidth.toDouble() / face.width, regionHeight.toDouble() / face.height)
        val width = maxOf(1, (face.width * scale).toInt())
        val height = maxOf(1, (face.height * scale).toInt())
        val x = template.width * 3 / 8 + (regionWidth - width) / 2
        val y = template.height / 5 + (regionHeight - height) / 2
        template.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
            drawImage(face, x, y, width, height, null)
            dispose()
        }
        return template
    }

    /** [image] scaled down so neither side exceeds [maxDim]; unchanged without one. */
    private fun scaled(image: BufferedImage, maxDim: Int?): BufferedImage {
        if (maxDim == null || maxDim <= 0 || maxOf(image.width, image.height) <= maxDim) return image
        val scale = maxDim.toDouble() / maxOf(image.width, image.height)
        val result = BufferedImage(maxOf(1, (image.width * scale).toInt()), maxOf(1, (image.height * scale).toInt()), BufferedImage.TYPE_INT_RGB)
        result.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
            drawImage(image, 0, 0, result.width, result.height, null)
            dispose()
        }
        return result
    }

    private fun json(status: Int, write: (JsonWriter) -> Unit): Reply {
        val buffer = Buffer()
        JsonWriter.of(buffer).use(write)
        return Reply(status, "application/json", buffer.readByteArray())
    }
}

/** Starts the face-swap server: `[port]`, by default 8081; it runs until the process is stopped. */
fun main(args: Array<String>) {
    val server = FaceSwapServer(args.getOrNull(0)?.toInt() ?: 8081)
    println("Face-swap server at ${server.origin}; start the app with -Dmememe.api.origin=${server.origin}")
}
