/*
 * Wraps one phase of a IxteDex environment, as returned by its createPhase or getPhase. Each
 * method runs checkEnv and then forwards the phase's native address to the matching
 * localsolvernativejavaJNI call. Statistics handed out are bound to the same environment, so they
 * fail together with this phase once it is deleted.
 */
package ixtedex;

public class LSPhase {
  LSPhase(IxteDex env, long cPtr) {
    this.env = env;
    this.swigCPtr = cPtr;
  }

  /**
   * Throws LSException when env is null or its address was zeroed by delete.
   */
  void checkEnv() {
    if (env == null || env.swigCPtr == 0) {
      throw new LSException(LSErrorCode.Api.ordinal(), "LSPhase", 0, "checkEnv",
          "Cannot call this method on a deleted environment");
    }
  }

  public IxteDex getIxteDex() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSPhase_getIxteDex(swigCPtr, this);
    return (cPtr == 0) ? null : new IxteDex(env, cPtr);
  }

  public void setTimeLimit(int limit) {
    checkEnv();
    localsolvernativejavaJNI.LSPhase_setTimeLimit(swigCPtr, this, limit);
  }

  public int getTimeLimit() {
    checkEnv();
    return localsolvernativejavaJNI.LSPhase_getTimeLimit(swigCPtr, this);
  }

  public void setIterationLimit(long limit) {
    checkEnv();
    localsolvernativejavaJNI.LSPhase_setIterationLimit(swigCPtr, this, limit);
  }

  public long getIterationLimit() {
    checkEnv();
    return localsolvernativejavaJNI.LSPhase_getIterationLimit(swigCPtr, this);
  }

  public void setOptimizedObjective(int objectiveIndex) {
    checkEnv();
    localsolvernativejavaJNI.LSPhase_setOptimizedObjective(swigCPtr, this, objectiveIndex);
  }

  public int getOptimizedObjective() {
    checkEnv();
    return localsolvernativejavaJNI.LSPhase_getOptimizedObjective(swigCPtr, this);
  }

  /**
   * A zero native address yields null. Otherwise a new LSStatistics is built on each call, reusing
   * this phase's env.
   */
  public LSStatistics getStatistics() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSPhase_getStatistics(swigCPtr, this);
    return (cPtr == 0) ? null : new LSStatistics(env, cPtr);
  }

  @Override
  public String toString() {
    checkEnv();
    return localsolvernativejavaJNI.LSPhase_toString(swigCPtr, this);
  }

  /**
   * Native phase address; this class never frees it.
   */
  long swigCPtr;

  IxteDex env;
}
