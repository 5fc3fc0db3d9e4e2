/*
 * Reports search counters obtained from IxteDex.getStatistics or LSPhase.getStatistics. Every
 * getter first runs checkEnv, then returns the native value without caching, so each call reads
 * the native object again. Counts come back as long, running time as int, and percentages as
 * double, all computed on the native side. toString and getInfo return text built natively.
 */
package ixtedex;

public class LSStatistics {
  LSStatistics(IxteDex env, long cPtr) {
    this.env = env;
    this.swigCPtr = cPtr;
  }

  /**
   * Throws LSException once env is null or its address is zero, which keeps stale statistics from
   * reading freed memory.
   */
  void checkEnv() {
    if (env == null || env.swigCPtr == 0) {
      throw new LSException(LSErrorCode.Api.ordinal(), "LSStatistics", 0, "checkEnv",
          "Cannot call this method on a deleted environment");
    }
  }

  /**
   * The returned wrapper keeps this object's env, so deleting the wrapper deletes that
   * environment.
   */
  public IxteDex getIxteDex() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSStatistics_getIxteDex(swigCPtr, this);
    return (cPtr == 0) ? null : new IxteDex(env, cPtr);
  }

  public int getRunningTime() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getRunningTime(swigCPtr, this);
  }

  public long getNbIterations() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getNbIterations(swigCPtr, this);
  }

  public long getNbMoves() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getNbMoves(swigCPtr, this);
  }

  public long getNbAcceptedMoves() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getNbAcceptedMoves(swigCPtr, this);
  }

  public long getNbImprovingMoves() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getNbImprovingMoves(swigCPtr, this);
  }

  public long getNbRejectedMoves() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getNbRejectedMoves(swigCPtr, this);
  }

  public long getNbInfeasibleMoves() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getNbInfeasibleMoves(swigCPtr, this);
  }

  /**
   * These four percentage getters only forward to native code; nothing here ties them to the move
   * counts above.
   */
  public double getPercentAcceptedMoves() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getPercentAcceptedMoves(swigCPtr, this);
  }

  public double getPercentImprovingMoves() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getPercentImprovingMoves(swigCPtr, this);
  }

  public double getPercentRejectedMoves() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getPercentRejectedMoves(swigCPtr, this);
  }

  public double getPercentInfeasibleMoves() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getPercentInfeasibleMoves(swigCPtr, this);
  }

  @Override
  public String toString() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_toString(swigCPtr, this);
  }

  public String getInfo() {
    checkEnv();
    return localsolvernativejavaJNI.LSStatistics_getInfo(swigCPtr, this);
  }

  /**
   * Native statistics address, never freed by this class.
   */
  long swigCPtr;

  IxteDex env;
}
