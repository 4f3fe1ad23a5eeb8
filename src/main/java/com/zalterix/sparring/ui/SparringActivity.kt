package com.zalterix.sparring.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.zalterix.sparring.R
import com.zalterix.sparring.SparringManager
import com.zalterix.sparring.base.BaseActivity
import com.zalterix.sparring.databinding.ActivitySparringBinding
import com.zalterix.sparring.ui.widget.GifSmoothPlayView
import com.zalterix.sparring.ui.widget.dialog.DialogBackLinstenerImpl
import com.zalterix.sparring.ui.widget.dialog.DialogUtils
import com.zalterix.sparring.utils.common.log.SparringLog
import com.zalterix.sparring.utils.http.NodeViewConfig
import com.zalterix.sparring.utils.permission.PermissionManager
import com.zalterix.sparring.utils.permission.annotation.IPermission

/**
 * 陪练页
 */
class SparringActivity : BaseActivity<ActivitySparringBinding>(), SparringContract.View {

    override lateinit var presenter: SparringContract.Presenter

    companion object {
        private val TAG: String = SparringActivity::class.java.simpleName
        private const val PARAM_SPARRING_FLOW_ID = "param_sparring_flow_id"
        private const val PARAM_SPARRING_IS_PREVIEW = "param_sparring_is_preview"

        private const val REQUEST_CODE_RECORD = 0x1219

        /**
         * 启动入口
         * @param flowId 陪练数据Id
         */
        @JvmStatic
        fun start(activity: Activity, flowId: String?) {
            val intent = Intent(activity, SparringActivity::class.java)
            // The activity is started from another Activity but still asks for a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A null flowId is stored as "", so the extra is always present as a String when
            // started through start().
            intent.putExtra(PARAM_SPARRING_FLOW_ID, flowId ?: "")
            intent.putExtra(
                PARAM_SPARRING_IS_PREVIEW,
                SparringManager.tempIsPreview ?: ""
            )
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInstance returns the first repository ever built, so these arguments only matter if
        // no instance exists yet. The same remote source fills both slots.
        val sparringRepository = SparringRepository.getInstance(
            RemoteSparringDataSource.instance,
            RemoteSparringDataSource.instance
        )
        presenter = SparringPresenter(sparringRepository, this)
        val flowId = intent.getStringExtra(PARAM_SPARRING_FLOW_ID) ?: ""
        val isPreview = intent.getStringExtra(PARAM_SPARRING_IS_PREVIEW) ?: ""
        // The presenter is started before the first flow node is requested.
        presenter.start()
        presenter.fetchFlowNode(flowId, isPreview)
        // Makes the status and navigation bars transparent and offsets view_need_offset so it is
        // not drawn under the status bar.
        ImmersionBar.with(this)
            .titleBar(binding.rootView.findViewById<LinearLayout>(R.id.view_need_offset), false)
            .transparentBar()
            .init()
    }

    override fun getActivity(): Context {
        return this
    }

    override fun startView() {
        // The view's back action goes through onBackPressed, so it also shows the exit
        // confirmation.
        binding.rootView.startView {
            onBackPressed()
        }
    }

    /**
     * Back never finishes the screen directly. super is not called, so leaving always goes through
     * the confirm dialog.
     */
    override fun onBackPressed() {
        quitDialog()
    }

    /**
     * With the default false, only this screen closes and SparringManager stays open.
     */
    override fun quit(isQuitASdk: Boolean) {
        if (isQuitASdk) {
            SparringManager.close()
        }
        finish()
    }

    override fun quitDialog() {
        DialogUtils.showTwo(
            this, "您是否退出此训练", "", "取消", "确定",
            false, true,
            object : DialogBackLinstenerImpl() {
                // Confirming closes SparringManager as well as this screen, the same as
                // quit(true).
                override fun rightBtn() {
                    super.rightBtn()
                    SparringManager.close()
                    finish()
                }
            })
    }

    override fun loading() {
        // The cancel listener is empty, so cancelling the loading dialog has no other effect.
        showLoading(this, "", 0, DialogInterface.OnCancelListener { })
    }

    override fun quitLoading() {
        dismissLoading()
    }

    override fun toastTip(tips: String) {
        toast(tips)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter, cancels pending toasts and tears down the root view's content.
        presenter.dispose()
        ToastUtils.cancel()
        binding.rootView.destoryView()
    }

    override fun showPic(visibility: Boolean, url: String?) {
        binding.rootView.findViewById<GifSmoothPlayView>(R.id.gifSmoothPlayView)?.let { gifSmoothPlayView ->
            if (visibility) {
                gifSmoothPlayView.loadGifWithPriority(url, this)
            } else {
                gifSmoothPlayView.clearGifInView()
            }
            // INVISIBLE rather than GONE keeps the picture's space in the layout. If the view is
            // not found, nothing happens.
            gifSmoothPlayView.visibility =
                if (visibility) android.view.View.VISIBLE else android.view.View.INVISIBLE
        }
    }

    override fun showContent(nodeViewConfig: NodeViewConfig) {
        binding.rootView.addNode(nodeViewConfig, {
            // The first callback only triggers a permission request. The second drops the
            // recognition result unless RECORD_AUDIO is granted, and sends null text as "".
            checkAudioPermissionMethod()
        }, { txt, jsonResult, fileMp3Path ->
            if (!PermissionManager.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) return@addNode
            presenter.commitNodeCalculations(txt ?: "", jsonResult, fileMp3Path)
        })
    }

    //检测是否有录音权限，没有就申请
    private fun checkAudioPermissionMethod(): Boolean {
        // true means the permission is already held. false means a request was just issued and its
        // outcome arrives later.
        if (PermissionManager.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            return true
        } else {
            requestPermission(REQUEST_CODE_RECORD, Manifest.permission.RECORD_AUDIO)
            return false
        }
    }

    override fun onPermissionDenied(requestCode: Int, perms: MutableList<String>) {
        // A toast appears only when the record request is permanently denied. Ordinary denials
        // stay silent.
        if (PermissionManager.somePermissionPermanentlyDenied(this, perms)) {
            if (REQUEST_CODE_RECORD == requestCode) {
                toast("请去设置界面开启录音权限")
            }
        }
    }

    /**
     * 有录音权限
     */
    @IPermission(REQUEST_CODE_RECORD)
    private fun startMicLogic() {
        // Runs after RECORD_AUDIO is granted for REQUEST_CODE_RECORD, and only logs.
        SparringLog.d(TAG, "录音权限申请成功！")
    }

    override fun isNeedRegisterPlayService(): Boolean {
        return true
    }


}
