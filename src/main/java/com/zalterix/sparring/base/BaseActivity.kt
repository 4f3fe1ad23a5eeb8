package com.zalterix.sparring.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.zalterix.sparring.R
import com.zalterix.sparring.ui.widget.dialog.SparringLoading
import com.zalterix.sparring.utils.ClickUtils
import com.zalterix.sparring.utils.DialogControlShowUtil
import com.zalterix.sparring.utils.audioplay.AudioPlayer
import com.zalterix.sparring.utils.netstatus.NetType
import com.zalterix.sparring.utils.netstatus.NetworkManager
import com.zalterix.sparring.utils.netstatus.annotation.NetworkMonitor
import com.zalterix.sparring.utils.permission.PermissionManager
import com.zalterix.sparring.utils.permission.listener.PermissionCallback
import java.lang.reflect.ParameterizedType

/**
 * description:Activity基类
 */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), PermissionCallback,
    View.OnClickListener {
    private var mToken: AudioPlayer.ServiceToken? = null

    /**
     * ViewBinding
     */
    lateinit var binding: T

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        NetworkManager.getDefault().registerObserver(this)
        if (isNeedRegisterPlayService()) {
            bindService()
        }

        try {
            // Only works when the subclass directly extends BaseActivity<XxxBinding>. Otherwise
            // binding stays unset and setContentView below throws.
            val type = javaClass.genericSuperclass
            if (type is ParameterizedType) {
                val clazz = type.actualTypeArguments[0] as Class<*>
                // Calls the generated static XxxBinding.inflate(LayoutInflater).
                binding = clazz.getMethod(
                    "inflate",
                    LayoutInflater::class.java
                ).invoke(null, layoutInflater) as T
            }
        } catch (e: Exception) {
        }
        setContentView(binding.root)
        initPermission()
    }

    private fun initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions exist only from API 23. 777 is the request code that comes back
            // in the permission callbacks.
            requestPermission(
                777,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    override fun onDestroy() {
        if (isNeedRegisterPlayService()) {
            unbindService()
        }
        NetworkManager.getDefault().unRegisterObserver(this)
        super.onDestroy()
    }

    override fun onPermissionGranted(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * 是否注册监听播放服务
     */
    open fun isNeedRegisterPlayService(): Boolean {
        // Default is false. Subclasses that return true bind the audio service in onCreate and
        // unbind it in onDestroy.
        return false
    }

    /**
     * NetworkManager calls this for NetType.NONE. The toast shows only while no-network tips are
     * enabled.
     */
    @NetworkMonitor(netType = NetType.NONE)
    fun networkMonitor(netType: NetType?) {
        if (NetworkManager.getDefault().isNoNetworkTipsOpen) {
            Toast.makeText(this, getString(R.string.net_status_no_network), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * [绑定[AudioPlayService]]
     */
    fun bindService() {
        mToken = AudioPlayer.getInstance().bindToService(this, null)
    }

    /**
     * [解绑[AudioPlayService]]
     */
    fun unbindService() {
        // mToken is null when nothing was bound. Clearing it after unbinding prevents a second
        // unbind.
        if (mToken != null) {
            AudioPlayer.getInstance().unbindFromService(mToken!!)
            mToken = null
        }
    }

    /**
     * [请求权限]
     * @param requestCode 请求码
     * @param permissions 待请求的权限列表
     */
    fun requestPermission(requestCode: Int, vararg permissions: String) {
        PermissionManager.requestPermissions(this, requestCode, *permissions)
    }


    override fun onPermissionDenied(requestCode: Int, perms: MutableList<String>) {
        PermissionManager.somePermissionPermanentlyDenied(this, perms)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.onRequestPermissionResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }


    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

    }

    private var dialog: SparringLoading? = null

  fun showLoading(
      context: Context?, msg: String?, cancelType: Int,
      onCancelListener: DialogInterface.OnCancelListener?
  ) {
      // A visible previous dialog is closed before the field is replaced, so it is not left
      // showing with no reference.
      if (dialog != null) {
          if (dialog!!.isShowing) {
              DialogControlShowUtil.colseSomeDialog(this, dialog)
          }
      }
      dialog = SparringLoading(context, msg, cancelType)
      dialog!!.setOnCancelListener(onCancelListener)
      DialogControlShowUtil.controlDialogShow(dialog, this, true)
  }

    fun dismissLoading() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                DialogControlShowUtil.colseSomeDialog(this, dialog)
            }
        }
    }

    fun toast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_LONG).show();
    }

    override fun onClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Unless getSupportFastClick is true for the view, a click within 600 ms of the previous
        // one is dropped.
        if(!ClickUtils.getSupportFastClick(v)) { //适配防止重复点击的处理
            if(ClickUtils.isFastRepeatClick(600L)){
                // onClickEventExit must run on every return path to balance onClickEventEnter.
                NBSActionInstrumentation.onClickEventExit()
                return
            }
        }
        dealClickAction(v);
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * 设置监听
     */
    fun setSomeOnClickListeners(vararg views: View?) {
        ClickUtils.setSomeOnClickListeners(this, *views)
    }

    /**
     * 适配防止重复点击的处理
     */
    fun setSupportFastClick(vararg views: View){
        for (view in views){
            view.setTag(R.id.is_support_fast_click, true)
        }
    }


    open fun dealClickAction(v: View?){}
}
