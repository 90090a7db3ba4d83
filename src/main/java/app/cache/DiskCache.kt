/*
 * Adapts a DiskLruCache to the Cache interface. Caller keys are hashed to MD5 hex before any
 * lookup, and each entry holds two files: index 0 for metadata and index 1 for data. Snapshots and
 * editors are wrapped so callers can move between reading and writing an entry without handling
 * DiskLruCache types.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * [Cache] implementation on top of [DiskLruCache].
 */
internal class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher
) : Cache {

    private val cache: DiskLruCache

    init {
        // A valueCount of 2 matches the two file indices, 0 and 1, that the wrappers below read
        // and write.
        cache = DiskLruCache(
            fileSystem = fileSystem,
            directory = directory,
            appVersion = 1,
            valueCount = 2,
            maxSize = maxSize,
            cleanupDispatcher = cleanupDispatcher
        )
    }

    /**
     * Hashing turns any key string into a fixed 32-character lowercase hex name, so arbitrary keys
     * can name entries.
     */
    private fun keyOf(key: String) = key.encodeUtf8().md5().hex()

    override fun get(key: String): Cache.Snapshot? = cache.get(keyOf(key))?.let { CacheSnapshot(it) }

    override fun edit(key: String): Cache.Editor? = cache.edit(keyOf(key))?.let { CacheEditor(it) }

    private class CacheSnapshot(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override val metadataFile get() = snapshot.file(0)
        override val dataFile get() = snapshot.file(1)
        override fun edit() = snapshot.edit()?.let { CacheEditor(it) }
        override fun close() = snapshot.close()
    }

    private class CacheEditor(private val editor: DiskLruCache.Editor) : Cache.Editor {
        override val metadataFile get() = editor.file(0)
        override val dataFile get() = editor.file(1)
        override fun snapshot() = editor.snapshot()?.let { CacheSnapshot(it) }
        override fun abort() = editor.abort()
    }

    companion object
}
