/*
 * Routes the app at launch, and when another app opens or shares a file with it. In initViews and
 * onNewIntent it reads gotoType and, when the intent carries a URI, copies that content into
 * filesDir, recording the copy, its name and its size in fields. Each onResume asks SplashVM to
 * check privacy agreement. The observers then open PrivacyActivity, or hand the copied file to
 * FileReceiveActivity, or else open MainActivity with gotoType. The copy runs in initViews, before
 * onResume, so the file fields are set by the time the main-page event is handled.
 */
package com.raldador.aibookkeeping.ui.splash

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.databinding.ActivitySplashBinding
import com.raldador.aibookkeeping.ui.file_receive.FileReceiveActivity
import com.raldador.aibookkeeping.ui.home.MainActivity
import com.raldador.aibookkeeping.ui.privacy.PrivacyActivity
import com.raldador.module.base.log.LogUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class SplashActivity : BaseVMActivity<ActivitySplashBinding, SplashVM>(){
    /**
     * Destination value passed on to MainActivity.start; 0 when the intent has no gotoType extra.
     */
    private var gotoType=0

    override fun initViews() {
        gotoType=intent.getIntExtra("gotoType",0)
        readFileFromShare(intent)
        initLiveData()
    }

    private fun initLiveData(){
        // Fires when a check finds no stored agreement; after PrivacyActivity closes, this
        // activity resumes and checks again.
        vm.showPrivacyLD.observe(this) {
            startActivity(Intent(this,PrivacyActivity::class.java))
        }
        vm.mainPageLD.observe(this) {
            delayFinish()
            // The copied file opens only if a copy succeeded; an absent or failed copy leads to
            // the normal main page.
            if (isReceiveFile && this.file != null) {
                FileReceiveActivity.start(this, file!!,fileName,fileSize)
            } else {
                MainActivity.start(this,gotoType)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the check repeats after PrivacyActivity finishes, and
        // that is how agreeing leads on to the main page.
        vm.check()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reads extras and file from the new intent; the check in the following onResume then
        // routes with them.
        gotoType=intent?.getIntExtra("gotoType",0)?:0
        readFileFromShare(intent)
    }

    /**
     * Filled by the copy helpers and read by the mainPageLD observer; readFileFromShare resets
     * them before each read, so data from an earlier intent is not carried into a later one.
     */
    private var isReceiveFile = false
    private var isShare = false
    private var file: File? = null
    private var fileName: String? = null
    private var fileSize: Long = 0

    private fun readFileFromShare(intent: Intent?) {
        isReceiveFile = false
        isShare = false
        file = null
        fileName = null
        fileSize = 0
        // An intent with the aibook scheme only sets isShare and reads no file.
        if (intent?.scheme == "aibook") {
            isShare = true
        } else {
            // The data URI takes precedence; EXTRA_STREAM covers intents that attach the content
            // as an extra.
            val uri = intent?.data ?: intent?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            uri?.let {
                // content URIs are read through the ContentResolver; any other URI with a path is
                // opened as a local file.
                if (it.scheme == "content") {
                    getFilePathFromContentUri(it)
                } else if (it.path != null) {
                    getFilePathFromFileUri(it.path!!)
                }
            }
        }
    }

    private fun getFilePathFromContentUri(fileUri: Uri): String? {
        var filePath: String? = null
        // A provider may omit the DATA column, in which case getColumnIndex returns -1.
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA,MediaStore.MediaColumns.DISPLAY_NAME)
        val cursor =
            contentResolver.query(fileUri, filePathColumn, null, null, null)
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex)
                    } else {
                        // The display name is stored only when DATA is absent.
                        fileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                    }
                }
            } catch (_: Exception) {
            } finally {
                cursor.close()
            }
        }
        // Picks the name for the copy: the display name if one was read, otherwise the last
        // segment of the DATA path (for example, /sdcard/x/bills.csv gives bills.csv); with
        // neither, it stays null and the copy gets a timestamp name.
        val copyName=if(TextUtils.isEmpty(fileName) && filePath!=null){
            File(filePath).name
        }else{
            fileName
        }
        // The content is always copied through the resolver stream, even when a DATA path was
        // found.
        getPathFromInputStreamUri(fileUri,copyName)
        return filePath
    }

    private fun getFilePathFromFileUri(uriPath: String): String? {
        var result: String? = null
        try {
            val stream = FileInputStream(File(uriPath))
            try {
                fileName = File(uriPath).name
                // available() is only an estimate, so a value of 0 or less is replaced below by
                // the copy's actual length.
                fileSize = stream.available().toLong()
                file = createTemporalFileFrom(stream, fileName ?: System.currentTimeMillis().toString()+".csv")
                if (fileSize <= 0) {
                    fileSize = file?.length()?:0
                }
                result = file?.path
                // The copy's name can differ from the source, for example bills_1.csv when
                // bills.csv already exists in filesDir.
                fileName = file?.name?:fileName
                // Set last, so an exception during the copy leaves isReceiveFile false and file
                // null.
                isReceiveFile = true
            } catch (_: Exception) {
            } finally {
                try {
                    stream.close()
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }
        return result
    }

    private fun getPathFromInputStreamUri(uri: Uri, fileName: String?): String? {
        var inputStream: InputStream? = null
        var filePath: String? = null
        // A URI without an authority is not opened, and isReceiveFile stays false.
        if (uri.authority != null) {
            try {
                inputStream = contentResolver.openInputStream(uri)
                fileSize = inputStream?.available()?.toLong()?:0
                file = createTemporalFileFrom(inputStream, fileName ?: System.currentTimeMillis().toString()+".csv")
                if (file != null) {
                    // Once a copy exists, its length replaces the estimate from available().
                    fileSize = file?.length()?:0
                }
                filePath = file?.path
                // The parameter shadows the field, hence this.fileName.
                this.fileName = file?.name?:this.fileName
                isReceiveFile = true
            } catch (_: Exception) {
            } finally {
                try {
                    inputStream?.close()
                } catch (_: Exception) {
                }
            }
        }
        return filePath
    }

    /**
     * Writes the stream to a new, unused file in filesDir in 8 KiB chunks and returns it, or null
     * for a null stream. The caller closes the input stream. A read or write error propagates
     * after the output is closed and leaves a partial file behind.
     */
    @Throws(IOException::class)
    private fun createTemporalFileFrom(inputStream: InputStream?, fileName: String): File? {
        var targetFile: File? = null
        if (inputStream != null) {
            var read: Int
            val buffer = ByteArray(8 * 1024)
            val fileName1 = getFileName(toLocalFileName(fileName))
            LogUtil.d("testInput", msg = "fileName1====="+fileName+"======="+fileName1.first+"====="+fileName1.second)
            targetFile=getTargetFile(fileName1.first,0,fileName1.second)
            val outputStream: OutputStream = FileOutputStream(targetFile)
            try {
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            } finally {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return targetFile
    }

    private fun toLocalFileName(fileName: String): String {
        // Backslashes count as separators and only the last segment is kept, so a\b\c.csv and
        // ../c.csv both give c.csv; an empty result, ".", or ".." falls back to a timestamp name.
        val name = File(fileName.replace('\\', '/')).name
        return if (name.isEmpty() || name == "." || name == "..") {
            System.currentTimeMillis().toString() + ".csv"
        } else {
            name
        }
    }

    private fun getFileName(fileName:String):Pair<String,String>{
        // Splits at the last dot into base and extension: report.v2.csv gives (report.v2, csv), a
        // name without a dot gets csv, and a trailing dot gives an empty extension.
        if (fileName.contains(".")){
            val list=fileName.split(".")
            if (list.size>1){
                val sb=StringBuffer()
                for (i in 0 until list.size-1){
                    sb.append(list[i]).append(".")
                }
                // Drops the dot appended after the last joined part.
                val fileName1=sb.toString().removeRange(sb.toString().length-1,sb.toString().length).toString()
                return Pair(fileName1,list[list.size-1])
            }
        }
        return Pair(fileName,"csv")
    }

    /**
     * Tries name.suffix, then name_1.suffix, name_2.suffix and so on, recursing until it finds a
     * name not yet in filesDir.
     */
    private fun getTargetFile(fileName: String,index:Int,suffix:String):File{
        val targetFile = if (index==0){
            File(filesDir, "$fileName.$suffix")
        }else{
            File(filesDir, "${fileName}_${index}.$suffix")
        }
        return if (targetFile.exists()){
            getTargetFile(fileName,index+1,suffix)
        }else{
            targetFile
        }
    }

}
