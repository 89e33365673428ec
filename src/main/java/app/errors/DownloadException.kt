package app.errors

import java.io.File

/** A download that couldn't be written or completed; file is the temp file it was going to. */
class DownloadException(val file: File, message: String) : Exception("$message: ${file.absolutePath}")
