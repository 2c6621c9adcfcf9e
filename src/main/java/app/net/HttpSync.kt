/*
 * Wraps one shared api object for file transfer and archive management. download streams a GET
 * response to disk inside a flow that runs on Dispatchers.IO, and the collector turns each emitted
 * HttpResult into an onProgress, onError or onCompleted call. archive uploads a zip as a multipart
 * part, archiveList fetches the stored items, and deleteFile removes one by name. Each of these
 * three reads the current user's token, passes the response to checkResponse, and returns null
 * when anything throws.
 */
package app.net

import app.log.Logger2
import app.manager.UserManager
import app.model.FileItem
import app.model.HttpResponse
import okhttp3.MultipartBody
import app.request.DeleteRequest
import permission.PermissionUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

object HttpSync {
    /**
     * The api instance is created once, when HttpSync is first accessed, and all four calls share
     * it.
     */
    private val api = PermissionUtils.createApi()

    suspend fun download(
        url: String,
        filePath: String,
        onError: suspend (Throwable) -> Unit,
        onProgress: suspend (Long, Long, Float) -> Unit,
        onCompleted: suspend (File) -> Unit,
    ) {
        // Each emitted HttpResult holds either the downloaded file, a Progress or an Error
        flow {
            try {
                val response = api.get(url)
                val totalSize = response.contentLength()
                val inputStream = response.source().inputStream()
                val file = File(filePath)
                val outputStream = FileOutputStream(file)
                val buffer = ByteArray(8192)
                var progress = 0
                var bytesRead = 0
                val bsInputStream = BufferedInputStream(inputStream, 8192)
                // also stores each read count in bytesRead before the -1 end-of-stream check.
                while (bsInputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    progress += bytesRead
                    // percent is the bytes written so far over contentLength, so 8192 of 32768
                    // gives 0.25.
                    emit(HttpResult<File>(HttpResult.Progress(progress.toLong(), totalSize, progress.toFloat() / totalSize)))
                }
                bsInputStream.close()
                outputStream.close()
                inputStream.close()
                // The file is emitted only after the streams are closed, so onCompleted receives
                // the fully written file.
                emit(HttpResult<File>(file))
            } catch (e: Exception) {
                // Any exception, from the request, opening the file or reading, becomes a single
                // Error emission and ends the flow.
                emit(HttpResult<File>(HttpResult.Error(e)))
            }
        }.flowOn(Dispatchers.IO).collect {
            when (val value = it.value) {
                is HttpResult.Error -> onError(value.exception)
                is HttpResult.Progress -> onProgress(value.current, value.total, value.percent)
                else -> onCompleted(value as File)
            }
        }
    }

    suspend fun archive(zipFile: File): HttpResponse<*>? {
        return try {
            val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), zipFile)
            val multipartPart = MultipartBody.Part.createFormData("file", zipFile.name, requestBody)
            // currentUser!! throws when no user is set, and the catch then turns that into a null
            // result.
            val token = UserManager.chartManager.getInstance().currentUser!!.token
            api.upload(multipartPart, token).also {
                checkResponse(it)
            }
        } catch (e: Exception) {
            // Unlike archiveList and deleteFile, this failure path does not log the exception.
            null
        }
    }

    suspend fun archiveList(): List<FileItem>? {
        return try {
            // The token lookup and the list request run on Dispatchers.Main, and the response body
            // is the returned list.
            withContext(Dispatchers.Main) {
                val token = UserManager.chartManager.getInstance().currentUser!!.token
                api.list(token).also {
                    checkResponse(it)
                }.body
            }
        } catch (e: Exception) {
            Logger2.logError(e)
            null
        }
    }

    suspend fun deleteFile(fileName: String): HttpResponse<*>? {
        return try {
            // The request carries only the file name, while the token is passed as a separate
            // argument.
            val deleteRequest = DeleteRequest(fileName,)
            val token = UserManager.chartManager.getInstance().currentUser!!.token
            api.delete(deleteRequest, token).also {
                checkResponse(it)
            }
        } catch (e: Exception) {
            Logger2.logError(e)
            null
        }
    }
}
