package io.bravitra.maxwell.swig;

/**
 * Owning Java handle for a native OrgmanManager; it is freed by delete() or the finalizer.
 */
public class OrgmanManager {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected OrgmanManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OrgmanManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object once; the handle is zeroed so a repeated call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        maxwellJNI.delete_OrgmanManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public OrgmanManager() {
    this(maxwellJNI.new_OrgmanManager(), true);
  }

  public void unzip(String srcPath, String destPath) {
    maxwellJNI.OrgmanManager_unzip(swigCPtr, this, srcPath, destPath);
  }

}
