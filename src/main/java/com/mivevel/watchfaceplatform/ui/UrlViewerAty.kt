/*
 * Screen that reads a URL from the launching intent's "url" extra, shows it as text and renders it
 * as a QR code, closing at once when the extra is missing or empty. On round screens the QR view
 * is resized after layout before drawing, and each resume requests focus on the root view.
 */
package com.mivevel.watchfaceplatform.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ScrollContentBinding as AtyUrlViewerBinding
import app.common.util.AppUtils
import com.mivevel.watchfaceplatform.wearos.R
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlin.math.cos

class UrlViewerAty : AppCompatActivity() {

    private lateinit var binding: AtyUrlViewerBinding

    fun showQrCode(url: String) {
        binding.ivQrCode.post {
            // Posting waits for the view to be measured so width is non-zero; width is passed for
            // both sides to keep the code square.
            binding.ivQrCode.setImageBitmap(AppUtils.createQrCode(url, binding.ivQrCode.width, binding.ivQrCode.width, ErrorCorrectionLevel.L))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        binding = AtyUrlViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.url.text = url

        if (resources.configuration.isScreenRound) {
            // Fit the QR code into the square inscribed in the round screen.
            binding.root.post {
                val angle = Math.PI / 4
                val squareLayoutParams = binding.ivQrCode.layoutParams
                // Half the width divided by cos(π/4) equals width/√2, the inscribed square's side;
                // a 400 px screen gives about 282 px, minus the small margin.
                squareLayoutParams.width = (binding.root.width / 2 / cos(angle) - resources.getDimensionPixelSize(
                    R.dimen.wv_margin_small
                )).toInt()
                binding.ivQrCode.layoutParams = squareLayoutParams
                showQrCode(url)
            }
        } else {
            showQrCode(url)
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.postRequestFocus(binding.root)
    }
}
