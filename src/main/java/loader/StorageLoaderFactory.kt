package loader

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.storage.StorageReference
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Lets Glide load a Firebase Storage [StorageReference] as an image: the reference's bytes are
 * downloaded and handed on as an InputStream. [kind] is the index of the merged loader factory the
 * Glide module asks for (8, the storage loader); it is the only one.
 */
class StorageLoaderFactory(val kind: Int) : ModelLoaderFactory<StorageReference, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<StorageReference, InputStream> =
        StorageLoader()

    override fun teardown() {}

    private class StorageLoader : ModelLoader<StorageReference, InputStream> {
        // The reference's path is the cache key, so one object is cached once.
        override fun buildLoadData(
            model: StorageReference,
            width: Int,
            height: Int,
            options: Options,
        ): ModelLoader.LoadData<InputStream> = ModelLoader.LoadData(ObjectKey(model), StorageFetcher(model))

        override fun handles(model: StorageReference): Boolean = true
    }

    private class StorageFetcher(val reference: StorageReference) : DataFetcher<InputStream> {
        private var stream: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            // The listeners run on the download's own thread, not the main thread.
            reference.getBytes(MAX_DOWNLOAD_SIZE)
                .addOnSuccessListener(Runnable::run) { bytes ->
                    stream = ByteArrayInputStream(bytes).also { callback.onDataReady(it) }
                }
                .addOnFailureListener(Runnable::run) { callback.onLoadFailed(it) }
        }

        override fun cleanup() {
            stream?.close()
        }

        // A started download runs to its end; its result is then dropped by Glide.
        override fun cancel() {}

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }

    private companion object {
        const val MAX_DOWNLOAD_SIZE = 50L * 1024 * 1024
    }
}
