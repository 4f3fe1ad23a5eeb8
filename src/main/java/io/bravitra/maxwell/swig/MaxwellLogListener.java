package io.bravitra.maxwell.swig;

/**
 * Java handle for a native MaxwellLogListener whose info, debug, warn and error calls can be
 * answered by a Java override.
 */
public class MaxwellLogListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MaxwellLogListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MaxwellLogListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: swigCPtr is set to 0 so later calls, including the finalizer, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        maxwellJNI.delete_MaxwellLogListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops the handle without freeing, because ownership is cleared before delete() runs.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    maxwellJNI.MaxwellLogListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    maxwellJNI.MaxwellLogListener_change_ownership(this, swigCPtr, true);
  }

  public void info(String msg) {
    maxwellJNI.MaxwellLogListener_info(swigCPtr, this, msg);
  }

  public void debug(String msg) {
    maxwellJNI.MaxwellLogListener_debug(swigCPtr, this, msg);
  }

  public void error(String msg) {
    maxwellJNI.MaxwellLogListener_error(swigCPtr, this, msg);
  }

  public void warn(String msg) {
    maxwellJNI.MaxwellLogListener_warn(swigCPtr, this, msg);
  }

  /**
   * Creates an owned native object, then connects the director so overridden methods are reached
   * from native code.
   */
  public MaxwellLogListener() {
    this(maxwellJNI.new_MaxwellLogListener(), true);
    maxwellJNI.MaxwellLogListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
