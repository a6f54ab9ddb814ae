package com.peltenia.ptphoto.cache

import java.io.File

/** Progress of the speed test's download (CacheFileManager → the speed-test screens). */
interface NetSpeedTestListener {
    fun onDownloadStart() {}
    fun onDownloading(file: File, bitSize: Long, averageBitSpeed: Int, reason: String) {}
    fun onDownloadOK(downloadFile: File, fileSize: Long, averageSpeed: Int) {}
    fun onDownloadFailure(reason: String?) {}
}
