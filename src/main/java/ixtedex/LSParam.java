/*
 * Exposes one native parameter block of a IxteDex environment to Java. Every accessor first runs
 * checkEnv, then forwards its native address and arguments to the matching
 * localsolvernativejavaJNI call and returns that result unchanged. Instances are created only
 * inside the package from an address and the owning environment, as IxteDex.getParam does. They
 * share that environment's address as their liveness flag: once the environment's delete zeroes
 * it, every call here throws LSException before touching native memory. Nothing is cached in Java,
 * so each getter reads the native state again.
 */
package ixtedex;

/**
 * A view over one parameter block that lives inside a IxteDex environment; it holds only the
 * native address and the owning environment, and never frees the native object itself.
 */
public class LSParam {
  /**
   * Stores its arguments without checks; a null env makes every later call throw from checkEnv.
   */
  LSParam(IxteDex env, long cPtr) {
    this.env = env;
    this.swigCPtr = cPtr;
  }

  /**
   * Guards every instance method. It throws an LSException with the Api error code when env is
   * null or its address has been zeroed by delete. This object's own address is never inspected.
   */
  void checkEnv() {
    if (env == null || env.swigCPtr == 0) {
      throw new LSException(LSErrorCode.Api.ordinal(), "LSParam", 0, "checkEnv",
          "Cannot call this method on a deleted environment");
    }
  }

  /**
   * A zero native address maps to null; otherwise a fresh IxteDex wrapper is built, and that
   * constructor keeps the original as the wrapper's environment, so the wrapper sees the
   * original's deletion and deleting the wrapper deletes the original.
   */
  public IxteDex getIxteDex() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSParam_getIxteDex(swigCPtr, this);
    return (cPtr == 0) ? null : new IxteDex(env, cPtr);
  }

  public void setSeed(int value) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setSeed(swigCPtr, this, value);
  }

  public int getSeed() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getSeed(swigCPtr, this);
  }

  public void setNbThreads(int value) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setNbThreads(swigCPtr, this, value);
  }

  public int getNbThreads() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getNbThreads(swigCPtr, this);
  }

  public void setAnnealingLevel(int value) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setAnnealingLevel(swigCPtr, this, value);
  }

  public int getAnnealingLevel() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getAnnealingLevel(swigCPtr, this);
  }

  public void setVerbosity(int value) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setVerbosity(swigCPtr, this, value);
  }

  public int getVerbosity() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getVerbosity(swigCPtr, this);
  }

  public void setLogFile(String value) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setLogFile(swigCPtr, this, value);
  }

  public String getLogFile() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getLogFile(swigCPtr, this);
  }

  /**
   * Java picks this overload or the next by the static type of bound. Given 5L or a plain int such
   * as 5, the value is an integral type that widens to long, so this overload is used; 5.0 goes to
   * the double one.
   */
  public void setObjectiveBound(int objectiveIndex, long bound) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setObjectiveBound__SWIG_0(swigCPtr, this, objectiveIndex, bound);
  }

  public void setObjectiveBound(int objectiveIndex, double bound) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setObjectiveBound__SWIG_1(swigCPtr, this, objectiveIndex, bound);
  }

  /**
   * Typed variant that calls a single native entry point for integer bounds, avoiding the overload
   * choice above.
   */
  public void setIntObjectiveBound(int objectiveIndex, long bound) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setIntObjectiveBound(swigCPtr, this, objectiveIndex, bound);
  }

  public void setDoubleObjectiveBound(int objectiveIndex, double bound) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setDoubleObjectiveBound(swigCPtr, this, objectiveIndex, bound);
  }

  /**
   * Has only a long form; for a double bound, read it with getDoubleObjectiveBound.
   */
  public long getObjectiveBound(int objectiveIndex) {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getObjectiveBound(swigCPtr, this, objectiveIndex);
  }

  public long getIntObjectiveBound(int objectiveIndex) {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getIntObjectiveBound(swigCPtr, this, objectiveIndex);
  }

  public double getDoubleObjectiveBound(int objectiveIndex) {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getDoubleObjectiveBound(swigCPtr, this, objectiveIndex);
  }

  public void setTimeBetweenDisplays(int value) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setTimeBetweenDisplays(swigCPtr, this, value);
  }

  public int getTimeBetweenDisplays() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getTimeBetweenDisplays(swigCPtr, this);
  }

  public void setAdvancedParam(String name, int value) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setAdvancedParam(swigCPtr, this, name, value);
  }

  /**
   * The one- and two-argument forms call separate native entry points; the second passes default_
   * through unchanged.
   */
  public int getAdvancedParam(String name) {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getAdvancedParam__SWIG_0(swigCPtr, this, name);
  }

  public int getAdvancedParam(String name, int default_) {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getAdvancedParam__SWIG_1(swigCPtr, this, name, default_);
  }

  @Override
  public String toString() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_toString(swigCPtr, this);
  }

  /**
   * Address of the native parameter block, never freed or zeroed here; whether it may be used
   * depends only on env.
   */
  long swigCPtr;

  /**
   * Owning environment, shared with any object handed out from here.
   */
  IxteDex env;
}
