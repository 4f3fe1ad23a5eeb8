package io.bravitra.maxwell.swig;

/**
 * Owns its native manager when built with the public constructor; every method forwards the handle
 * and this to the native call.
 */
public class MaxwellManager {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MaxwellManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MaxwellManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native manager once, only when owned; after this every forwarding method passes a
   * zero handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        maxwellJNI.delete_MaxwellManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MaxwellManager() {
    this(maxwellJNI.new_MaxwellManager(), true);
  }

  public void setDataBasePath(String dbPath) {
    maxwellJNI.MaxwellManager_setDataBasePath(swigCPtr, this, dbPath);
  }

  public void setEndpoint(String endpoint) {
    maxwellJNI.MaxwellManager_setEndpoint(swigCPtr, this, endpoint);
  }

  public void setSessionId(long userID, String sessionKey) {
    maxwellJNI.MaxwellManager_setSessionId(swigCPtr, this, userID, sessionKey);
  }

  /**
   * Only the raw pointer of the listener reaches native code, so the caller must keep the listener
   * reachable, and not deleted, while it is registered. A null listener passes pointer 0.
   */
  public void setLoggerListener(MaxwellLogListener listener) {
    maxwellJNI.MaxwellManager_setLoggerListener(swigCPtr, this, MaxwellLogListener.getCPtr(listener), listener);
  }

  /**
   * Same lifetime rule as setLoggerListener: a collected or deleted listener leaves native code
   * holding a freed pointer.
   */
  public void setListener(MaxwellListener listener) {
    maxwellJNI.MaxwellManager_setListener(swigCPtr, this, MaxwellListener.getCPtr(listener), listener);
  }

  public void start(String args, boolean is_sync_after_start) {
    maxwellJNI.MaxwellManager_start(swigCPtr, this, args, is_sync_after_start);
  }

  public void stop() {
    maxwellJNI.MaxwellManager_stop(swigCPtr, this);
  }

  public void start_sync(long sync_from_msg_id) {
    maxwellJNI.MaxwellManager_start_sync(swigCPtr, this, sync_from_msg_id);
  }

  public void stop_sync() {
    maxwellJNI.MaxwellManager_stop_sync(swigCPtr, this);
  }

  public void adjust_to_latest() {
    maxwellJNI.MaxwellManager_adjust_to_latest(swigCPtr, this);
  }

  public String getMsg() {
    return maxwellJNI.MaxwellManager_getMsg(swigCPtr, this);
  }

  /**
   * Native overloads get distinct JNI names, here suffix _SWIG_0 against _SWIG_1 for the
   * afterMsgId form.
   */
  public String getMsgs(long msgCount) {
    return maxwellJNI.MaxwellManager_getMsgs__SWIG_0(swigCPtr, this, msgCount);
  }

  public String getMsgs(long afterMsgId, long msgCount) {
    return maxwellJNI.MaxwellManager_getMsgs__SWIG_1(swigCPtr, this, afterMsgId, msgCount);
  }

  public long getMsgCount() {
    return maxwellJNI.MaxwellManager_getMsgCount(swigCPtr, this);
  }

  public void removeMsgs(long removeCount) {
    maxwellJNI.MaxwellManager_removeMsgs(swigCPtr, this, removeCount);
  }

}
