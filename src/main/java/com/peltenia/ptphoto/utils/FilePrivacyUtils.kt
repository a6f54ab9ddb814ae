/*
 * Moves files between their public folder and a subdirectory of the app's private files directory,
 * using a leading dot on the file name as the hidden marker, and also deletes and renames files.
 * addFiles and restoreFiles start one hideOrUnhideFilesAsync call per path on the IO dispatcher.
 * Each call first renames the file in place, adding or removing the dot, then moves it with
 * copyOrMoveToPrivateDirectory when hiding or copyOrMoveToDirectory when restoring. After a move,
 * both the old and new paths go to the media scanner, and the results come back as
 * SelectPictureBean lists through FileListCallback on the Main dispatcher.
 */
package com.peltenia.ptphoto.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.SelectPictureBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

object FilePrivacyUtils {
    /**
     * Prefix joined to every log tag in this object; it can only be reassigned from inside the
     * object.
     */
    var TAG: String = StringDecoder.decode("", "")
        private set

    /**
     * Monitor used by copyOrMoveToPrivateDirectory, so the parallel hide coroutines started by
     * addFiles create the target directory and move files one at a time.
     */
    private val lock = Any()
    /**
     * 对传入的文件列表进行批量删除操作
     *
     *
     * 此函数接受一个应用程序上下文、一个表示待删除文件路径列表的字符串列表，
     * 以及一个完成回调用于通知调用者文件删除工作全部完成
     *
     * @param context 应用程序上下文，用于通知媒体库扫描
     * @param filePathsToDelete 待删除文件的路径列表
     * @param completionCallback 文件删除完成回调，仅当所有文件都成功删除时触发
     */
    fun deleteFiles(
        context: Context,
        filePathsToDelete: List<String>,
        completionCallback: CompletionCallback
    ) {
        // 删除文件和更新媒体库
        var deletedCount = 0
        // Paths are handled one after another on the caller's thread, because this method does not
        // switch dispatchers, so the blocking file I/O runs wherever it is called.
        for (path in filePathsToDelete) {
            val file = File(path)
            if (file.exists()) {
                // Only files that were actually deleted are counted and passed to the media
                // scanner, so their media library entries are dropped.
                if (file.delete()) {
                    deletedCount++
                    LogUtils.ΟoΟΟo("${TAG}${StringDecoder.decode("", "")}", "${StringDecoder.decode("", "")}$path")
                    scanMediaFile(context, path)
                }else {
                    LogUtils.ΟoΟΟo("${TAG}${StringDecoder.decode("", "")}", "${StringDecoder.decode("", "")}$path")
                }
            }else {
                LogUtils.ΟoΟΟo("${TAG}${StringDecoder.decode("", "")}", "${StringDecoder.decode("", "")}$path")
            }
        }
        // The callback fires only when every path was deleted. For example, with three paths and
        // one missing, 2 != 3 and onDone is never called. An empty list gives 0 == 0, so onDone
        // fires at once.
        if (deletedCount == filePathsToDelete.size) {
            completionCallback.onDone()
        }
    }

