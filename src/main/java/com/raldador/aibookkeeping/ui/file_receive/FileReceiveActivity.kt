/*
 * Shows a file handed over through the extras that start() writes, with its name and a readable
 * size, and uploads it through FileReceiveVM when the user taps the input button. When the view
 * model posts parsed bill info, the activity stores it in MyApplication and opens
 * InputBillActivity for a result. A RESULT_OK from that screen, the back icon and the back key
 * each open MainActivity and finish this screen. onNewIntent reads the extras again, so an
 * instance that is reused shows the newly shared file.
 */
package com.raldador.aibookkeeping.ui.file_receive

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.databinding.ActivityFileReceiveBinding
import com.raldador.aibookkeeping.ui.home.MainActivity
import com.raldador.aibookkeeping.ui.input_bill.InputBillActivity
import com.raldador.module.base.log.LogUtil
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class FileReceiveActivity : BaseVMActivity<ActivityFileReceiveBinding, FileReceiveVM>() {

    companion object {
        /**
         * Writes the values under the keys "file", "fileName" and "fileSize", which
         * readFileFromShare reads back. A null context makes this call do nothing.
         */
        fun start(context: Context?, file: File?, fileName: String?, fileSize: Long) {
            if (context == null) return

            val intent = Intent(context, FileReceiveActivity::class.java)
            intent.putExtra(
                "file",
                file
            )
            intent.putExtra(
               "fileName",
                fileName
            )
            intent.putExtra(
                "fileSize",
                fileSize
            )
            context.startActivity(intent)
        }
    }

    private var file : File? = null
    private var fileName : String? = null
    /**
     * Stays 0 when the extra is missing, and then shows as "0b".
     */
    private var fileSize : Long = 0L
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>


    override fun initViews() {

        readFileFromShare(intent)

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "导入账单"

        binding.layoutTitle.ivBack.setOnClickListener {
            clickOperate()
            startMainActivity()
        }

        // Each value that FileReceiveVM.updateFile posts lands here. The bill info is placed in
        // MyApplication before launching instead of being sent as an intent extra.
        vm.inputBillInfoLD.observe(this) {
            MyApplication.setInputBillInfo(it)
            val intent = Intent(this, InputBillActivity::class.java)
            intentActivityResultLauncher.launch(intent)
        }


        binding.inputText.setOnClickListener {
            clickOperate()

            // The file may be null. The view model then shows a failure toast and does not upload.
            vm.updateFile(file, file != null)

        }

        // Only RESULT_OK moves on to MainActivity. Any other result keeps this screen open so the
        // user can try again.
        intentActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result != null) {
                    if (result.resultCode == RESULT_OK) {
                        startMainActivity()
                    }
                }
            }

    }

    /**
     * Replaces the default back behaviour, so back always leads to MainActivity.
     */
    override fun onBackPressed() {
        startMainActivity()
    }

    fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing here keeps this screen out of the back stack behind MainActivity.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        readFileFromShare(intent)
    }

    private fun readFileFromShare(intent: Intent?) {

        // Missing extras give a null file and name and a size of 0.
        file = intent?.getSerializableExtra("file") as File?
        fileName = intent?.getStringExtra("fileName")
        fileSize = intent?.getLongExtra("fileSize", 0L) ?: 0L
        LogUtil.d(msg = "file2: $fileName, $fileSize, ${file?.absolutePath}")

        binding.fileName.text = fileName

        // Picks the first unit whose limit the size is below and divides by that unit to two
        // decimals with HALF_DOWN. For example, 1000 gives "1000b", 1536 gives "1.50kb" and
        // 5242880 gives "5.00mb".
        binding.fileSize.text = when {
            fileSize < 1024 -> {
                "${fileSize}b"
            }

            fileSize < 1024 * 1024 -> {
                BigDecimal(fileSize).divide(
                    BigDecimal(1024), 2, RoundingMode.HALF_DOWN
                ).toString() + "kb"
            }

            fileSize < 1024 * 1024 * 1024 -> {
                BigDecimal(fileSize).divide(
                    BigDecimal(1024 * 1024), 2, RoundingMode.HALF_DOWN
                ).toString() + "mb"
            }

            else -> {
                BigDecimal(fileSize).divide(
                    BigDecimal(1024 * 1024 * 1024), 2, RoundingMode.HALF_DOWN
                ).toString() + "g"
            }
        }
    }
}
