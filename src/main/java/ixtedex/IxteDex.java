package ixtedex;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the native environment; every other handle keeps a reference to this object and checks its
 * address before each call.
 */
public class IxteDex {
  /**
   * A new environment is its own env; a wrapper returned by a handle's getIxteDex keeps the
   * original as its env, so checkEnv sees the original's deletion the same way as in the other
   * handle types.
   */
  IxteDex(IxteDex env, long cPtr) {
    this.swigCPtr = cPtr;
    this.env = (env == null) ? this : env;
  }

  void checkEnv() {
    if (env == null || env.swigCPtr == 0) {
      throw new LSException(LSErrorCode.Api.ordinal(), "IxteDex", 0, "checkEnv",
          "Cannot call this method on a deleted environment");
    }
  }

  /**
   * Synchronized and repeatable: the native object is freed only while the address is nonzero,
   * then the address is zeroed so a second call does nothing and every handle's checkEnv fails
   * from then on. A wrapper deletes through the original, so the native object is freed once.
   */
  public synchronized void delete() {
    if (env != null && env != this) {
      env.delete();
    } else if (swigCPtr != 0) {
      localsolvernativejavaJNI.delete_IxteDex(swigCPtr);
    }
    swigCPtr = 0;
    env = null;
  }

  /**
   * These three lists run in parallel: index i in each describes the same registration, so they
   * must always be added to and removed from together.
   */
  private List<LSCallback> callbacks = new ArrayList<LSCallback>();

  private List<LSCallbackType> callbackTypes = new ArrayList<LSCallbackType>();

  private List<Long> callbackCPtrs = new ArrayList<Long>();

  public void addCallback(LSCallbackType type, LSCallback callback) {
    checkEnv();
    // The native side returns an address for each registration; it is kept because removal needs
    // it, not the Java callback object.
    long callbackCPtr = localsolvernativejavaJNI.IxteDex_addCallback(swigCPtr, this, type.ordinal(), callback);
    callbacks.add(callback);
    callbackCPtrs.add(callbackCPtr);
    callbackTypes.add(type);
  }

  public boolean removeCallback(LSCallbackType type, LSCallback callback) {
    checkEnv();
    for (int i = 0; i < callbacks.size(); ++i) {
      // Matches by identity and type; if the same callback is registered twice for a type, only
      // the first matching entry that the native side agrees to remove is dropped.
      if (callbacks.get(i) == callback && callbackTypes.get(i) == type) {
        if (localsolvernativejavaJNI.IxteDex_removeCallback(swigCPtr, this, type.ordinal(), callbackCPtrs.get(i))) {
          callbacks.remove(i);
          callbackCPtrs.remove(i);
          callbackTypes.remove(i);
          return true;
        }
      }
    }
    return false;
  }

  public IxteDex() {
    this(null, localsolvernativejavaJNI.new_IxteDex());
  }

  public LSState getState() {
    checkEnv();
    // The native state number indexes the enum constants, so their order must match the native
    // numbering.
    return LSState.values()[localsolvernativejavaJNI.IxteDex_getState(swigCPtr, this)];
  }

  public LSModel getModel() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.IxteDex_getModel(swigCPtr, this);
    return (cPtr == 0) ? null : new LSModel(env, cPtr);
  }

  public LSParam getParam() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.IxteDex_getParam(swigCPtr, this);
    return (cPtr == 0) ? null : new LSParam(env, cPtr);
  }

  public void solve() {
    checkEnv();
    localsolvernativejavaJNI.IxteDex_solve(swigCPtr, this);
  }

  public void stop() {
    checkEnv();
    localsolvernativejavaJNI.IxteDex_stop(swigCPtr, this);
  }

  public LSPhase createPhase() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.IxteDex_createPhase(swigCPtr, this);
    return (cPtr == 0) ? null : new LSPhase(env, cPtr);
  }

  public LSPhase getPhase(int phaseIndex) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.IxteDex_getPhase(swigCPtr, this, phaseIndex);
    return (cPtr == 0) ? null : new LSPhase(env, cPtr);
  }

  public int getNbPhases() {
    checkEnv();
    return localsolvernativejavaJNI.IxteDex_getNbPhases(swigCPtr, this);
  }

  public LSSolution getSolution() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.IxteDex_getSolution(swigCPtr, this);
    return (cPtr == 0) ? null : new LSSolution(env, cPtr);
  }

  public LSStatistics getStatistics() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.IxteDex_getStatistics(swigCPtr, this);
    return (cPtr == 0) ? null : new LSStatistics(env, cPtr);
  }

  @Override
  public String toString() {
    checkEnv();
    return localsolvernativejavaJNI.IxteDex_toString(swigCPtr, this);
  }

  public String getInfo() {
    checkEnv();
    return localsolvernativejavaJNI.IxteDex_getInfo(swigCPtr, this);
  }

  public void saveEnvironment(String fileName) {
    checkEnv();
    localsolvernativejavaJNI.IxteDex_saveEnvironment(swigCPtr, this, fileName);
  }

  public void loadEnvironment(String fileName) {
    checkEnv();
    localsolvernativejavaJNI.IxteDex_loadEnvironment(swigCPtr, this, fileName);
  }

  long swigCPtr;

  IxteDex env;
}