    //上面是删除文件
    //--------------------------------------------------------------------------------------------
    //下面是隐藏文件
    /**
     * 隐藏或恢复文件
     * 参数:
     * - fileType: 文件类型，决定隐藏时存放的私有目录
     * - context: Android上下文对象
     * - absolutePath: 文件路径
     * - oldPath: 恢复时文件要放回的原始目录
     * - hide: 是否隐藏文件如果为true，则文件将被隐藏否则，文件将被恢复到原始位置
     * 返回值:
     * 包含操作后文件路径和对应原路径的SelectPictureBean
     */
    suspend fun hideOrUnhideFilesAsync(
        fileType: Int,
        context: Context,
        absolutePath: String,
        oldPath: String,
        hide: Boolean
    ): SelectPictureBean {
        // All work runs on the IO dispatcher; when called from addFiles or restoreFiles, this is
        // already IO and no thread switch occurs.
        return withContext(Dispatchers.IO) {
            val file = File(absolutePath)
            // 获取父目录路径
            val parentPath = file.parent ?: return@withContext SelectPictureBean()

            // 获取文件名
            val oldName = file.name // 获取文件名
            // 记录当前文件名信息
            LogUtils.oOΟoo("${TAG}${StringDecoder.decode("", "")}", "${StringDecoder.decode("", "")}$oldName")
            // 文件已处于目标状态时直接返回
            if ((hide && oldName.startsWith('.')) || (!hide && !oldName.startsWith('.'))) {
                return@withContext SelectPictureBean(filePaths = absolutePath)
            }
            // 根据是否需要隐藏来设置新的文件名
            val newName = if (hide) ".$oldName" else oldName.substring(1)

            // 构建新的文件路径
            val newPath = "$parentPath${'/'}$newName"
            // 创建新命名的文件
            val newFile = File(newPath)

            LogUtils.oOΟoo("${TAG}${StringDecoder.decode("", "")}", "${StringDecoder.decode("", "")}$newPath")
            // 如果原文件存在，尝试重命名或复制到新位置
            if (file.exists()) {
                // The in-place rename comes before any move. If the later move returns null, the
                // file stays under its new name in the original folder, and the bean's
                // absolutePath is null.
                if (file.renameTo(newFile)) {
                    if (!hide) {
                        LogUtils.oOΟoo("${TAG}${StringDecoder.decode("", "")}", StringDecoder.decode("", ""))
                        // 如果文件已恢复，则复制到原始位置并更新媒体信息
                        val restoredPath = copyOrMoveToDirectory(context, newFile, oldPath)
                        if (restoredPath != null) {
                            scanMediaFile(context, restoredPath)
                            // Both locations are scanned, so the media library adds the restored
                            // file and drops the entry for the intermediate path.
                            scanMediaFile(context, newPath)
                        }
                        // absolutePath holds the restored file's location, or null if the move
                        // failed, and filePaths echoes the oldPath directory.
                        return@withContext SelectPictureBean(absolutePath = restoredPath, filePaths = oldPath)
                    } else {
                        val path = copyOrMoveToPrivateDirectory(
                            context,
                            newFile,
                            if (fileType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                        )
                        if (path != null) {
                            scanMediaFile(context, path)
                            // The original public path is scanned so the media library removes the
                            // now-hidden file.
                            scanMediaFile(context, absolutePath)
                        }
                        LogUtils.oOΟoo(
                            "${TAG}${StringDecoder.decode("", "")}",
                            "${StringDecoder.decode("", "")}$path${StringDecoder.decode("", "")}$absolutePath"
                        )
                        // The bean pairs the private location with the file's original full path.
                        return@withContext SelectPictureBean(
                            absolutePath = path,
                            filePaths = absolutePath
                        )

                    }
                } else {
                    LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                    // A failed in-place rename returns a bean with only default values.
                    return@withContext SelectPictureBean()
                }
            } else {
                LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                // A source file that no longer exists also returns a bean with only default
                // values.
                return@withContext SelectPictureBean()
            }
            SelectPictureBean(absolutePath = absolutePath, filePaths = absolutePath)
        }
    }


    /**
     * 对指定文件进行隐藏操作
     *
     * 此函数接受应用程序上下文和待隐藏文件的路径，通过一系列文件操作完成文件的隐藏。
     * 它不直接返回结果，而是通过回调函数通知调用者操作的结果
     *
     * @param context 应用程序上下文，用于文件操作和媒体扫描
     * @param filePaths 待隐藏文件的路径列表
     * @param callback 文件已经隐藏回调，处理隐藏结果的回调接口
     */
    suspend fun addFiles(
        fileType: Int,
        context: Context,
         filePaths: List<String>,
        callback: FileListCallback
    ) {
        for (path in filePaths)
            LogUtils.oOΟoo("${TAG}${StringDecoder.decode("", "")}", "$path")
        // One async job is created per path. awaitAll returns the results in input order, so
        // result i belongs to filePaths[i]. If any job throws, the exception leaves withContext
        // and the callback is skipped.
        val restoredPaths= withContext(Dispatchers.IO) {
            filePaths.map { path ->
                async {
                    // oldPath is empty because the hide branch never reads it.
                    hideOrUnhideFilesAsync(fileType, context, path, "", true)
                }
            }.awaitAll().toList()
        }
        for (bean in restoredPaths) {
            LogUtils.oOΟoo(
                "${TAG}${StringDecoder.decode("", "")}${restoredPaths.size}",
                "${bean.absolutePath}${StringDecoder.decode("", "")}${bean.filePaths}"
            )
        }
        // The callback runs on the main thread, so UI code can use the list directly.
        withContext(Dispatchers.Main){
            callback.onFilesAdded(restoredPaths)
        }
    }

    /**
     * Restores hidden files in parallel. Each filePaths entry is moved into the directory given by
     * the oldPaths entry at the same index.
     */
    suspend fun restoreFiles(
        fileType: Int,
        context: Context,
        filePaths: List<String>,
        oldPaths: List<String>,
        callback: FileListCallback
    ) {

        val restoredPaths=
            withContext(Dispatchers.IO) {
                // oldPaths is read by position, so it must be at least as long as filePaths. A
                // shorter list throws IndexOutOfBoundsException inside the job, and the exception
                // then leaves this method.
                filePaths.mapIndexed { index, path ->
                    async {
                        hideOrUnhideFilesAsync(
                            fileType,
                            context,
                            path,
                            oldPaths[index],
                            false
                        )
                    }
                }.awaitAll().toList()
            }
        for (bean in restoredPaths) {
            LogUtils.oOΟoo(
                "${TAG}${StringDecoder.decode("", "")}${restoredPaths.size}",
                "${bean.absolutePath}${StringDecoder.decode("", "")}${bean.filePaths}"
            )
        }
        // The results are delivered on the main thread, in the same order as filePaths.
        withContext(Dispatchers.Main){
            callback.onFilesRestored(restoredPaths)
        }
    }

    // 扫描指定文件路径的媒体文件
    // 此函数通过MediaScannerConnection服务来扫描媒体文件，使其能够在媒体库中被识别和访问
    private fun scanMediaFile(context: Context, path: String) {
        // Passing null MIME types lets the scanner infer the type from the file. The completion
        // lambda runs asynchronously and only logs the result.
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { path: String?, uri: Uri? ->
            onScanCompleted(
                path, uri
            )
        }
    }

    /**
     * 当媒体扫描完成时的回调方法
     *
     * 此方法在系统完成媒体文件扫描后被调用，用于记录扫描结果
     *
     * @param path 扫描的文件路径
     * @param uri 扫描后文件的URI，如果扫描失败，此参数可能为null
     */
    private fun onScanCompleted(path: String?, uri: Uri?) {
        LogUtils.oOΟoo("${TAG}${StringDecoder.decode("", "")}", "${StringDecoder.decode("", "")}$path") // 打印扫描完成的路径
    }

    /**
     * 将源文件复制或移动到目标目录
     *
     * @param context 应用程序上下文
     * @param sourceFile 源文件，需要被复制或移动的文件
     * @param targetDirectoryPath 目标目录路径，文件将被复制或移动到的目录
     * @return 如果成功，返回目标文件的绝对路径；如果失败，返回null
     */
    private fun copyOrMoveToDirectory(context: Context, sourceFile: File, targetDirectoryPath: String): String? {
        // 创建目标目录对象
        val targetDir = File(targetDirectoryPath)

        // 如果目标目录不存在，尝试创建它
        if (!targetDir.exists()) {
            // mkdirs also creates any missing parent directories. If it fails, nothing is moved
            // and null is returned.
            if (!targetDir.mkdirs()) return null // 如果无法创建目录，返回null
        } else if (!targetDir.isDirectory) {
            return null // 如果目标路径存在但不是目录，返回null
        }

        // 创建目标文件对象
        val targetFile = File(targetDir, sourceFile.name)

        // 尝试重命名源文件到目标位置
        return if (sourceFile.renameTo(targetFile)) {
            targetFile.absolutePath
        } else {
            // 如果重命名失败，尝试复制文件
            try {
                // overwrite = true replaces any file of the same name already in the target
                // directory.
                sourceFile.copyTo(targetFile, overwrite = true)
                // If the source cannot be deleted after copying, null is returned even though the
                // copy is left at the target.
                if (sourceFile.delete()) targetFile.absolutePath else null
            } catch (_: Exception) {
                // Any exception from copyTo is turned into null, which the caller stores as the
                // bean's absolutePath.
                null
            }
        }
    }

    /**
     * 将文件复制或移动到私有目录中
     *
     * 此函数尝试重命名或复制指定的文件到应用的私有文件目录下的特定路径
     * 如果成功，它将确保新文件的目录存在，并返回新文件的完整路径
     * 如果失败，将记录详细的日志和错误信息
     *
     * @param context 应用的上下文，用于获取应用的私有文件目录
     * @param sourceFile 要复制或移动的源文件
     * @param targetPath 新文件在私有目录下的相对路径
     * @return 成功时返回新文件的完整路径，失败时返回null
     */
    private fun copyOrMoveToPrivateDirectory(
        context: Context,
        sourceFile: File,
        targetPath: String
    ): String? {
        synchronized(lock) {
            // 获取应用的私有文件目录
            val privateFilesDir = context.filesDir
            // targetPath is resolved against context.filesDir and is treated as a directory, not a
            // file name.
            val targetFile = File(privateFilesDir, targetPath)
            LogUtils.oOΟoo(
                "${TAG}${StringDecoder.decode("", "")}",
                "${StringDecoder.decode("", "")}${sourceFile.absolutePath}",
                "${StringDecoder.decode("", "")}${targetFile.absolutePath}"
            )
            if (!targetFile.exists()) {
                LogUtils.oOΟoo(
                    "${TAG}${StringDecoder.decode("", "")}",
                    StringDecoder.decode("", ""),
                    "${StringDecoder.decode("", "")}${sourceFile.absolutePath}",
                    "${StringDecoder.decode("", "")}${targetFile.absolutePath}"
                )
                // Creating the directory inside the lock keeps two parallel hides from both seeing
                // it missing at the same moment.
                if (!targetFile.mkdirs()) {
                    LogUtils.oOΟoo(
                        "${TAG}${StringDecoder.decode("", "")}",
                        StringDecoder.decode("", ""),
                        "${StringDecoder.decode("", "")}${sourceFile.absolutePath}",
                        "${StringDecoder.decode("", "")}${targetFile.absolutePath}"
                    )
                    return null
                }
            } else if (!targetFile.isDirectory) {
                // 如果目标路径存在但不是目录，则记录错误并返回null
                LogUtils.oOΟoo(
                    "${TAG}${StringDecoder.decode("", "")}",
                    StringDecoder.decode("", ""),
                    "${StringDecoder.decode("", "")}${sourceFile.absolutePath}",
                    "${StringDecoder.decode("", "")}${targetFile.absolutePath}"
                )
                return null
            }
            // 构造新文件的完整路径
            val newFile = File(targetFile, sourceFile.name)
            LogUtils.oOΟoo(
                "${TAG}${StringDecoder.decode("", "")}",
                "${StringDecoder.decode("", "")}${newFile.absolutePath}",
                "${StringDecoder.decode("", "")}${sourceFile.absolutePath}",
                "${StringDecoder.decode("", "")}${targetFile.absolutePath}"
            )
            //不同分区就不行，使用复制加删除来进行操作
            if (sourceFile.renameTo(newFile)) {
                LogUtils.oOΟoo(
                    "${TAG}${StringDecoder.decode("", "")}",
                    StringDecoder.decode("", ""),
                    "${StringDecoder.decode("", "")}${sourceFile.absolutePath}",
                    "${StringDecoder.decode("", "")}${targetFile.absolutePath}"
                )
                return newFile.absolutePath
            } else {
                try {
                    LogUtils.oOΟoo(
                        "${TAG}${StringDecoder.decode("", "")}",
                        StringDecoder.decode("", ""),
                        "${StringDecoder.decode("", "")}${sourceFile.absolutePath}",
                        "${StringDecoder.decode("", "")}${targetFile.absolutePath}"
                    )
                    // The copy overwrites an existing file of the same name in the private
                    // directory.
                    sourceFile.copyTo(newFile, overwrite = true)
                    if (sourceFile.delete()) {
                        LogUtils.oOΟoo(
                            "${TAG}${StringDecoder.decode("", "")}",
                            StringDecoder.decode("", ""),
                            "${StringDecoder.decode("", "")}${sourceFile.absolutePath}",
                            "${StringDecoder.decode("", "")}${targetFile.absolutePath}"
                        )
                        return newFile.absolutePath
                    } else {
                        LogUtils.oOΟoo(
                            "${TAG}${StringDecoder.decode("", "")}",
                            StringDecoder.decode("", ""),
                            "${StringDecoder.decode("", "")}${sourceFile.absolutePath}",
                            "${StringDecoder.decode("", "")}${targetFile.absolutePath}"
                        )
                        // A failed delete after a successful copy returns null, leaving the data
                        // in both places.
                        return null
                    }
                } catch (e: Exception) {
                    LogUtils.oOΟoo(
                        "${TAG}${StringDecoder.decode("", "")}${e.message}"
                    )
                    // Copy errors are reported as null, so the hide result carries a null
                    // absolutePath.
                    return null
                }
            }
        }
    }

    /**
     * onFilesAdded is called by addFiles and onFilesRestored by restoreFiles. Both receive one
     * bean per input path, in input order.
     */
    interface FileListCallback {
        fun onFilesAdded(filePaths: List<SelectPictureBean>)
        fun onFilesRestored(filePaths: List<SelectPictureBean>)
    }
    /**
     * Used only by deleteFiles, and called only when every listed file was deleted.
     */
    interface CompletionCallback {
        fun onDone()
    }

    /**
     * Renames a file inside its own folder and returns the new path. It returns null if the file
     * is missing, has no parent, or the rename fails. Unlike the hide and restore paths, it
     * triggers no media scan and does not switch dispatchers.
     */
    fun renameFile(oldPath: String, newName: String): String? {
        val file = File(oldPath)
        if (!file.exists()) {
            LogUtils.ΟoΟΟo("$TAG${StringDecoder.decode("", "")}$oldPath")
            return null
        }
        val parent = file.parent
        if (parent==null) {
            LogUtils.ΟoΟΟo("$TAG${StringDecoder.decode("", "")}$oldPath")
            return null
        }
        // newName is joined to the parent with '/', so it should be a bare file name for the file
        // to stay in the same folder.
        val newPath="$parent/$newName"
        val newFile = File(newPath)
        return if (file.renameTo(newFile)) {
            LogUtils.ΟoΟΟo("$TAG${StringDecoder.decode("", "")}$oldPath${StringDecoder.decode("", "")}$newPath")
            newPath
        } else {
            LogUtils.ΟoΟΟo("$TAG${StringDecoder.decode("", "")}$oldPath${StringDecoder.decode("", "")}$newPath")
            null
        }
    }
}
