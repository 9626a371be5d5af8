package com.rentevan.addons.helper

import app.addon.Addon
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

class Utils internal constructor(private val addon: Addon) {
    /**
     * download from url and save it to a temp file in the addon cache folder
     * return: the full pathname of the saved file
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun downloadFile(suffix: String?, url: String?, contentEncoding: String? = null): String? {
        // The source stream is closed here after saving; a failure to close is only printed, so
        // the saved path is still returned.
        val inputStream = getHTTPStream(url) ?: return null
        val file = saveStreamToFile(suffix, inputStream, contentEncoding)
        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * get cache directory for addon
     */
    val cacheDir: String
        get() = addon.getAddonDir().path

    /**
     * get (private) files directory for addon
     */
    val filesDir: String
        get() = addon.props.directory?.path ?: ""

    /**
     * check whether a file exists
     */
    fun fileExists(path: String?): Boolean {
        // A null path reports false instead of throwing.
        return if (path == null) false else File(path).exists()
    }

    /**
     * get http inputstream
     */
    @Throws(IOException::class)
    fun getHTTPStream(url: String?): InputStream {
        // open connection
        val httpcon = URL(url).openConnection() as HttpURLConnection

        // set settings
        HttpURLConnection.setFollowRedirects(true)
        // Each call fetches from the network rather than a cached response.
        httpcon.useCaches = false
        // Asking for compression means the body may arrive compressed, so it is unwrapped below
        // according to the Content-Encoding header.
        httpcon.setRequestProperty("Accept-Encoding", "gzip, deflate")

        // start connection
        var inputStream = httpcon.inputStream

        // prepare coding
        val contentEncoding = httpcon.contentEncoding
        // A missing header or any other encoding returns the body unchanged.
        if (contentEncoding != null && contentEncoding.equals("gzip", ignoreCase = true)) {
            inputStream = GZIPInputStream(inputStream)
        } else if (contentEncoding != null && contentEncoding.equals("deflate", ignoreCase = true)) {
            // Inflater(true) reads raw deflate data with no zlib header or checksum.
            inputStream = InflaterInputStream(inputStream, Inflater(true))
        }
        return inputStream
    }


    /**
     * write all datas to cache file and return the full pathname
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun saveByteArrayToFile(suffix: String?, bytes: ByteArray?, contentEncoding: String? = null): String {
        val inputStream: InputStream = ByteArrayInputStream(bytes)
        val file = saveStreamToFile(suffix, inputStream, contentEncoding)
        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * write all datas to cache file and return the full pathname
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun saveStreamToFile(suffix: String?, inputStream: InputStream, contentEncoding: String? = null): String {
        var inputStream = inputStream

        // prepare coding
        if (contentEncoding != null && contentEncoding.equals("gzip", ignoreCase = true)) {
            inputStream = GZIPInputStream(inputStream)
        } else if (contentEncoding != null && contentEncoding.equals("deflate", ignoreCase = true)) {
            inputStream = InflaterInputStream(inputStream, Inflater(true))
        } else if (contentEncoding != null && contentEncoding.equals("deflate_wrap", ignoreCase = true)) {
            // "deflate_wrap" selects zlib-wrapped deflate data, which Inflater(false) expects
            // along with its header and checksum.
            inputStream = InflaterInputStream(inputStream, Inflater(false))
        }

        // prepare file
        val file = File.createTempFile("sub", suffix, addon.getAddonDir())
        val fileOutputStream = FileOutputStream(file)

        // read file
        val byteArray = ByteArray(1024 * 16)
        // Copies in 16 KiB chunks until read returns -1; only the bytes actually read are written,
        // since a read may fill less than the buffer.
        while (true) {
            val count = inputStream.read(byteArray, 0, 1024 * 16)
            if (count == -1) {
                break
            }
            fileOutputStream.write(byteArray, 0, count)
        }
        fileOutputStream.close()
        return file.path
    }
}
