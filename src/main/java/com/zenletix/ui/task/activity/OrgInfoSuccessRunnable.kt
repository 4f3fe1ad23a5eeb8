package com.zenletix.ui.task.activity

import com.zenletix.common.utils.QRCodeEncoder

class OrgInfoSuccessRunnable(private val handler: OrgInfoHandler) : Runnable {

     override fun run() {
        // Encodes shareUrl at 291 pixels on this worker thread, so the UI thread is not blocked.
        handler.activity.qrCode = QRCodeEncoder.syncEncodeQRCode(handler.activity.shareUrl, 291)
         // Message 0 signals the activity that qrCode is ready.
         handler.activity.handle.sendEmptyMessageDelayed(0, 10)
     }

 }
