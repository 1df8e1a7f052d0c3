package fragments

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads a pack file over HTTP into the app's files.
 */
class DownloadSession {

    /**
     * Returns the downloaded file, or null when the server has no such file or cannot be
     * reached. Progress goes to the listener as it comes, ending with a pair of equal values.
     */
    suspend fun download(context: Context, url: String, name: String, listener: DownloadProgressListener): File? =
        withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        return@withContext null
                    }
                    val total = connection.contentLengthLong
                    val file = File(context.filesDir, name)
                    var downloaded = 0L
                    connection.inputStream.use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(BUFFER_SIZE)
                            var read = input.read(buffer)
                            while (read >= 0) {
                                output.write(buffer, 0, read)
                                downloaded += read
                                listener.onProgress(downloaded, total)
                                read = input.read(buffer)
                            }
                        }
                    }
                    // A server that sends no length gets its total here.
                    listener.onProgress(downloaded, downloaded)
                    file
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                null
            }
        }

    private companion object {
        const val BUFFER_SIZE = 8192
    }
}
