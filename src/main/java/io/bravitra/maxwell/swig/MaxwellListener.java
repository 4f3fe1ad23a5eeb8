package io.bravitra.maxwell.swig;

/**
 * Java handle for a native MaxwellListener; native code can call the on_ methods back through this
 * object once the director is connected.
 */
public class MaxwellListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MaxwellListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MaxwellListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Safe to call repeatedly: the handle is zeroed after the first call, and the native object is
   * freed only while this side owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        maxwellJNI.delete_MaxwellListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing ownership first makes delete() only drop the handle, so the native side is not freed
   * twice.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    maxwellJNI.MaxwellListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    maxwellJNI.MaxwellListener_change_ownership(this, swigCPtr, true);
  }

  public void on_failure(int errcode, String errmsg) {
    maxwellJNI.MaxwellListener_on_failure(swigCPtr, this, errcode, errmsg);
  }

  public void on_send_heartbeat() {
    maxwellJNI.MaxwellListener_on_send_heartbeat(swigCPtr, this);
  }

  public void on_notify(int type) {
    maxwellJNI.MaxwellListener_on_notify(swigCPtr, this, type);
  }

  public void on_connected() {
    maxwellJNI.MaxwellListener_on_connected(swigCPtr, this);
  }

  /**
   * The director link has to be made after the handle exists, since it needs both this object and
   * swigCPtr.
   */
  public MaxwellListener() {
    this(maxwellJNI.new_MaxwellListener(), true);
    maxwellJNI.MaxwellListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
