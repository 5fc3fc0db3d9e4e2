/*
 * Reads and writes the values of model expressions in one solution of a IxteDex environment. Each
 * method runs checkEnv, then passes the solution's native address together with the expression's
 * address and the expression object itself. A null expression is sent as address 0 alongside the
 * null reference, so any rejection of it happens on the native side. The status is returned as an
 * int index into LSSolutionStatus.values().
 */
package ixtedex;

public class LSSolution {
  LSSolution(IxteDex env, long cPtr) {
    this.env = env;
    this.swigCPtr = cPtr;
  }

  void checkEnv() {
    if (env == null || env.swigCPtr == 0) {
      throw new LSException(LSErrorCode.Api.ordinal(), "LSSolution", 0, "checkEnv",
          "Cannot call this method on a deleted environment");
    }
  }

  public IxteDex getIxteDex() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSSolution_getIxteDex(swigCPtr, this);
    return (cPtr == 0) ? null : new IxteDex(env, cPtr);
  }

  /**
   * Chosen by the static type of value: setValue(x, 3) widens 3 to long and lands here,
   * setValue(x, 3.0) takes the double overload.
   */
  public void setValue(LSExpression expr, long value) {
    checkEnv();
    localsolvernativejavaJNI.LSSolution_setValue__SWIG_0(swigCPtr, this, expr != null ? expr.swigCPtr : 0, expr, value);
  }

  public void setValue(LSExpression expr, double value) {
    checkEnv();
    localsolvernativejavaJNI.LSSolution_setValue__SWIG_1(swigCPtr, this, expr != null ? expr.swigCPtr : 0, expr, value);
  }

  public void setIntValue(LSExpression expr, long value) {
    checkEnv();
    localsolvernativejavaJNI.LSSolution_setIntValue(swigCPtr, this, expr != null ? expr.swigCPtr : 0, expr, value);
  }

  public void setDoubleValue(LSExpression expr, double value) {
    checkEnv();
    localsolvernativejavaJNI.LSSolution_setDoubleValue(swigCPtr, this, expr != null ? expr.swigCPtr : 0, expr, value);
  }

  public long getValue(LSExpression expr) {
    checkEnv();
    return localsolvernativejavaJNI.LSSolution_getValue(swigCPtr, this, expr != null ? expr.swigCPtr : 0, expr);
  }

  public double getDoubleValue(LSExpression expr) {
    checkEnv();
    return localsolvernativejavaJNI.LSSolution_getDoubleValue(swigCPtr, this, expr != null ? expr.swigCPtr : 0, expr);
  }

  public long getIntValue(LSExpression expr) {
    checkEnv();
    return localsolvernativejavaJNI.LSSolution_getIntValue(swigCPtr, this, expr != null ? expr.swigCPtr : 0, expr);
  }

  /**
   * Uses the native int directly as an ordinal, so the constant order of LSSolutionStatus must
   * match the native numbering; an index outside the array throws ArrayIndexOutOfBoundsException.
   */
  public LSSolutionStatus getStatus() {
    checkEnv();
    return LSSolutionStatus.values()[localsolvernativejavaJNI.LSSolution_getStatus(swigCPtr, this)];
  }

  public void clear() {
    checkEnv();
    localsolvernativejavaJNI.LSSolution_clear(swigCPtr, this);
  }

  /**
   * Native solution address; freed only through the environment.
   */
  long swigCPtr;

  IxteDex env;
}
