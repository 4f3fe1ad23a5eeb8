package com.zenletix.ui.task.activity

import com.zenletix.common.utils.QRCodeEncoder

class OrgInfoFailureRunnable(private val handler: OrgInfoHandler) : Runnable {

    override fun run() {
        // Runs off the main thread; the QR code is 291 pixels and encodes whatever shareUrl holds,
        // fallback included.
        this@OrgInfoFailureRunnable.handler.activity.qrCode = QRCodeEncoder.syncEncodeQRCode(this@OrgInfoFailureRunnable.handler.activity.shareUrl, 291)
        // A 10 ms delayed message hands control back to the activity's handler once qrCode has
        // been set.
        this@OrgInfoFailureRunnable.handler.activity.handle.sendEmptyMessageDelayed(0, 10)
    }

}
